/*
 * Checks WidgetList's page count and its feed reader against the Robolectric application.
 * totalListNum turns the host's count text into a number and toasts noapplist for "0" but not for
 * blank text. getData reads an XML feed, here from a local file URL, into BoardDAO.
 */
package com.renvodor.nuri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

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
		// " 1,234\n" gives 1234, its white space and comma dropped as Util.strReplace does.
		assertEquals(1234, WidgetList.totalListNum(context, " 1,234\n"));
	}

	@Test
	public void indentedFeedKeepsWhiteSpaceOutOfFields() throws Exception {
		File feed = File.createTempFile("widget_list", ".xml");
		// The indentation puts white-space text between the tags, and menu_nm must still be stored
		// as "3".
		Files.write(feed.toPath(), "<Items>\n <Item>\n  <write_no>7</write_no>\n  <menu_nm>3</menu_nm>\n </Item>\n</Items>\n".getBytes("UTF-8"));
		Context context = RuntimeEnvironment.getApplication();
		WidgetList.getData(context, feed.toURI().toString());
		assertEquals("3", new BoardDAO(context).select("WHERE write_no='7'", "").getMenu_nm());
	}
}
