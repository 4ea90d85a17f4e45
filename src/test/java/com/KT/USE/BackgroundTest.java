/*
 * Robolectric tests of the Background main menu. Each of the six buttons is clicked, and the
 * target and extras of the Intent it started are checked. The back key's confirm dialog is then
 * driven through its positive button. The field initializer builds a fresh Background for each
 * test, and press returns whatever Intent the shadow recorded after a click.
 */
package com.KT.USE;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.KT.USE.icon4.GoogleMapShow;
import com.KT.USE.icon5.SearchQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 3: the main menu. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	Background menu = Robolectric.buildActivity(Background.class).setup().get();

	/**
	 * The shadow's queue yields null when the click started nothing, so the caller's getComponent
	 * would then throw.
	 */
	Intent press(int id) {
		menu.findViewById(id).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void eachButtonOpensItsScreen() {
		// Each row is the button id, the expected Menu array length, MenuNum and the BackImg
		// drawable; for example, menu1 must send a four-entry menu with MenuNum 1.
		int[][] selects = {{R.id.menu1, 4, 1, R.drawable.sub_main_1}, {R.id.menu2, 2, 2, R.drawable.sub_main_2},
				{R.id.menu3, 3, 3, R.drawable.sub_main_3}};
		for (int[] s : selects) {
			Intent i = press(s[0]);
			assertEquals(SelectMenu.class.getName(), i.getComponent().getClassName());
			assertEquals(s[1], i.getStringArrayExtra("Menu").length);
			assertEquals(s[2], i.getIntExtra("MenuNum", 0));
			assertEquals(s[3], i.getIntExtra("BackImg", 0));
		}
		Intent map = press(R.id.menu4);
		assertEquals(GoogleMapShow.class.getName(), map.getComponent().getClassName());
		// CoorX is expected with its leading space, exactly as the menu sends it.
		assertArrayEquals(new String[] {"35.562569", " 129.302443"},
				new String[] {map.getStringExtra("CoorY"), map.getStringExtra("CoorX")});
		Intent search = press(R.id.menu5);
		assertEquals(SearchQuery.class.getName(), search.getComponent().getClassName());
		assertEquals(R.layout.two_subtitle, search.getIntExtra("LayoutXml", 0));
		Intent web = press(R.id.menu6);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://mnews.example/m3", web.getDataString());
	}

	@Test
	public void backAsksAndYesLeavesForTheHomeScreen() {
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("어플을 종료하시겠습니까?", shadowOf(ask).getMessage().toString());
		assertTrue(!menu.isFinishing());

		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs work the dialog click posted, before finishing and the home
		// Intent are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
		Intent home = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
