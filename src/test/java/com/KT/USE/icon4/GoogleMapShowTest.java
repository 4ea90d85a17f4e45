/*
 * Opens GoogleMapShow the way the main menu's fourth button does and checks what it leaves in the
 * MapView: centre, zoom, one pin overlay and a hidden progress bar. It then taps the pin,
 * expecting a dialog titled with the pin's title that shows the building image, and presses home.
 */
package com.KT.USE.icon4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.KT.USE.Background;
import com.KT.USE.R;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 12: the office map, opened from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class GoogleMapShowTest {

	@Test
	public void theMapCentresOnTheOfficeWithItsPin() {
		Background menu = Robolectric.buildActivity(Background.class).setup().get();
		menu.findViewById(R.id.menu4).performClick();
		GoogleMapShow map = Robolectric.buildActivity(GoogleMapShow.class, shadowOf(menu).getNextStartedActivity()).setup().get();

		MapView view = (MapView) map.findViewById(R.id.map);
		GeoPoint centre = view.getMapCenter();
		// A tolerance of one microdegree, 35562569 being 35.562569 degrees, so a degree value
		// rounded to E6 either way still passes.
		assertEquals(35562569, centre.getLatitudeE6(), 1);
		assertEquals(129302443, centre.getLongitudeE6(), 1);
		assertEquals(16, view.getZoomLevel());
		assertEquals(View.GONE, map.findViewById(R.id.progress).getVisibility());

		assertEquals(1, view.getOverlays().size());
		CopyOfHelloItemizedOverlay pins = (CopyOfHelloItemizedOverlay) view.getOverlays().get(0);
		assertEquals(1, pins.size());
		assertEquals("본관 / 예시시 중앙로 1", pins.getItem(0).getTitle());
		assertEquals(35562569, pins.getItem(0).getPoint().getLatitudeE6(), 1);

		// onTap must return true, meaning the tap is handled, and must open the dialog read next.
		assertTrue(pins.onTap(0));
		ShadowAlertDialog shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("본관 / 예시시 중앙로 1", shown.getTitle().toString());
		ImageView img = (ImageView) shown.getView();
		assertEquals(R.drawable.building, shadowOf(img.getDrawable()).getCreatedFromResId());

		map.findViewById(R.id.homebutton).performClick();
		// Home must finish the map with RESULT_OK.
		assertTrue(map.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
	}
}
