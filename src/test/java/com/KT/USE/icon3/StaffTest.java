/*
 * Reaches the third main menu's three screens through open(): row 0 is the department list, row 1
 * the staff search SearchMgr and row 2 the district search SearchMgr2. The department tests go on
 * to Callinfosub, whose rows open a dialog that places calls, and check that a bad answer leaves
 * it empty. The search tests fill the edit text and press btn1 through search(). They then check
 * the rows, a match's page in InfomationShow2 and the home button's result chain. They also check
 * what a tap made during a running search gets.
 */
package com.KT.USE.icon3;

import static com.KT.USE.SelectMenuTest.fromMenu;
import static com.KT.USE.SelectMenuTest.loaded;
import static com.KT.USE.SelectMenuTest.tapRow;
import static com.KT.USE.SelectMenuTest.tapWhileSearching;
import static com.KT.USE.SelectMenuTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.KT.USE.R;
import com.KT.USE.WebServices;
import com.KT.USE.SelectMenu;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 8, 10 and 11: a department's staff, the staff search and the district search. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

	@Rule
	public WebServices services = new WebServices();

	/** Opens the third main menu's row, as the user does. */
	static Activity open(int row) throws Exception {
		SelectMenu menu = fromMenu(R.id.menu3).get();
		Intent next = tapRow(menu, loaded(menu, R.id.list, R.id.show_list_progressbar), row);
		// The screen class comes from the tapped row's Intent, so one helper serves all three
		// rows.
		Class<?> screen = Class.forName(next.getComponent().getClassName());
		return Robolectric.buildActivity(screen.asSubclass(Activity.class), next).setup().get();
	}

	static ListView search(Activity screen, String keyword) throws Exception {
		((EditText) screen.findViewById(R.id.edittext)).setText(keyword);
		screen.findViewById(R.id.btn1).performClick();
		// The search screens wait on the progress id, where the menu and Callinfosub use
		// show_list_progressbar.
		return loaded(screen, R.id.list, R.id.progress);
	}

	@Test
	public void aDepartmentListsItsStaffAndARowCallsThem() throws Exception {
		Callinfo depts = (Callinfo) open(0);
		ListView deptList = (ListView) depts.findViewById(R.id.list);
		deptList.getAdapter().getView(0, null, deptList).performClick();
		Callinfosub staff = Robolectric.buildActivity(Callinfosub.class, shadowOf(depts).getNextStartedActivity()).setup().get();

		ListView list = loaded(staff, R.id.list, R.id.show_list_progressbar);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("김민수", text(row, R.id.list_cell_subtitle_text));
		// The second line joins team, rank and number in one string; the dialog below is given
		// only the number, 052-210-5301.
		assertEquals("팀:공보팀, 직급:사무관, T:052-210-5301", text(row, R.id.list_cell_subtitle_text_sub));

		row.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("052-210-5301", ((EditText) dialog.findViewById(R.id.show_telephony_view_edittext)).getText().toString());
		dialog.findViewById(R.id.show_telephony_view_call_button).performClick();
		// The call button starts two Intents, a dial and then a call, read back in that order;
		// both carry tel: with the same number.
		Intent dial = shadowOf(staff).getNextStartedActivity();
		Intent call = shadowOf(staff).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:052-210-5301", call.getDataString());
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:052-210-5301", dial.getDataString());
	}

	@Test
	public void aDepartmentThatFailsShowsNoRowsAndNoSpinner() throws Exception {
		Callinfo depts = (Callinfo) open(0);
		ListView deptList = (ListView) depts.findViewById(R.id.list);
		deptList.getAdapter().getView(0, null, deptList).performClick();
		Intent first = shadowOf(depts).getNextStartedActivity();
		Callinfosub loadedFirst = Robolectric.buildActivity(Callinfosub.class, first).setup().get();
		// The unchanged Intent loads 2 rows, so the failures below come from the url alone.
		assertEquals(2, loaded(loadedFirst, R.id.list, R.id.show_list_progressbar).getAdapter().getCount());

		// In ServiceStub the first path matches no SERVICES entry and gets a 404, and the second
		// is a download, answered with the file's bytes rather than an XML list.
		String[] failing = {"http://m.directory.example/xml/gone.jsp", "http://m.schoolboard.example/board/download.jsp?downFile=safety.hwp"};
		for (String url : failing) {
			// A copy of the working Intent with only url replaced, so the icon and button extras
			// stay the same.
			Callinfosub staff = Robolectric.buildActivity(Callinfosub.class, new Intent(first).putExtra("url", url)).setup().get();
			ListView list = loaded(staff, R.id.list, R.id.show_list_progressbar);
			// The spinner must be hidden even though the load failed.
			assertEquals(View.GONE, staff.findViewById(R.id.show_list_progressbar).getVisibility());
			assertEquals(0, list.getAdapter().getCount());
		}
	}

	@Test
	public void staffSearchOpensAMatchAndHomeThereClosesTheSearch() throws Exception {
		SearchMgr search = (SearchMgr) open(1);
		ListView list = search(search, "김");
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("김하늘", text(row, R.id.tabletext));
		assertEquals("행정과", text(row, R.id.subtext1));
		assertEquals("052-210-5402", text(row, R.id.subtext2));

		Intent match = tapRow(search, list, 1);
		InfomationShow2 person = Robolectric.buildActivity(InfomationShow2.class, match).setup().get();
		String html = shadowOf((WebView) person.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("부서 : 행정과") && html.contains("이름 : 김하늘") && html.contains("공문서 접수"));
		person.findViewById(R.id.phonebutton).performClick();
		Intent dial = shadowOf(person).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:052-210-5402", dial.getDataString());

		person.findViewById(R.id.homebutton).performClick();
		// Home ends InfomationShow2 with RESULT_OK; that result, handed back to SearchMgr by
		// receiveResult, must make SearchMgr finish with RESULT_OK too, so the whole chain closes.
		assertEquals(Activity.RESULT_OK, shadowOf(person).getResultCode());
		shadowOf(search).receiveResult(match, Activity.RESULT_OK, shadowOf(person).getResultIntent());
		assertTrue(search.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
	}

	@Test
	public void noMatchGivesAnEmptyListAndARefusedAnswerKeepsTheList() throws Exception {
		SearchMgr search = (SearchMgr) open(1);
		assertEquals(2, search(search, "김").getAdapter().getCount());
		// An empty keyword is the refused case, since ServiceStub answers an empty keyWord with
		// 400: the two rows of the last search must stay.
		assertEquals(2, search(search, "").getAdapter().getCount());
		// A keyword found in no record gives an empty list, so 0 rows.
		assertEquals(0, search(search, "없는이름").getAdapter().getCount());
	}

	@Test
	public void aSearchShowsItsRowsOnlyWhenDoneAndRunsOneAtATime() throws Exception {
		SearchMgr search = (SearchMgr) open(1);
		assertEquals(2, search(search, "김").getAdapter().getCount());
		Intent shown = tapWhileSearching(search, "박", search.arSubject, 1);
		// Downloaded, not yet handed to the UI thread: the list and its taps still have the old rows.
		assertEquals(2, ((ListView) search.findViewById(R.id.list)).getAdapter().getCount());
		assertEquals("김민수", shown.getStringExtra("uName"));
		// Once the '박' search is handed over, the list holds its 1 row and btn1 is enabled again.
		assertEquals(1, loaded(search, R.id.list, R.id.progress).getAdapter().getCount());
		assertTrue(search.findViewById(R.id.btn1).isEnabled());
	}

	@Test
	public void districtSearchDialsAMatch() throws Exception {
		SearchMgr2 search = (SearchMgr2) open(2);
		ListView list = search(search, "교육지원");
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("김도윤", text(list.getAdapter().getView(1, null, list), R.id.tabletext));
		// In the district search a row tap starts ACTION_DIAL at once, with no page in between.
		Intent dial = tapRow(search, list, 0);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:052-220-1101", dial.getDataString());
		// A tap made during the '한지민' search still gets 052-220-1101, the number row 0 dialled
		// above, and the new list then shows 1 row.
		assertEquals("tel:052-220-1101", tapWhileSearching(search, "한지민", search.arSubject, 1).getDataString());
		assertEquals(1, loaded(search, R.id.list, R.id.progress).getAdapter().getCount());
	}
}
