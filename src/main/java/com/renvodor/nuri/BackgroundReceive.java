package com.renvodor.nuri;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import java.util.ArrayList;

/**
 * Receives the repeating alarm set in BaseActivity.broadCastReceive. Each delivery starts one
 * fetch of page 1 of the widget list.
 */
public class BackgroundReceive extends BroadcastReceiver {
	private String WEB_SERVER = "http://app-host.example/nuri/cafe/xml_result.jsp";
	private Vibrator vibe = null;
	private String retVal;
	private ArrayList arr_user;
	private ArrayList arr_question;
	
	@Override
	 public void onReceive(Context context, Intent intent) {
		 vibe = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE); 
		
		try {
			getWidgetList(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void nuriNotify( Context context, Class IntentClass, String app_type, String app_nm  ){
		
	}


	String tag_contents = "";
	String tag_write_no = "";
	String tag_subject = "";
	String tag_img_url = "";
	String tagName = "";
	String tag_writer = "";
	String tag_reg_dt = "";
	String tag_menu_nm = "";
	String tag_reply_cnt = "";
	
	public void getWidgetList( final Context context ){

		// onReceive runs on the main thread, so the network fetch runs on a new thread. Failures
		// there are only printed.
		Thread thread = new Thread(new Runnable(){
			public void run() {
				try {
					WidgetList.getData(context, WEB_SERVER + "?type=widget_list&nowpage=1&com_seq="+ context.getString(R.string.app_com_seq) );
				} catch (Exception e) {
					e.printStackTrace();
				}
			} }); 
		thread.start();
		
	}


}
