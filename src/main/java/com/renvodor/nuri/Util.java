package com.renvodor.nuri;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Xml;
import android.view.MenuItem;
import android.widget.Toast;

import org.xmlpull.v1.XmlPullParser;

import java.net.URL;

public class Util {

	public static String getSdcardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static void MsgToast(Context context, int resId, int duration) {
		Toast.makeText(context, resId, duration).show();
	}

	/**
	 * The "종료" item (id 2) that BaseActivity adds finishes the activity.
	 */
	public static boolean itemCallback(MenuItem item, Activity activity) {
		if (item.getItemId() == 2) {
			activity.finish();
			return true;
		}
		return false;
	}

	/**
	 * Fetches uri and returns a parser on its UTF-8 body, at the document's start. A failed
	 * request throws here, before any event is read.
	 */
	public static XmlPullParser parseXml(String uri) throws Exception {
		XmlPullParser xpp = Xml.newPullParser();
		xpp.setInput(new URL(uri).openStream(), "UTF-8");
		return xpp;
	}

	/**
	 * Removes white space and thousands commas, so " 1,234\n" gives "1234".
	 */
	public static String strReplace(String str) {
		return str.replaceAll("[\\s,]", "");
	}
}
