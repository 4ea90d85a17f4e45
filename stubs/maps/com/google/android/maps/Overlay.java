// Stand-in for the Google Maps add-on's Overlay: something a MapView holds in its overlay list.
package com.google.android.maps;

/**
 * Empty here; the Maps add-on's Overlay has drawing and tap methods.
 */
public abstract class Overlay {
}
