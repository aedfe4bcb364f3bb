/*
 * Reads the launch intent's extras into fields, filling each absent one from a string resource or
 * "", then builds the header and a WebView with JavaScript on. The page is home_url, made of
 * WEB_SERVER, "/", app_user_id and ".app"; type "board_view" adds write_no and menu_no as query
 * parameters. onCreate must call getIntentData before drawView, because drawView reads the fields
 * it sets.
 */
package com.renvodor.nuri;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The main screen: the header and the app's mobile web page. The widget opens it with a post's
 * extras (type "board_view") to show that post.
 */
public class WebViewACT extends BaseActivity implements BaseInterface, View.OnClickListener {
	private String type;
	private String app_nm;
	private String write_no;
	private String menu_no;
	private String home_url;
	private WebView webview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		getIntentData();
		drawView();
		// The background refresh runs 24 s from now, then every 240 s.
		broadCastReceive(24);
	}

	@Override
	public void getIntentData() {
		Intent intent = getIntent();
		type = extra(intent, "type", "");
		app_nm = extra(intent, "app_nm", getString(R.string.app_name));
		app_market_url = extra(intent, "market_url", getString(R.string.app_market_url));
		app_com_seq = extra(intent, "com_seq", getString(R.string.app_com_seq));
		app_user_id = extra(intent, "user_id", getString(R.string.app_user_id));
		app_company_no = extra(intent, "company_no", getString(R.string.app_company_no));
		write_no = extra(intent, "write_no", "");
		menu_no = extra(intent, "menu_no", "");
	}

	/**
	 * Only a missing extra gives absent; an extra present as "" stays "", so a type of "" still
	 * loads the home page.
	 */
	private static String extra(Intent intent, String name, String absent) {
		String value = intent.getStringExtra(name);
		return value == null ? absent : value;
	}

	@Override
	public void drawView() {
		headerView(app_nm);
		btn_close.setOnClickListener(this);
		btn_share.setOnClickListener(this);
		btn_home.setOnClickListener(this);

		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		// With a plain WebViewClient, links tapped in the page open inside this WebView rather
		// than in another app.
		webview.setWebViewClient(new WebViewClient());

		home_url = WEB_SERVER + "/" + app_user_id + ".app";
		if (type.equals("board_view")) {
			webview.loadUrl(home_url + "?type=board_view&write_no=" + write_no + "&menu_no=" + menu_no);
		} else {
			webview.loadUrl(home_url);
		}
	}

	@Override
	public void onClick(View v) {
		// headerClick goes first; the home button reloads home_url only when headerClick returned
		// false for this view.
		if (!headerClick(v) && v.getId() == R.id.btn_home) {
			webview.loadUrl(home_url);
		}
	}
}
