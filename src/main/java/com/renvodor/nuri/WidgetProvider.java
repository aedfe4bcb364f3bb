package com.renvodor.nuri;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class WidgetProvider extends AppWidgetProvider implements BaseInterface {

	final static private String TAG="WidgetProvider";
	
	// 데이터를 다시 읽고 표시할 시간 간격(초)
	private static final int WIDGET_UPDATE_INTERVAL = 240;
	/**
	 * Static, so a later receiver instance can cancel the alarm an earlier one set.
	 */
	private static AlarmManager mManager;
	private static PendingIntent mSender;
	/**
	 * Never changed in this class, so selectTopContents always receives 1.
	 */
	private static int nowpage=1;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		String action = intent.getAction();
		
		if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
			// Cancel first so only one pending alarm exists at a time.
			removePreviousAlarm();
			// 다시 설정한다.
			long firstTime = System.currentTimeMillis() //현시간
					+ WIDGET_UPDATE_INTERVAL *1000;
			
			// The alarm rebroadcasts this same update intent 240 * 1000 = 240000 ms later, so
			// every update schedules the next; RTC does not wake the device.
			mSender = PendingIntent.getBroadcast(context, 0, intent, 0);
			mManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			mManager.set(AlarmManager.RTC, firstTime, mSender);
            
		} else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DISABLED)) {
			// 위젯이 Home 에서 사라졌을 때...
			Log.w(TAG, AppWidgetManager.ACTION_APPWIDGET_DISABLED);
			removePreviousAlarm();
        }
	}
	
	/** 화면에 갱신시켜줍니다. 지정된 시간이 지났을 때 호출됩니다. */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		// 모든 위젯 Id들을 가져온다.
		appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(
				context, this.getClass()));
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		int N = appWidgetIds.length;
		// 현재 생성된 위젯의 개수만큼 반복한다.
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];
			updateAppWidget(context, appWidgetManager, appWidgetId);
		}
	}

	/** Widget View 를 변경시킨다. */
	public static void updateAppWidget(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId) {
		// appWidget의 xml에서 정의된 btn_home Button가 클릭시 실행될 Activity를 정의
	
		BoardDAO bdao = new BoardDAO(context);
		
		int boardCnt = bdao.selectCnt();
		// With an empty table the widget keeps its previous content.
		if(boardCnt>0){
		
			BoardDTO bdto = bdao.selectTopContents(nowpage);
			
			// widget4x3.xml에 정의된 R.id.btn_home Button 클릭시 Intent 정의
			Intent intent = new Intent(context, WebViewACT.class); // 이동할 Activity 설정
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget4x3);
			views.setOnClickPendingIntent(R.id.btn_home, pendingIntent);
			
			intent = new Intent(context, WebViewACT.class); // 클릭시 호출할 Intent
			intent.putExtra("type","board_view");
			intent.putExtra("app_nm", context.getString(R.string.app_name));
			intent.putExtra("market_url", context.getString(R.string.app_market_url));
			intent.putExtra("com_seq", context.getString(R.string.app_com_seq));
			intent.putExtra("user_id", context.getString(R.string.app_user_id));
			intent.putExtra("company_no", context.getString(R.string.app_company_no));
			// FLAG_UPDATE_CURRENT replaces these extras on every refresh, so the click opens the
			// post shown now.
			intent.putExtra("write_no", bdto.getWrite_no());
			intent.putExtra("menu_no", bdto.getMenu_nm());
			// btn_home 의 PendingIntent 와 겹치지 않도록 다른 requestCode 를 쓴다.
			pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(R.id.btn_con, pendingIntent); // 버튼과 이벤트를 연결한다.
			
			// Line breaks are converted before the length check, so each counts as one character.
			bdto.setContents(bdto.getContents().replaceAll("<br />", "\n"));
			
			if(bdto.getContents().length()>90){
				// Over 90 characters is cut to 90 plus "..", so 120 becomes 92.
				bdto.setContents(bdto.getContents().substring(0,90)+"..");
			}
			
			views.setTextViewText(R.id.tv_subject,  bdto.getSubject().trim() + "(댓글:"+bdto.getReply_cnt().trim()+ ")");
			views.setTextViewText(R.id.tv_reg_dt, bdto.getWriter().trim() +"@"+bdto.getReg_dt().trim());
			views.setTextViewText(R.id.tv_contents, bdto.getContents().trim());
			
			// The text is pushed before the image is fetched, so it appears even while the
			// download runs.
			appWidgetManager.updateAppWidget(appWidgetId, views);
			
			// 상황에 맞는 이미지를 선택해 준다.
			if( !bdto.getImg_url().trim().equals("")){
				// Network access on the main thread throws, so the image is fetched and shown on its
				// own thread. getIconImg returns null when the fetch or decode fails.
				final String img_url = bdto.getImg_url().trim();
				new Thread(){
					public void run(){
						views.setImageViewBitmap(R.id.iv_widget, getIconImg(img_url));
						appWidgetManager.updateAppWidget(appWidgetId, views);
					}
				}.start();
				System.out.println(bdto.getImg_url().trim());
			}
			else{
				views.setImageViewResource(R.id.iv_widget, R.drawable.no_img);
				// 이제 변경한 내용을 위젯에 적용시킨다.
				appWidgetManager.updateAppWidget(appWidgetId, views);
			}
		}

	}
	
	// Bitmap 생성 메소드
	private static Bitmap getIconImg(String icon){
		Bitmap bitmap = null;
		try {
			 URL iconUrl = new URL(icon);
			 URLConnection urlConn = iconUrl.openConnection();
			 InputStream is = urlConn.getInputStream();
			 bitmap = BitmapFactory.decodeStream(is);
			 is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	// 기존에 설정된 PendingIntent 를 취소한다.
	public void removePreviousAlarm() {
		if(mManager != null && mSender != null){
			mSender.cancel();
			mManager.cancel(mSender);
		}
	}

	@Override
	public void getIntentData() {
		
	}

	@Override
	public void drawView() {
		
	}
}
