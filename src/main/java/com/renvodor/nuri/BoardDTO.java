/*
 * Holds one post's fields as plain strings with a getter and setter each; BoardDAO's insert takes
 * it and its select methods return it, as the tests use them. A setter stores whatever it gets,
 * null included, so only unset fields are sure to stay empty.
 */
package com.renvodor.nuri;

/**
 * One board post, as stored in NURIBOARD. Every field starts as "".
 */
public class BoardDTO {
	private String writer = "";
	private String subject = "";
	private String contents = "";
	private String reg_dt = "";
	private String write_no = "";
	private String menu_nm = "";
	/**
	 * The reply count is kept as text, such as "0" or "7", and nothing here parses it.
	 */
	private String reply_cnt = "";
	private String img_url = "";

	public String getWriter() { return writer; }
	public void setWriter(String writer) { this.writer = writer; }
	public String getSubject() { return subject; }
	public void setSubject(String subject) { this.subject = subject; }
	public String getContents() { return contents; }
	public void setContents(String contents) { this.contents = contents; }
	public String getReg_dt() { return reg_dt; }
	public void setReg_dt(String reg_dt) { this.reg_dt = reg_dt; }
	public String getWrite_no() { return write_no; }
	public void setWrite_no(String write_no) { this.write_no = write_no; }
	public String getMenu_nm() { return menu_nm; }
	public void setMenu_nm(String menu_nm) { this.menu_nm = menu_nm; }
	public String getReply_cnt() { return reply_cnt; }
	public void setReply_cnt(String reply_cnt) { this.reply_cnt = reply_cnt; }
	public String getImg_url() { return img_url; }
	public void setImg_url(String img_url) { this.img_url = img_url; }
}
