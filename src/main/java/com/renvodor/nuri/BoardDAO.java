package com.renvodor.nuri;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The table is created by hand in createTable rather than in onCreate. The version stays 1 and
 * onUpgrade does nothing, so schema changes go through alterTable. Every method opens the database
 * and closes it before returning, and each one overwrites the shared sqlite field, so calls must
 * not overlap across threads.
 */
public class BoardDAO extends SQLiteOpenHelper {
    static String databaseName = "nuriapp.db";
    SQLiteDatabase sqlite;
    String tableName = "NURIBOARD";
   
    public BoardDAO(Context context) {
        super(context, databaseName, null, 1);
        createTable();
    }
   
    public void createTable() {
        sqlite = getWritableDatabase ();
       
        // Counting in sqlite_master makes the CREATE run only when the table is absent, so calling
        // this again does nothing.
        String sql = "select count(*) from sqlite_master where name = '"+ this.tableName +"';";
        Cursor c = sqlite.rawQuery(sql, null );
       
        c.moveToFirst();
       
        int result =  c.getInt(0);
       
        if(result==0){
            // Columns have no declared type, so SQLite keeps each value in whatever type it was
            // inserted with.
            sql =
                "CREATE TABLE "+ tableName +""+
                " (  " +
                "  WRITER, "+
                "  SUBJECT, "+
                "  CONTENTS, "+
                "  REG_DT, "+
                "  WRITE_NO, "+
                "  MENU_NM, "+
                "  REPLY_CNT," +
                "  IMG_URL " +
                "  ); ";

            sqlite.execSQL(sql);
        }
        c.close();
        sqlite.close();
    }
    
    /**
     * add_field is pasted in as a column definition, e.g. "NEW_COL TEXT".
     */
    public void alterTable( String add_field ) {
        sqlite = getWritableDatabase ();
        
        
        String sql =
                "ALTER TABLE "+ tableName +"" +
                " ADD "+add_field+" ; ";
            

        sqlite.execSQL(sql);
        sqlite.close();
    }    
   
    public void dropTable() {
        sqlite = getWritableDatabase ();
        String sql = "DROP TABLE "+ tableName +"; ";
        sqlite.execSQL(sql);
        sqlite.close();
    }
   
    public void insert(BoardDTO dto) {

        sqlite = getWritableDatabase ();

        ContentValues cv = new ContentValues();
        cv.put("WRITER", dto.getWriter());
        cv.put("SUBJECT", dto.getSubject());
        cv.put("CONTENTS", dto.getContents());
        cv.put("REG_DT", dto.getReg_dt());
        cv.put("WRITE_NO", dto.getWrite_no());
        cv.put("MENU_NM", dto.getMenu_nm());
        cv.put("REPLY_CNT", dto.getReply_cnt());
        // SQLite column names ignore case, so "img_url" fills IMG_URL.
        cv.put("img_url", dto.getImg_url());
       
        sqlite.insert(tableName, null, cv);

        sqlite.close();
    }
   
    public void update(String writer, String subject, String contents, String reg_dt, String write_no, String menu_nm, String reply_cnt, String img_url ){

        sqlite = getWritableDatabase ();
 
        String sql = "update "+ tableName +" " +
        "set " +
        "writer = ?,  " +
        "subject = ?, " +
        "contents = ?, " +
        "reg_dt = ?," +
        "menu_nm = ?," +
        "reply_cnt = ?, " +
        "img_url = ? " +
        "where write_no=?; ";

        // Order follows the placeholders: write_no goes last for the WHERE clause.
        sqlite.execSQL(sql, new Object[]{ writer, subject, contents, reg_dt, menu_nm, reply_cnt, img_url, write_no });
        sqlite.close();
    }
   
    public void delete() {
    	sqlite = getWritableDatabase ();

        String sql = "DELETE FROM  "+ tableName +"; ";
        sqlite.execSQL(sql);
        sqlite.close();
    }
   
    /**
     * field is pasted into the SQL and must be a column name. Only value and write_no are bound.
     */
    public void updateOneField( String field,String value, String write_no  ) {

        sqlite = getWritableDatabase ();
 
        String sql = "update "+ tableName +" " +
        "set " +
        ""+ field +" = ? "+
        "WHERE write_no = ?;";

        sqlite.execSQL(sql, new Object[]{ value, write_no });
        sqlite.close();
    }
    
    /**
     * Without a WHERE clause this sets the field on every row.
     */
    public void updateOneField( String field,String value  ) {

        sqlite = getWritableDatabase ();
 
        String sql = "update "+ tableName +" " +
        "set " +
        ""+ field +" = ?; ";

        sqlite.execSQL(sql, new Object[]{ value });
        sqlite.close();
    }    
   
    public void delete(String idx) {

    }
   
