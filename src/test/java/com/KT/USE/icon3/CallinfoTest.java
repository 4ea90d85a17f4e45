/*
 * Checks Callinfo's department list, and that each row starts Callinfosub with that department's
 * section URL and the icon and button drawables the staff list is to use.
 */
package com.KT.USE.icon3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.KT.USE.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the department list. */
@RunWith(RobolectricTestRunner.class)
public class CallinfoTest {

	@Test
	public void eachDepartmentOpensItsStaffList() {
		Callinfo depts = Robolectric.buildActivity(Callinfo.class, new Intent().putExtra("Caller", "SelectMenu")).setup().get();
		ListView list = (ListView) depts.findViewById(R.id.list);
		// No WebServices rule and no wait here: the progress bar is already GONE and the rows are
		// there as soon as setup() returns.
		assertEquals(View.GONE, depts.findViewById(R.id.show_list_progressbar).getVisibility());
		// keyDept values in row order, not numeric order; row 0 is the department whose text is
		// checked at the end.
		String[] keys = {"D14", "D11", "D0", "D5", "D2", "D7", "D12", "D1", "D9", "D13", "D8", "D10", "D6"};
		assertEquals(keys.length, list.getAdapter().getCount());
		for (int p = 0; p < keys.length; p++) {
			// Each click goes to a fresh view from getView, so the row's click handling must be
			// attached there rather than through the ListView's item listener.
			list.getAdapter().getView(p, null, list).performClick();
			Intent staff = shadowOf(depts).getNextStartedActivity();
			assertEquals(Callinfosub.class.getName(), staff.getComponent().getClassName());
			assertEquals("http://m.directory.example/xml/section_xml.jsp?keyDept=" + keys[p], staff.getStringExtra("url"));
			assertEquals(R.drawable.icon11_list_icon_sub, staff.getIntExtra("intLinstIcon", 0));
			assertEquals(R.drawable.phone_bt, staff.getIntExtra("intListButton", 0));
		}
		TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.list_cell_non_accessory_text);
		assertEquals("공보담당관", first.getText().toString());
	}
}
