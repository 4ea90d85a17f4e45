/*
 * Tests IntroPage as the launcher starts it, with the WebServices rule around each test. launch
 * resolves the launcher Intent's class through the package manager, so the tests follow whatever
 * activity the manifest names. waitForStart polls the application shadow for the next started
 * Intent. The timings require at least three seconds before ShowVideo and nearly seven more before
 * Background, and after a click or back nothing may start later.
 */
package com.KT.USE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;


import com.KT.USE.common.ShowVideo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** Job 1: the launcher's screen, IntroPage, as the phone starts it. */
@RunWith(RobolectricTestRunner.class)
public class IntroPageTest {

	@Rule
	public WebServices services = new WebServices();

	static ActivityController<? extends Activity> launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass fails fast if the launcher component is not an Activity.
		Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(main, launcher).setup();
	}

	static Intent waitForStart(long millis) throws InterruptedException {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		long end = System.currentTimeMillis() + millis;
		Intent next;
		// Polls every 50 ms until an Intent arrives or the deadline passes, and returns null on
		// timeout; the Intents come from the application-wide shadow, so starts from any activity
		// count.
		while ((next = app.getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		return next;
	}

	@Test
	public void leftAloneItPlaysTheIntroThenOpensTheMenu() throws Exception {
		long start = System.currentTimeMillis();
		Activity intro = launch().get();
		assertEquals(IntroPage.class, intro.getClass());

		Intent video = waitForStart(5000);
		long shown = System.currentTimeMillis();
		assertTrue(shown - start >= 3000);
		assertEquals(ShowVideo.class.getName(), video.getComponent().getClassName());
		assertEquals("raw", video.getStringExtra("type"));
		assertEquals(R.raw.intro, video.getIntExtra("url", 0));

		Intent menu = waitForStart(9000);
		assertEquals(Background.class.getName(), menu.getComponent().getClassName());
		// The second wait is measured from when the video Intent was seen, so at least 6900 ms
		// must pass between the two starts.
		assertTrue(System.currentTimeMillis() - shown >= 6900);
	}

	@Test
	public void itsButtonOpensTheMenuAndSkipsTheVideo() throws Exception {
		Activity intro = launch().get();
		intro.findViewById(R.id.intro).performClick();

		Intent menu = shadowOf(intro).getNextStartedActivity();
		assertEquals(Background.class.getName(), menu.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, menu.getFlags());
		// A null after 3.5 seconds means no delayed start fired after the click.
		assertNull(waitForStart(3500));
	}

	@Test
	public void leavingItWithBackOpensNothingLater() throws Exception {
		ActivityController<? extends Activity> intro = launch();
		intro.get().onBackPressed();
		assertTrue(intro.get().isFinishing());
		intro.pause().stop().destroy();
		// Destroying the controller before waiting checks that leaving with back also stops any
		// pending start.
		assertNull(waitForStart(3500));
	}
}
