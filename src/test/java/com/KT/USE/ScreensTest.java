/*
 * Builds every activity the manifest registers, each with the extras its callers send, and asserts
 * that it reaches a content view without finishing. extras turns alternating key and value
 * arguments into Intent extras by value type. The callers map is keyed by the activity name with
 * the package prefix removed, and any screen not in the map starts with an empty Intent.
 */
package com.KT.USE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Every screen of the manifest opens with the extras that its callers send. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * pairs must alternate a String key and a value, and an odd count makes pairs[k + 1] throw. A
	 * value of any type not tested below is cast to String, so a Long or an int array throws
	 * ClassCastException, while a null is stored as a null String.
	 */
	static Intent extras(Object... pairs) {
		Intent i = new Intent();
		for (int k = 0; k < pairs.length; k += 2) {
			Object v = pairs[k + 1];
			String key = (String) pairs[k];
			// Integer is tested first so boxed ints reach the int overload; for example,
			// extras("MenuNum", 3) stores an int that getIntExtra can read.
			if (v instanceof Integer) i.putExtra(key, (Integer) v);
			else if (v instanceof Boolean) i.putExtra(key, (Boolean) v);
			else if (v instanceof String[]) i.putExtra(key, (String[]) v);
			else i.putExtra(key, (String) v);
		}
		return i;
	}

	@Test
	public void everyRegisteredScreenOpens() throws Exception {
		// Three blank entries match the three-row menu sent with MenuNum 3.
		String[] menu = {"", "", ""};
		String list = "http://m.schoolboard.example/xml/notice_xml.jsp?cPage=";
		Map<String, Intent> callers = new HashMap<String, Intent>();
		callers.put(".SelectMenu", extras("Caller", "Background", "BackImg", R.drawable.sub_main_3, "Menu", menu, "MenuNum", 3));
		callers.put(".icon1.About", extras("imgcontent", R.drawable.insa));
		callers.put(".icon1.About2", extras("imgcontent", R.drawable.eduguide));
		callers.put(".icon1.About3", extras("imgcontent", R.drawable.gigu));
		callers.put(".icon1.About4", extras("imgcontent", R.drawable.u7f));
		callers.put(".icon2.InfomationView", extras("Url", list, "Caller", "SelectMenu", "LayoutXml", R.layout.two_subtitle));
		callers.put(".icon2.InfomationShow", extras("Title", "t", "Name", "n", "Date", "d", "dataHTML", "<p>b</p>", "BackImg", 0));
		callers.put(".icon2.ShowWeb2", extras("File1", "", "FileR1", "", "dataHTML", "<p>b</p>"));
		callers.put(".icon3.Callinfo", extras("Caller", "SelectMenu", "BackImg", R.drawable.backimg1, "CreateIndexingPage", true, "Menu", menu));
		callers.put(".icon3.Callinfosub", extras("background", R.drawable.bar_3_1, "backhomebutton", R.drawable.back_home_button,
				"intLinstIcon", R.drawable.icon11_list_icon_sub, "intListButton", R.drawable.phone_bt,
				"url", "http://m.directory.example/xml/section_xml.jsp?keyDept=D14"));
		callers.put(".icon3.InfomationShow2", extras("uName", "u", "Dept", "d", "Tel", "052-1", "Business", "b"));
		// One Intent is shared by the three search screens, which take the same BackImg, Caller
		// and LayoutXml extras.
		Intent search = extras("BackImg", R.drawable.backimg1, "Caller", "SelectMenu", "LayoutXml", R.layout.two_subtitle);
		callers.put(".icon3.SearchMgr", search);
		callers.put(".icon3.SearchMgr2", search);
		callers.put(".icon5.SearchQuery", search);
		callers.put(".icon4.GoogleMapShow", extras("Url", "", "CoorY", "35.562569", "CoorX", " 129.302443", "BackImg", R.drawable.backimg1));
		callers.put(".icon5.GoogleMapShow2", extras("File", "f", "Name", "n", "CoorX", "129.3", "CoorY", "35.5", "SchGroup", "s",
				"KMPhone", "1", "Homepage", "http://h.example/", "BackImg", R.drawable.backimg1));
		// putExtra returns the same Intent, so the int url extra is chained after the helper's
		// result.
		callers.put(".common.ShowVideo", extras("type", "raw").putExtra("url", R.raw.intro));
		callers.put(".common.ShowTelephony", extras("uName", "u", "Tel", "1"));
		callers.put(".common.ShowTelephony2", extras("Name", "n", "KMPhone", "1"));
		callers.put(".common.ShowWeb", extras("Homepage", "http://h.example/", "BackImg", R.drawable.backimg1));
		callers.put(".common.ShowWeb2", extras("Homepage", "http://h.example/"));

		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		ActivityInfo[] screens = pm.getPackageInfo("com.KT.USE", PackageManager.GET_ACTIVITIES).activities;
		// Pins the manifest at 24 activities, so adding or removing one fails here until the count
		// and the callers map are updated.
		assertEquals(24, screens.length);
		for (ActivityInfo screen : screens) {
			// The key is the class name minus the package, e.g. com.KT.USE.icon1.About gives
			// .icon1.About.
			Intent intent = callers.get(screen.name.substring("com.KT.USE".length()));
			if (intent == null) intent = new Intent();
			Activity a = Robolectric.buildActivity(Class.forName(screen.name).asSubclass(Activity.class), intent).setup().get();
			// The activity name is the assertion message, so a failure names the screen that did
			// not set up.
			assertTrue(screen.name, a.getWindow().getDecorView().findViewById(android.R.id.content) != null);
			assertFalse(screen.name, a.isFinishing());
		}
	}
}
