/*
 * Runs the widget path against stubs/AppHost, which setUp starts and sets as the JVM's HTTP proxy.
 * The refresh alarm's fetch replaces the stored posts and a failed fetch keeps them.
 * WidgetProvider draws the newest post, loads its image off the test thread, schedules the next
 * update and opens the post or the home page on a tap. Each test shares one BoardDAO on the
 * Robolectric application and polls for work done on other threads.
 */
package com.renvodor.nuri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	/**
	 * This is page 1 of the widget list for com_seq 1001. AppHost answers only type widget_list,
	 * so replacing the type gives a 404.
	 */
	static final String LIST = "http://app-host.example/nuri/cafe/xml_result.jsp?type=widget_list&nowpage=1&com_seq=1001";
	private Application app;
	private BoardDAO dao;
	private ShadowAppWidgetManager widgets;
	private ShadowAlarmManager alarms;

	@Before
	public void setUp() throws Exception {
		AppHostProcess.start();
		app = RuntimeEnvironment.getApplication();
		dao = new BoardDAO(app);
		widgets = shadowOf(AppWidgetManager.getInstance(app));
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	private String storedWriteNos() {
		StringBuilder nos = new StringBuilder();
		// Rows come newest first, joined by spaces, so three posts read "103 102 101" and an empty
		// table gives "".
		for (BoardDTO dto : dao.selectList("", "ORDER BY WRITE_NO DESC")) nos.append(dto.getWrite_no()).append(' ');
		return nos.toString().trim();
	}

	private void sendUpdate(int id) {
		// After the update broadcast for one widget id, idling the main looper lets WidgetProvider
		// handle it before the caller reads views.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id, int viewId) {
		return ((TextView) widgets.getViewFor(id).findViewById(viewId)).getText().toString();
	}

	@Test
	public void refreshAlarmReplacesStoredPostsWithHostsPageOne() throws Exception {
		// Row 999 is absent from the expected list, so the refresh replaces the stored posts
		// rather than adding to them.
		dao.insert(BoardDAOTest.post("999", "stale"));
		MainScreenTest.open(new Intent());
		alarms.getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		// The fetch runs on its own thread, so this polls up to 200 times at 50 ms, 10 s in all.
		for (int i = 0; i < 200 && !storedWriteNos().equals("103 102 101"); i++) Thread.sleep(50);
		assertEquals("103 102 101", storedWriteNos());
		BoardDTO first = dao.select("WHERE write_no='101'", "");
		assertEquals("김철수", first.getWriter());
		// Contents keep their "<br />" markup in storage; the widget turns it into line breaks
		// when drawing.
		assertTrue(first.getContents().contains("<br />"));
	}

	@Test
	public void failedFetchKeepsStoredPosts() {
		dao.insert(BoardDAOTest.post("999", "kept"));
		// AppHost returns 404 for this type, and row 999 survives, so getData leaves the table as
		// it was when the request fails.
		WidgetList.getData(app, LIST.replace("widget_list", "unknown"));
		assertEquals("999", storedWriteNos());
	}

	@Test
	public void widgetShowsNewestPostAndOpensIt() throws Exception {
		// getData runs on this thread, so page one is stored before the widget reads the table.
		WidgetList.getData(app, LIST);
		final List<Thread> fetchers = new CopyOnWriteArrayList<>();
		final ProxySelector proxies = ProxySelector.getDefault();
		// Wrapping the default ProxySelector records the thread that opens each HTTP connection.
		// That lets the test wait for the image loads and show that they run off the test thread.
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) { fetchers.add(Thread.currentThread()); return proxies.select(uri); }
			public void connectFailed(URI uri, SocketAddress address, IOException e) { proxies.connectFailed(uri, address, e); }
		});
		int id = widgets.createWidget(WidgetProvider.class, R.layout.widget4x3);
		sendUpdate(id);
		// The widget was drawn twice, on creation and on the update: wait for both images.
		for (int i = 0; i < 200 && fetchers.size() < 2; i++) Thread.sleep(50);
		// Joining each thread, for up to 10 s, lets each image load finish setting the view before
		// the assertions.
		for (Thread fetcher : fetchers) fetcher.join(10000);
		ProxySelector.setDefault(proxies);
		assertTrue(fetchers.size() == 2 && !fetchers.contains(Thread.currentThread()));
		// The newest post, 103, is shown as subject plus "(댓글:" and the reply count, then writer
		// "@" reg_dt, then the contents.
		assertEquals("오늘 찍은 사진(댓글:5)", text(id, R.id.tv_subject));
		assertEquals("박민수@2026-12-10 14:45", text(id, R.id.tv_reg_dt));
		assertEquals("카페 앞 풍경입니다.", text(id, R.id.tv_contents));
		BitmapDrawable image = (BitmapDrawable) ((ImageView) widgets.getViewFor(id).findViewById(R.id.iv_widget)).getDrawable();
		// A 32-pixel-wide bitmap is the fetched image, not the no_img drawable that the image-less
		// test gets.
		assertEquals(32, image.getBitmap().getWidth());

		ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, next.type);
		// The next update is an RTC alarm about 240 s ahead; the 10 s margin covers the time since
		// it was set.
		long wait = next.triggerAtTime - System.currentTimeMillis();
		assertTrue(String.valueOf(wait), wait > 230000 && wait <= 240000);
		assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, shadowOf(next.operation).getSavedIntent().getAction());

		// Disabling the widget cancels that update alarm.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, WidgetProvider.class));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(alarms.getNextScheduledAlarm());

		View view = widgets.getViewFor(id);
		// btn_con starts WebViewACT with type board_view and the post's write_no and menu_no,
		// which drawView turns into the query string.
		view.findViewById(R.id.btn_con).performClick();
		Intent post = shadowOf(app).getNextStartedActivity();
		assertEquals("board_view", post.getStringExtra("type"));
		assertEquals(MainScreenTest.HOME + "?type=board_view&write_no=103&menu_no=3", MainScreenTest.loadedUrl(MainScreenTest.open(post)));

		view.findViewById(R.id.btn_home).performClick();
		Intent home = shadowOf(app).getNextStartedActivity();
		assertEquals(WebViewACT.class.getName(), home.getComponent().getClassName());
		assertEquals(MainScreenTest.HOME, MainScreenTest.loadedUrl(MainScreenTest.open(home)));
	}

	@Test
	public void widgetCutsLongContentsAndShowsNoImage() {
		BoardDTO dto = BoardDAOTest.post("101", "긴 글");
		StringBuilder contents = new StringBuilder("첫 줄<br />");
		while (contents.length() < 120) contents.append("가나다라마바사아자차");
		dto.setContents(contents.toString());
		dao.insert(dto);
		int id = widgets.createWidget(WidgetProvider.class, R.layout.widget4x3);
		String shown = contents.toString().replace("<br />", "\n");
		// After "<br />" becomes "\n", the widget shows the first 90 characters followed by "..".
		assertEquals(shown.substring(0, 90) + "..", text(id, R.id.tv_contents));
		ImageView image = (ImageView) widgets.getViewFor(id).findViewById(R.id.iv_widget);
		assertEquals(R.drawable.no_img, shadowOf(image.getDrawable()).getCreatedFromResId());

		dao.delete();
		sendUpdate(id);
		// After delete and an update, the subject still shows the earlier draw, so an empty table
		// leaves the widget's text as it was.
		assertEquals("긴 글(댓글:0)", text(id, R.id.tv_subject));
	}
}
