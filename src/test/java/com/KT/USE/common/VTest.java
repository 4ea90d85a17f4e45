/*
 * Checks V.WifiCheck against faked connectivity: it must answer WIFI when the wifi network is
 * available, MOBILE when only mobile is, and an empty string otherwise, including when no wifi
 * NetworkInfo exists at all.
 */
package com.KT.USE.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Job 17: V's network check. */
@RunWith(RobolectricTestRunner.class)
public class VTest {

	static NetworkInfo radio(int type, boolean available) {
		// Both networks report CONNECTED in every case, so only the available flag can decide the
		// answer.
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, available, NetworkInfo.State.CONNECTED);
	}

	@Test
	public void wifiCheckPrefersWifiThenMobileElseEmpty() {
		Context c = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean[][] cases = {{true, true}, {false, true}, {false, false}};
		String[] answers = {"WIFI", "MOBILE", ""};
		for (int k = 0; k < cases.length; k++) {
			shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, radio(ConnectivityManager.TYPE_WIFI, cases[k][0]));
			shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, radio(ConnectivityManager.TYPE_MOBILE, cases[k][1]));
			assertEquals(answers[k], V.WifiCheck(c));
		}
		// A null wifi entry, with mobile still unavailable from the last case, must not throw and
		// must give the empty answer.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		assertEquals("", V.WifiCheck(c));
	}
}
