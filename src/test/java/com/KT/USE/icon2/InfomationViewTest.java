/*
 * Walks the notice and exam screens as a user would: open() taps a row of the second main menu's
 * loaded list and builds InfomationView from the Intent that tap yields. The tests then read that
 * screen's rows, open an item in InfomationShow and save attachments. download() takes the latest
 * AlertDialog, so it must come right after something raises the attachment dialog. It removes the
 * saved file both before and after reading it, so runs never see each other's files.
 */
package com.KT.USE.icon2;

import static com.KT.USE.SelectMenuTest.fromMenu;
import static com.KT.USE.SelectMenuTest.loaded;
import static com.KT.USE.SelectMenuTest.tapRow;
import static com.KT.USE.SelectMenuTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.KT.USE.R;
import com.KT.USE.WebServices;
import com.KT.USE.SelectMenu;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Job 9: the notices and exam news, from the second main menu. */
@RunWith(RobolectricTestRunner.class)
public class InfomationViewTest {

	@Rule
	public WebServices services = new WebServices();

	/**
	 * Row 0 of the menu's list gives the notice list and row 1 the exam list; the menu's own list
	 * goes through loaded() before tapRow() taps it.
	 */
	static InfomationView open(int row) throws Exception {
		SelectMenu menu = fromMenu(R.id.menu2).get();
		Intent list = tapRow(menu, loaded(menu, R.id.list, R.id.show_list_progressbar), row);
		return Robolectric.buildActivity(InfomationView.class, list).setup().get();
	}

	/** Confirms the download dialog and returns the file it saved. */
	static byte[] download(String name) throws Exception {
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("다운로드", shadowOf(ask).getTitle().toString());
		assertTrue(shadowOf(ask).getMessage().toString().contains("/sdcard/USE/" + name));
		File saved = new File("/sdcard/USE/" + name);
		// Deleted first, so a file left by an earlier run cannot satisfy the read below.
		saved.delete();
		// Clears earlier toasts, so the loop below waits for this download's completion toast
		// rather than an old one.
		ShadowToast.reset();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Polls at most 400 times 25 ms, about 10 s, and idles the main looper on each pass so a
		// toast posted from the download can run. If the toast never comes, the loop just ends,
		// and the read below fails when no file was saved.
		for (int i = 0; i < 400 && !"다운로드 완료".equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		byte[] bytes = Files.readAllBytes(saved.toPath());
		saved.delete();
		return bytes;
	}

	@Test
	public void noticesListTitleWriterAndDateAndATextOpensItsPage() throws Exception {
		InfomationView notices = open(0);
		ListView list = loaded(notices, R.id.list, R.id.progress);
		assertEquals(3, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("2027학년도 교원 인사 계획 안내", text(first, R.id.tabletext));
		assertEquals("교원인사과", text(first, R.id.subtext1));
		assertEquals("2026-12-01", text(first, R.id.subtext2));
		// Row 1's subtext1 is checked as well, so the second row must bind its own record rather
		// than repeat the first.
		assertEquals("052-210-5400", text(list.getAdapter().getView(1, null, list), R.id.subtext1));

		Intent page = tapRow(notices, list, 0);
		InfomationShow show = Robolectric.buildActivity(InfomationShow.class, page).setup().get();
		String html = shadowOf((WebView) show.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("2027학년도 교원 인사 계획 안내"));
		assertTrue(html.contains("작성자 : 교원인사과"));
		assertTrue(html.contains("<p>교원 인사 계획을 알려 드립니다.</p>"));
		// The first notice's page must keep the afile view GONE, unlike row 2's page below.
		assertEquals(View.GONE, show.findViewById(R.id.afile).getVisibility());

		InfomationView exams = open(1);
		assertEquals(2, loaded(exams, R.id.list, R.id.progress).getAdapter().getCount());
	}

	@Test
	public void attachmentsAreSavedUnderTheirName() throws Exception {
		InfomationView notices = open(0);
		ListView list = loaded(notices, R.id.list, R.id.progress);

		// An item click on row 1 raises the download dialog straight from the list, with no page
		// in between; row 2 below goes through its page instead.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("HWP stand-in attachment: winter safety lessons\n", new String(download("safety.hwp"), "UTF-8"));

		InfomationShow show = Robolectric.buildActivity(InfomationShow.class, tapRow(notices, list, 2)).setup().get();
		View afile = show.findViewById(R.id.afile);
		assertEquals(View.VISIBLE, afile.getVisibility());
		afile.performClick();
		assertEquals("XLS stand-in attachment: facility check results\n", new String(download("check.xls"), "UTF-8"));
	}
}
