/*
 * Runs the same checks on ShowTelephony and ShowTelephony2, which take the title and the number
 * under different extra keys. The dialog must show both, the call button and the call key must
 * dial the edited number, and cancel or back must finish the screen.
 */
package com.KT.USE.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.KT.USE.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 14: the two call dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ShowTelephonyTest {

	@Test
	public void callButtonAndCallKeyCallTheEditedNumberAndCancelOrBackCloses() {
		// Each row is the screen class, the extra key for the title and the extra key for the
		// number.
		Object[][] screens = {{ShowTelephony.class, "uName", "Tel"}, {ShowTelephony2.class, "Name", "KMPhone"}};
		for (Object[] s : screens) {
			Intent i = new Intent().putExtra((String) s[1], "행정과").putExtra((String) s[2], "052-210-5400");
			Activity screen = Robolectric.buildActivity(((Class<?>) s[0]).asSubclass(Activity.class), i).setup().get();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals("행정과", shadowOf(dialog).getTitle().toString());
			EditText number = (EditText) dialog.findViewById(R.id.show_telephony_view_edittext);
			assertEquals("052-210-5400", number.getText().toString());

			// The number is edited in the dialog so the checks below prove the dialed number comes
			// from the EditText, not the extra.
			number.setText("052-210-5401");
			dialog.findViewById(R.id.show_telephony_view_call_button).performClick();
			Intent call = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals("tel:052-210-5401", call.getDataString());

			// The call key must dial too, using the edited text.
			assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_CALL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CALL)));
			assertEquals("tel:052-210-5401", shadowOf(screen).getNextStartedActivity().getDataString());

			dialog.findViewById(R.id.show_telephony_view_cancel_button).performClick();
			assertFalse(dialog.isShowing());
			assertTrue(screen.isFinishing());

			// A second instance is built because cancel already finished the first; the looper is
			// idled so any finish posted by back runs before the check.
			Activity left = Robolectric.buildActivity(((Class<?>) s[0]).asSubclass(Activity.class), i).setup().get();
			ShadowDialog.getLatestDialog().onBackPressed();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(left.isFinishing());
		}
	}
}
