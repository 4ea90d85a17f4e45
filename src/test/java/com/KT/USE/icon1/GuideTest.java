/*
 * Covers the three About pages and the building's floor list. shown reads the resource an
 * ImageView's drawable was created from, so images are compared by id. Each About page must show
 * imgcontent and BackImg, finish with RESULT_OK on home and with RESULT_CANCELED on back. Each
 * floor row must open About4 with its plan, and About4's home button starts Background and
 * finishes it.
 */
package com.KT.USE.icon1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.KT.USE.Background;
import com.KT.USE.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 5 and 6: the guide pages and the building's floors. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	static int shown(Activity a, int id) {
		// Compares by the resource id the drawable came from, since drawables are not compared by
		// value.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void guidePagesShowTheirImageAndHomeReturnsOk() {
		Class<?>[] pages = {About.class, About2.class, About3.class};
		for (Class<?> page : pages) {
			Intent i = new Intent().putExtra("imgcontent", R.drawable.gigu).putExtra("BackImg", R.drawable.sub_main_1);
			Activity home = Robolectric.buildActivity(page.asSubclass(Activity.class), i).setup().get();
			assertEquals(R.drawable.gigu, shown(home, R.id.imgcontent));
			assertEquals(R.drawable.sub_main_1, shown(home, R.id.backimg));
			home.findViewById(R.id.homebutton).performClick();
			assertTrue(home.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(home).getResultCode());

			// A second instance is needed because the home button already finished the first.
			Activity back = Robolectric.buildActivity(page.asSubclass(Activity.class), i).setup().get();
			back.findViewById(R.id.backbutton).performClick();
			assertTrue(back.isFinishing());
			assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
		}
	}

	@Test
	public void eachFloorOpensItsPlan() {
		buildinginfo floors = Robolectric.buildActivity(buildinginfo.class).setup().get();
		ListView list = (ListView) floors.findViewById(R.id.list);
		// names and plans are parallel: row p must show names[p] and its tap must send plans[p],
		// e.g. row 7 (B1F) sends R.drawable.b1.
		String[] names = {"7F", "6F", "5F", "4F", "3F", "2F", "1F", "B1F", "B2F"};
		int[] plans = {R.drawable.u7f, R.drawable.u6f, R.drawable.u5f, R.drawable.u4f, R.drawable.u3f,
				R.drawable.u2f, R.drawable.u1f, R.drawable.b1, R.drawable.b2};
		assertEquals(names.length, list.getAdapter().getCount());
		for (int p = 0; p < names.length; p++) {
			View row = list.getAdapter().getView(p, null, list);
			assertEquals(names[p], ((TextView) row.findViewById(R.id.list_cell_subtitle_text)).getText().toString());
			// The click goes to the row view itself, not through performItemClick, so each row
			// must carry its own click listener.
			row.performClick();
			Intent plan = shadowOf(floors).getNextStartedActivity();
			assertEquals(About4.class.getName(), plan.getComponent().getClassName());
			assertEquals(plans[p], plan.getIntExtra("imgcontent", 0));
		}
		// Row 6 is 1F, and its sub-line text must match exactly.
		TextView rooms = (TextView) list.getAdapter().getView(6, null, list).findViewById(R.id.list_cell_subtitle_text_sub);
		assertEquals("총무과 고객지원실 외솔회의실 대강당 어린이집", rooms.getText().toString());

		list.getAdapter().getView(0, null, list).performClick();
		Intent toPlan = shadowOf(floors).getNextStartedActivity();
		About4 plan = Robolectric.buildActivity(About4.class, toPlan).setup().get();
		assertEquals(R.drawable.u7f, shown(plan, R.id.imgcontent));
		plan.findViewById(R.id.homebutton).performClick();
		assertEquals(Background.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
		assertTrue(plan.isFinishing());
	}
}
