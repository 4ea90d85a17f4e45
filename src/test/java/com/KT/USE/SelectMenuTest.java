package com.KT.USE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.KT.USE.icon1.About;
import com.KT.USE.icon1.About2;
import com.KT.USE.icon1.About3;
import com.KT.USE.icon1.buildinginfo;
import com.KT.USE.icon2.InfomationView;
import com.KT.USE.icon3.Callinfo;
import com.KT.USE.icon3.SearchMgr;
import com.KT.USE.icon3.SearchMgr2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Job 4: the sub-menu list that the main menu's first three buttons open. */
@RunWith(RobolectricTestRunner.class)
public class SelectMenuTest {

	/** Opens SelectMenu the way the main menu's button opens it. */
	public static ActivityController<SelectMenu> fromMenu(int button) {
		// Drives SelectMenu the way the main menu opens it. fromMenu clicks a Background button
		// and replays the Intent that click started. loaded waits for the list's progress bar to
		// hide, and tapRow clicks a row and returns what it started. assertOpens checks each row's
		// label and the screen and extras its tap sends, while the second test checks which
		// results close the list. The helpers are public static so tests of other screens can
		// reuse them.
		Background menu = Robolectric.buildActivity(Background.class).setup().get();
		menu.findViewById(button).performClick();
		// The replayed Intent is exactly what Background sent, so Menu, MenuNum and BackImg come
		// from the real button.
		return Robolectric.buildActivity(SelectMenu.class, shadowOf(menu).getNextStartedActivity()).setup();
	}

	/** Waits for the list's worker thread and its update on the UI thread. */
	public static ListView loaded(Activity a, int listId, int progressId) throws InterruptedException {
		// Up to 400 rounds of 25 ms, about 10 s, idling the main looper each round so the UI
		// update posted by the worker can run; on timeout the list is returned anyway and the
		// caller's count check fails.
		for (int i = 0; i < 400 && a.findViewById(progressId).getVisibility() != View.GONE; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return (ListView) a.findViewById(listId);
	}

	public static Intent tapRow(Activity a, ListView list, int position) {
		// A fresh row view is built for the click, and position is passed as the row id too.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadowOf(a).getNextStartedActivity();
	}

	/** Searches for keyword over the shown rows and taps row 0 when the new rows are downloaded but not yet shown. */
	public static Intent tapWhileSearching(Activity screen, String keyword, List<?> downloaded, int count) throws InterruptedException {
		((EditText) screen.findViewById(R.id.edittext)).setText(keyword);
		View search = screen.findViewById(R.id.btn1);
		search.performClick();
		// The search button must be disabled while a search runs. The wait below does not idle the
		// main looper, so the update that would show the new rows has not run when row 0 is
		// tapped.
		assertFalse(search.isEnabled());
		for (int i = 0; i < 400 && downloaded.size() != count; i++) {
			Thread.sleep(25);
		}
		return tapRow(screen, (ListView) screen.findViewById(R.id.list), 0);
	}

	public static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	void assertOpens(int button, Object[][] rows) throws Exception {
		SelectMenu select = fromMenu(button).get();
		ListView list = loaded(select, R.id.list, R.id.show_list_progressbar);
		assertEquals(rows.length, list.getAdapter().getCount());
		for (int p = 0; p < rows.length; p++) {
			// Each row is built fresh with a null convertView, and its tabletext is compared to
			// the label in column 2.
			assertEquals(rows[p][2], text(list.getAdapter().getView(p, null, list), R.id.tabletext));
			Intent child = tapRow(select, list, p);
			assertEquals(((Class<?>) rows[p][0]).getName(), child.getComponent().getClassName());
			
			// Column 1 is an int for image pages, checked as imgcontent; a String for list pages,
			// checked as Url plus the two_subtitle layout; or null when no extra is checked.
			if (rows[p][1] instanceof Integer) assertEquals(rows[p][1], child.getIntExtra("imgcontent", 0));
			if (rows[p][1] instanceof String) {
				assertEquals(rows[p][1], child.getStringExtra("Url"));
				assertEquals(R.layout.two_subtitle, child.getIntExtra("LayoutXml", 0));
			}
		}
	}

	@Test
	public void eachMenuRowOpensItsScreen() throws Exception {
		assertOpens(R.id.menu1, new Object[][] {{About.class, R.drawable.insa, "인사말"}, {About2.class, R.drawable.eduguide, "교육지표"},
				{About3.class, R.drawable.gigu, "기구안내"}, {buildinginfo.class, null, "청사안내"}});
		assertOpens(R.id.menu2, new Object[][] {
				{InfomationView.class, "http://m.schoolboard.example/xml/notice_xml.jsp?cPage=", "공지사항"},
				{InfomationView.class, "http://m.schoolboard.example/xml/exam_xml.jsp?cPage=", "시험소식"}});
		assertOpens(R.id.menu3, new Object[][] {{Callinfo.class, null, "부서안내"}, {SearchMgr.class, null, "직원검색"},
				{SearchMgr2.class, null, "지원청검색"}});
	}

	@Test
	public void homeReturnsOkAndOnlyAChildsOkClosesTheList() throws Exception {
		ActivityController<SelectMenu> c = fromMenu(R.id.menu1);
		SelectMenu select = c.get();
		ListView list = loaded(select, R.id.list, R.id.show_list_progressbar);
		Intent about = tapRow(select, list, 0);

		// A canceled child result must leave the list open; only RESULT_OK finishes it.
		shadowOf(select).receiveResult(about, Activity.RESULT_CANCELED, null);
		assertFalse(select.isFinishing());
		shadowOf(select).receiveResult(about, Activity.RESULT_OK, null);
		assertTrue(select.isFinishing());

		SelectMenu other = fromMenu(R.id.menu2).get();
		other.findViewById(R.id.list_back_home_button).performClick();
		assertTrue(other.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
		// The home button's result carries the MenuNum of the button that opened the list, here 2.
		assertEquals(2, shadowOf(other).getResultIntent().getIntExtra("MenuNum", 0));
	}
}
