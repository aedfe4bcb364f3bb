/*
 * Rebuilds the stored board list from an XML feed and sizes the list from a count string. getData
 * walks pull-parser events, clearing the stored rows once before the first event. It appends text
 * under known child tags into per-field buffers, and on each closing Item tag it inserts one
 * BoardDTO and empties the buffers. totalListNum turns a count string into a list size.
 */
package com.renvodor.nuri;

import android.content.Context;
import android.widget.Toast;

import org.xmlpull.v1.XmlPullParser;

public class WidgetList {

	// XML 목록을 읽어 기존 게시글을 지우고 Item 단위로 다시 저장한다.
	public static void getData(Context context, String uri) {
		try {
			BoardDAO bdao = new BoardDAO(context);
			XmlPullParser xpp = Util.parseXml(uri);
			String tagName = "";
			
			String tag_write_no			="";
			String tag_writer			="";
			String tag_subject			="";
			String tag_contents			="";
			String tag_img_url			="";
			String tag_reg_dt			="";
			String tag_menu_nm			="";
			String tag_reply_cnt		="";
			
			
			int eventType = xpp.getEventType();
			int cntdel =0;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				
				// The delete runs only on the first pass, so old rows are cleared even when the
				// feed holds no Item.
				if( cntdel==0){
					bdao.delete();
					cntdel++;
				}
				
				if (eventType == XmlPullParser.START_TAG) {
					tagName = xpp.getName();
				}else if (eventType == XmlPullParser.TEXT) {
					
					// Text is kept only while a recognised field tag is current; text under any
					// other tag is ignored.
					if (tagName.equals("writer")) {
						tag_writer += xpp.getText();
					} else if (tagName.equals("subject")) {
						tag_subject += xpp.getText();
					} else if (tagName.equals("write_no")) {
						tag_write_no += xpp.getText();
					} else if (tagName.equals("reg_dt")) {
						tag_reg_dt += xpp.getText();
					} else if (tagName.equals("menu_nm")) {
						tag_menu_nm += xpp.getText();
					} else if (tagName.equals("contents")) {
						tag_contents += xpp.getText();
					} else if (tagName.equals("reply_cnt")) {
						tag_reply_cnt += xpp.getText();
					} else if (tagName.equals("img_url")) {
						tag_img_url += xpp.getText();
					}
					
				}else if (eventType == XmlPullParser.END_TAG) {

					tagName = xpp.getName();
					if (tagName.equals("Item")) {
						BoardDTO bdto = new BoardDTO();
						
						bdto.setWriter(tag_writer);
						bdto.setSubject(tag_subject);
						bdto.setWrite_no(tag_write_no);
						bdto.setReg_dt(tag_reg_dt);
						bdto.setMenu_nm(tag_menu_nm);
						bdto.setContents(tag_contents);
						bdto.setReply_cnt(tag_reply_cnt);
						bdto.setImg_url(tag_img_url);
						
						bdao.insert(bdto);

						// Clearing here stops one Item's values from reaching the next; a field
						// missing from an Item is stored as an empty string.
						tag_writer					= "";
						tag_subject					= "";
						tag_write_no				= "";
						tag_reg_dt					= "";
						tag_menu_nm					= "";
						tag_contents				= "";
						tag_reply_cnt				= "";
						tag_img_url					= "";
						
					} 
					// The white space after a closing tag belongs to no field.
					tagName = "";
				}		

				eventType = xpp.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 토탈 리스트 개수 가져오기
	 * @param context
	 * @param info_totalcnt
	 * @return
	 */
	public  static int totalListNum(Context context, String info_totalcnt)
	{

		int totalListNum = 0;
		// A blank count returns 0 with no toast. For example, "0" shows the toast and returns 0,
		// "7" returns 10, and "25" returns 25.
		if (!info_totalcnt.trim().equals(""))
		{
			totalListNum = Integer.parseInt(Util.strReplace(info_totalcnt));
			if (totalListNum == 0) {
				Util.MsgToast(context,R.string.noapplist,Toast.LENGTH_SHORT);
			}
			else if(totalListNum<10){
				totalListNum=10;
			}
		}
		
		return totalListNum;
	}
}
