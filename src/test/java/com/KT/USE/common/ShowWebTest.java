/*
 * Both web screens get the same Intent and must load its Homepage into R.id.web and its BackImg
 * into R.id.backimg, as assertLoaded checks. ShowWeb then keeps link navigation inside its
 * WebView, maps its back button to WebView back and returns RESULT_OK on home. ShowWeb2's home
 * button starts Background and its back button closes the screen.
 */
package com.KT.USE.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.KT.USE.Background;
import com.KT.USE.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 15: the two web screens. */
@RunWith(RobolectricTestRunner.class)
public class ShowWebTest {

	/**
	 * Static and shared by both tests; neither test changes it.
	 */
	static Intent page = new Intent().putExtra("Homepage", "http://www.school.example/").putExtra("BackImg", R.drawable.backimg1);

	static void assertLoaded(Activity web) {
		assertEquals("http://www.school.example/", shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
		ImageView back = (ImageView) web.findViewById(R.id.backimg);
		assertEquals(R.drawable.backimg1, shadowOf(back.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void showWebStepsBackInThePageAndHomeReturnsOk() {
		ShowWeb web = Robolectric.buildActivity(ShowWeb.class, page).setup().get();
		assertLoaded(web);
		WebView view = (WebView) web.findViewById(R.id.web);
		// Calling the client directly simulates a link tap, and getUrl then shows the page stayed
		// in this view.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.school.example/news");
		assertEquals("http://www.school.example/news", view.getUrl());
		// canGoBack is forced true so the back button has history to step through instead of
		// finishing.
		shadowOf(view).setCanGoBack(true);
		web.findViewById(R.id.backbutton).performClick();
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		assertFalse(web.isFinishing());
		web.findViewById(R.id.homebutton).performClick();
		assertTrue(web.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
	}

	@Test
	public void showWeb2BackClosesAndHomeOpensTheMenu() {
		ShowWeb2 web = Robolectric.buildActivity(ShowWeb2.class, page).setup().get();
		assertLoaded(web);
		web.findViewById(R.id.homebutton).performClick();
		assertEquals(Background.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

		ShowWeb2 other = Robolectric.buildActivity(ShowWeb2.class, page).setup().get();
		other.findViewById(R.id.backbutton).performClick();
		assertTrue(other.isFinishing());
	}
}