    /**
     * where and orderby are appended raw, so callers pass the keywords themselves ("WHERE ...",
     * "ORDER BY ...") or empty strings. Always returns a DTO. With several rows it holds the last
     * row's values, and with none it keeps BoardDTO defaults.
     */
    public BoardDTO select( String where, String orderby ) {
        sqlite = getWritableDatabase();

        BoardDTO dto = null;
        String sql =
            "select " +
            "WRITER, SUBJECT, CONTENTS, REG_DT, write_no, MENU_NM, REPLY_CNT,IMG_URL " +
            "from "+ tableName +" "+where+" "+orderby+" ;";
       
        Cursor c = sqlite.rawQuery(sql,null);
        c.moveToFirst();
 
        dto = new BoardDTO();
        
        while(!c.isAfterLast()){

        	dto.setWriter(c.getString(0));
            dto.setSubject( c.getString(1));
            dto.setContents(c.getString(2));
            dto.setReg_dt(c.getString(3));
            dto.setWrite_no(c.getString(4));
            dto.setMenu_nm(c.getString(5));
            dto.setReply_cnt(c.getString(6));
            dto.setImg_url(c.getString(7));
             

            
            c.moveToNext();
        }
        c.close();
        sqlite.close();
        return dto;
    }

    /**
     * One DTO per row, in cursor order. The list is empty when no row matches.
     */
    public ArrayList<BoardDTO> selectList( String where, String orderby ) {
        sqlite = getWritableDatabase();

        String sql =
            "select " +
            "WRITER, SUBJECT, CONTENTS, REG_DT, WRITE_NO, MENU_NM, REPLY_CNT,IMG_URL " +
            "from "+ tableName +" "+where+" "+orderby+" ;";
       
        Cursor c = sqlite.rawQuery(sql,null);
        c.moveToFirst();
 
        ArrayList<BoardDTO> arr = new ArrayList<BoardDTO>();

        while(!c.isAfterLast()){
            BoardDTO dto = new BoardDTO();

            dto.setWriter(c.getString(0));
            dto.setSubject( c.getString(1));
            dto.setContents(c.getString(2));
            dto.setReg_dt(c.getString(3));
            dto.setWrite_no(c.getString(4));
            dto.setMenu_nm(c.getString(5));
            dto.setReply_cnt(c.getString(6));
            dto.setImg_url(c.getString(7));

            c.moveToNext();
            
            arr.add( dto );
        }
        c.close();
        sqlite.close();
        return arr;
    }    
    
    /**
     * True only when exactly one row matches. Zero or several matches give false.
     */
    public boolean selectOneFieldCount( String field, String value ){
    	boolean onlyOne = false;
    	sqlite = getWritableDatabase();

        String sql =
            "select " +
            "count(*) " +
            "from "+ tableName +" "+
            "WHERE "+ field +"=?;";
       
        Cursor c = sqlite.rawQuery(sql, new String[]{ String.valueOf(value) });
        c.moveToFirst();
 
        if( c.getInt(0) == 1 ){
        	onlyOne = true;
        }

        c.close();
        sqlite.close();
        return onlyOne;
    }
    
    /**
     * LIMIT fetches the first nowpage rows by WRITE_NO descending, but the loop keeps only the
     * last one. For example, nowpage=3 yields the third row. Returns null when no row comes back.
     */
    public BoardDTO selectTopContents( int nowpage ) {
        sqlite = getWritableDatabase();

		BoardDTO dto = null;
        String sql =
            "select " +
            "WRITER, SUBJECT, CONTENTS, REG_DT, WRITE_NO, MENU_NM, REPLY_CNT,IMG_URL " +
            "from "+ tableName +" "+ 
            "ORDER BY WRITE_NO DESC LIMIT "+nowpage+" * 1 OFFSET 0;";
       
        Cursor c = sqlite.rawQuery(sql,null);
        c.moveToFirst();
        while(!c.isAfterLast()){

        	dto = new BoardDTO();
        	
        	dto.setWriter(c.getString(0));
            dto.setSubject( c.getString(1));
            dto.setContents(c.getString(2));
            dto.setReg_dt(c.getString(3));
            dto.setWrite_no(c.getString(4));
            dto.setMenu_nm(c.getString(5));
            dto.setReply_cnt(c.getString(6));
            dto.setImg_url(c.getString(7));
            c.moveToNext();
        }
        c.close();
        sqlite.close();
        return dto;
    }    
    
    public int selectCnt() {
        sqlite = getWritableDatabase();
        String sql =
            "select " +
            "COUNT(*) " +
            "from "+ tableName +" ;";       
        Cursor c = sqlite.rawQuery(sql,null);
        c.moveToFirst();
        int cnt = 0;
        // COUNT(*) always yields exactly one row, so the loop runs once.
        while(!c.isAfterLast()){
        	cnt = c.getInt(0);
            c.moveToNext();
        }
        c.close();
        sqlite.close();
        return cnt;
    }    

    public void close(){sqlite.close();}
    @Override
    public void onCreate(SQLiteDatabase db) {}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
