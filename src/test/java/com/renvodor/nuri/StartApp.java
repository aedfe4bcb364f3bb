package com.renvodor.nuri;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the device does, under Robolectric as its host, with stubs/AppHost as the app
 * host, and prints what a person sees. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppHostProcess.start();
		Application app = RuntimeEnvironment.getApplication();
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		Intent next;
		while ((next = shadowOf(intro).getNextStartedActivity()) == null) Thread.sleep(50);
		WebViewACT main = Robolectric.buildActivity(WebViewACT.class, next).setup().get();
		System.out.println("title: " + ((TextView) main.findViewById(R.id.pageTitle)).getText());
		System.out.println("page:  " + MainScreenTest.loadedUrl(main));

		// The refresh alarm's broadcast; its fetch runs on its own thread, done once the count holds.
		BoardDAO dao = new BoardDAO(app);
		shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		int stored = -1;
		for (int i = 0; i < 100 && (stored <= 0 || stored != dao.selectCnt()); i++) {
			stored = dao.selectCnt();
			Thread.sleep(200);
		}
		System.out.println("posts stored: " + stored);

		int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProvider.class, R.layout.widget4x3);
		View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
		for (int viewId : new int[]{R.id.tv_subject, R.id.tv_reg_dt, R.id.tv_contents}) {
			System.out.println("widget: " + ((TextView) widget.findViewById(viewId)).getText());
		}
	}
}
