/*
 * Builds ShowWeb2 from hand-made Intents and checks what it shows, how it treats a script's
 * dialogs and what its file button does. open() always sets FileR1 and an encoded dataHTML, and
 * adds File1 only when one is given, which decides between a page URL and the inline HTML.
 * pressFile() taps the file button, waits for the progress dialog to close and returns the
 * Activity started, if any. The download tests check that Intent and the file saved under FOLDER,
 * then delete the file.
 */
package com.KT.USE.icon2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.KT.USE.R;
import com.KT.USE.WebServices;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Job 16: the attachment viewer. */
@RunWith(RobolectricTestRunner.class)
public class ShowWeb2Test {

	/**
	 * Download address; the tests append a file name, as in downFile=safety.hwp, and pass the
	 * result as FileR1.
	 */
	static final String LINK = "http://m.schoolboard.example/board/download.jsp?downFile=";
	static final File FOLDER = new File("/mnt/sdcard/download");

	@Rule
	public WebServices services = new WebServices();

	@Before
	public void up() {
		// Made before each test so the folder exists whatever an earlier test or run did.
		FOLDER.mkdirs();
	}

	static ShowWeb2 open(String file1, String fileR1) {
		Intent i = new Intent().putExtra("FileR1", fileR1).putExtra("dataHTML", "%3Cb%3E%EC%95%88%EB%82%B4%3C%2Fb%3E");
		return Robolectric.buildActivity(ShowWeb2.class, file1 == null ? i : i.putExtra("File1", file1)).setup().get();
	}

	/** Presses the file button and waits for the download thread to dismiss its dialog. */
	static Intent pressFile(ShowWeb2 web) throws InterruptedException {
		web.findViewById(R.id.show_web_view_file).performClick();
		// Taken right after the click, the latest dialog is the one shown while the download runs.
		Dialog progress = ShadowDialog.getLatestDialog();
		// Waits at most 400 times 25 ms, idling the main looper so a posted dismissal can run; the
		// assertion below fails if the dialog is still showing after that.
		for (int i = 0; i < 400 && progress.isShowing(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(progress.isShowing());
		// Null when nothing was started, which the refusal test relies on.
		return shadowOf(web).getNextStartedActivity();
	}

	@Test
	public void showsTheFilePageOrElseTheInlineHtml() {
		WebView page = (WebView) open("http://m.schoolboard.example/board/view.jsp", "").findViewById(R.id.show_web_view);
		assertEquals("http://m.schoolboard.example/board/view.jsp", shadowOf(page).getLastLoadedUrl());
		WebView inline = (WebView) open(null, "").findViewById(R.id.show_web_view);
		assertTrue(shadowOf(inline).getLastLoadDataWithBaseURL().data.contains("<b>안내</b>"));
	}

	@Test
	public void backOnAScriptsAlertOrConfirmLetsTheScriptGoOn() {
		WebView page = (WebView) open("http://m.schoolboard.example/board/view.jsp", "").findViewById(R.id.show_web_view);
		WebChromeClient chrome = shadowOf(page).getWebChromeClient();
		for (int kind = 0; kind < 2; kind++) {
			JsResult result = new JsResult(null);
			// Kind 0 sends an alert and kind 1 a confirm; both handlers must return true, taking
			// over the dialog themselves.
			assertTrue(kind == 0 ? chrome.onJsAlert(page, "", "저장되었습니다", result) : chrome.onJsConfirm(page, "", "지울까요?", result));
			// Backing out of the dialog must cancel the JsResult, checked two lines below.
			ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(shadowOf(result).wasCancelled());
		}
	}

	@Test
	public void theFileButtonDownloadsAndHandsTheFileOnByType() throws Exception {
		String[][] files = {{"safety.hwp", "application/hwp"}, {"check.xls", "application/vnd.ms-excel"}};
		for (String[] f : files) {
			File saved = new File(FOLDER, f[0]);
			saved.delete();
			Intent view = pressFile(open(f[0], LINK + f[0]));
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(f[1], view.getType());
			assertEquals("file://" + saved.getPath(), view.getDataString());
			assertTrue(new String(Files.readAllBytes(saved.toPath()), "UTF-8").startsWith(f[0].endsWith("hwp") ? "HWP" : "XLS"));
			saved.delete();
		}
	}

	@Test
	public void aNameOutsideTheFolderIsRefusedAndNoViewerGivesAToast() throws Exception {
		// With ../ the name would resolve to /mnt/sdcard/escape.hwp, outside FOLDER: nothing may
		// be started and no such file may appear, even though FileR1 names safety.hwp.
		assertNull(pressFile(open("../escape.hwp", LINK + "safety.hwp")));
		assertFalse(new File("/mnt/sdcard/escape.hwp").exists());

		// With this set, Robolectric throws ActivityNotFoundException when no activity resolves a
		// started Intent, the case that must end in the toast below.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		pressFile(open("safety.hwp", LINK + "safety.hwp"));
		assertEquals("해당파일을 실행할 수 있는 어플리케이션이 없습니다.\n파일을 열 수 없습니다.", ShadowToast.getTextOfLatestToast());
		new File(FOLDER, "safety.hwp").delete();
	}
}
