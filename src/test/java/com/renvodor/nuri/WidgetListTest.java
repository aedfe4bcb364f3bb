package com.renvodor.nuri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetListTest {

	@Test
	public void totalListNumCountsPages() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(0, WidgetList.totalListNum(context, " "));
		assertNull(ShadowToast.getLatestToast());

		assertEquals(0, WidgetList.totalListNum(context, "0"));
		assertEquals(context.getString(R.string.noapplist), ShadowToast.getTextOfLatestToast());

		assertEquals(10, WidgetList.totalListNum(context, "3"));
		assertEquals(1234, WidgetList.totalListNum(context, " 1,234\n"));
	}
}
