/*
 * Drives the intro and main screens under Robolectric and checks what they show, start and
 * schedule: the home page, the refresh alarm, the header buttons and the menu, the network checks,
 * the device sizes and the notification. open builds WebViewACT through its full start-up and
 * loadedUrl reads the WebView's last URL from its shadow; WidgetTest reuses both helpers.
 */
package com.renvodor.nuri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * This is drawView's home_url for an intent with no user_id extra, so app_user_id comes from
	 * its string resource.
	 */
	static final String HOME = "http://app-host.example/nuricafe.app";

	static WebViewACT open(Intent intent) {
		// setup() takes the activity through create, start and resume, so onCreate has loaded the
		// page and scheduled the alarm before any assertion.
		return Robolectric.buildActivity(WebViewACT.class, intent).setup().get();
	}

	static String loadedUrl(WebViewACT act) {
		return shadowOf((WebView) act.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void introOpensMainScreenAfterItsTimer() throws Exception {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		assertNotNull(((ImageView) intro.findViewById(R.id.intro)).getDrawable());
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			next = shadowOf(intro).getNextStartedActivity();
		}
		assertEquals(WebViewACT.class.getName(), next.getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void mainScreenShowsHomeAndSetsRefreshAlarm() {
		WebViewACT act = open(new Intent());
		assertEquals(act.getString(R.string.app_name), ((TextView) act.findViewById(R.id.pageTitle)).getText().toString());
		assertEquals(HOME, loadedUrl(act));

		// This is the alarm left by onCreate's broadCastReceive(24): it repeats every 240000 ms on
		// elapsed time with wakeup and broadcasts to BackgroundReceive.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) act.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
		assertEquals(240000, alarm.interval);
		assertEquals(BackgroundReceive.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void headerButtonsAndMenu() {
		WebViewACT act = open(new Intent());
		// Share starts a chooser that wraps ACTION_SEND. Its text holds both the market URL
		// resource and the home page, and unlike close it leaves the activity open.
		act.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains(act.getString(R.string.app_market_url)) && text.contains(HOME));
		assertFalse(act.isFinishing());

		((WebView) act.findViewById(R.id.webview)).loadUrl("http://app-host.example/other");
		act.findViewById(R.id.btn_home).performClick();
		assertEquals(HOME, loadedUrl(act));

		act.findViewById(R.id.btn_close).performClick();
		assertTrue(act.isFinishing());

		// A second activity is needed because the first is finishing; menu item id 2 is the one
		// Util.itemCallback turns into finish().
		WebViewACT menu = open(new Intent());
		assertTrue(shadowOf(menu).clickMenuItem(2));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void networkChecks() {
		WebViewACT act = open(new Intent());
		ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The shadow NetworkInfo values set each connection type's state, and isWifi, is3g and
		// isNetwork read them through the ConnectivityManager.
		NetworkInfo mobileOff = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
		NetworkInfo wifiOff = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
		NetworkInfo wifiOn = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobileOff);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiOn);
		assertTrue(act.isWifi());
		assertFalse(act.is3g());
		assertTrue(act.isNetwork());
		// A connected network shows no toast; the disconnected case below leaves the network_no
		// toast.
		assertNull(ShadowToast.getLatestToast());

		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiOff);
		assertFalse(act.isNetwork());
		assertEquals(act.getString(R.string.network_no), ShadowToast.getTextOfLatestToast());

		// With no mobile NetworkInfo at all, is3g gives false, and isNetwork becomes true again
		// once wifi connects.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		assertFalse(act.is3g());
		assertFalse(act.isNetwork());
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiOn);
		assertTrue(act.isNetwork());

		// Here the first argument decides the outcome: with true as the second argument, 1 leaves
		// the activity open and 0 finishes it.
		act.err_network(1, true);
		assertFalse(act.isFinishing());
		act.err_network(0, true);
		assertTrue(act.isFinishing());
	}

	@Test
	public void deviceFacts() {
		WebViewACT act = open(new Intent());
		shadowOf((TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("01012345678");
		assertEquals("01012345678", act.getPhoneNo());
		android.view.Display display = act.getWindowManager().getDefaultDisplay();
		// The width is reported as the display width less 20; the height is the full display
		// height.
		assertEquals(display.getWidth() - 20, act.getDeviceSize("width"));
		assertEquals(display.getHeight(), act.getDeviceSize("height"));
	}

	@Test
	public void makeNotifyPostsSelfCancellingNotification() {
		WebViewACT act = open(new Intent());
		// Given "Y" and the name "누리", this posts notification id 1. Its ticker and text are
		// "[누리]" plus market_req_ok, its title is app_name, a tap opens WebViewACT, and the tap
		// also removes it.
		act.makeNotify(act, WebViewACT.class, "Y", "누리");
		Notification n = shadowOf((NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		String text = "[누리]" + act.getString(R.string.market_req_ok);
		assertEquals(text, n.tickerText.toString());
		assertEquals(text, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(act.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(WebViewACT.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
	}
}
