// Stand-in for the Google Maps add-on's MapController: it keeps the centre and zoom level that it
// is given, for its MapView to report.
package com.google.android.maps;

public class MapController {
	GeoPoint center;
	int zoom;

	public int setZoom(int zoomLevel) {
		zoom = zoomLevel;
		return zoom;
	}

	public void setCenter(GeoPoint point) {
		center = point;
	}

	/**
	 * Jumps at once here, unlike the Maps add-on, which animates the move.
	 */
	public void animateTo(GeoPoint point) {
		center = point;
	}
}
