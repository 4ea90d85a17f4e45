// Stand-in for the Google Maps add-on's MapActivity, which no registry serves: a plain Activity
// that asks the subclass isRouteDisplayed() once it is shown, as the map framework does.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();

	@Override
	protected void onResume() {
		super.onResume();
		isRouteDisplayed();
	}
}
