package com.renvodor.nuri;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class IntroActivity extends Activity {
	ImageView intro;
	int t_cnt = 0;
	Thread thread;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro);
		intro = (ImageView)findViewById(R.id.intro);
		
		// The task runs on the Timer's own thread, not the UI thread. After 1000 ms it closes this
		// splash screen and opens WebViewACT.
		final Timer t = new Timer();
		TimerTask task = new TimerTask(){
			public void run(){
				Intent intent = new Intent().setClass(IntroActivity.this, WebViewACT.class);
				IntroActivity.this.finish();
				IntroActivity.this.startActivity(intent);
				t.cancel();
			}
		};
		t.schedule(task, 1000);
	}
	
}
