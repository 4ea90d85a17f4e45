/*
 * Follows a school search from the main menu's fifth button to one school's map. The search for
 * '중앙' lists two schools, and row 0 opens GoogleMapShow2 centred on that school with one pin. The
 * pin's tap dialog shows name and kind as its title and a description as its message. Button02 and
 * Button03 start ShowTelephony2 and ShowWeb2 with the office name, number and homepage. A second
 * search checks what a tap made during it gets, and that a school whose map gets no overlay still
 * opens.
 */
package com.KT.USE.icon5;

import static com.KT.USE.SelectMenuTest.loaded;
import static com.KT.USE.SelectMenuTest.tapRow;
import static com.KT.USE.SelectMenuTest.tapWhileSearching;
import static com.KT.USE.SelectMenuTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.KT.USE.Background;
import com.KT.USE.R;
import com.KT.USE.WebServices;
import com.KT.USE.common.ShowTelephony2;
import com.KT.USE.common.ShowWeb2;
import com.google.android.maps.MapView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 13: the school search from the main menu, and a school's map. */
@RunWith(RobolectricTestRunner.class)
public class SchoolSearchTest {

	@Rule
	public WebServices services = new WebServices();

	@Test
	public void aSchoolOpensItsMapWithCallAndHomepage() throws Exception {
		Background menu = Robolectric.buildActivity(Background.class).setup().get();
		menu.findViewById(R.id.menu5).performClick();
		SearchQuery search = Robolectric.buildActivity(SearchQuery.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		((EditText) search.findViewById(R.id.edittext)).setText("중앙");
		search.findViewById(R.id.btn1).performClick();
		ListView list = loaded(search, R.id.list, R.id.progress);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 shows the name in tabletext, the address in subtext1 and the number in subtext2.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("중앙고등학교", text(row, R.id.tabletext));
		assertEquals("예시시 중앙로 77", text(row, R.id.subtext1));
		assertEquals("230-6300", text(row, R.id.subtext2));

		GoogleMapShow2 school = Robolectric.buildActivity(GoogleMapShow2.class, tapRow(search, list, 0)).setup().get();
		MapView map = (MapView) school.findViewById(R.id.map);
		// One-microdegree tolerance, as in the office map: 35551200 is 35.5512 degrees.
		assertEquals(35551200, map.getMapCenter().getLatitudeE6(), 1);
		assertEquals(129311500, map.getMapCenter().getLongitudeE6(), 1);
		HelloItemizedOverlay pins = (HelloItemizedOverlay) map.getOverlays().get(0);
		assertEquals(1, pins.size());
		assertEquals(35551200, pins.getItem(0).getPoint().getLatitudeE6(), 1);
		assertTrue(pins.onTap(0));
		ShadowAlertDialog pin = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// The title joins the school's name and kind with ' / '.
		assertEquals("중앙초등학교 / 초등학교", pin.getTitle().toString());
		assertEquals("공립 초등학교, 24학급", pin.getMessage().toString());

		school.findViewById(R.id.Button02).performClick();
		Intent call = shadowOf(school).getNextStartedActivity();
		assertEquals(ShowTelephony2.class.getName(), call.getComponent().getClassName());
		assertEquals("중앙초등학교 교무실", call.getStringExtra("Name"));
		assertEquals("052-210-6100", call.getStringExtra("KMPhone"));
		school.findViewById(R.id.Button03).performClick();
		Intent web = shadowOf(school).getNextStartedActivity();
		assertEquals(ShowWeb2.class.getName(), web.getComponent().getClassName());
		assertEquals("http://joongang-e.school.example/", web.getStringExtra("Homepage"));

		// While the '바람' search runs, the tap still gets the school whose map was opened above.
		assertEquals("중앙초등학교", tapWhileSearching(search, "바람", search.arSubject, 1).getStringExtra("Name"));
		list = loaded(search, R.id.list, R.id.progress);
		GoogleMapShow2 noCoordinates = Robolectric.buildActivity(GoogleMapShow2.class, tapRow(search, list, 0)).setup().get();
		// The school from the '바람' result opens a map with no overlay, so the screen must cope
		// without a pin.
		assertEquals(0, ((MapView) noCoordinates.findViewById(R.id.map)).getOverlays().size());
	}
}
