/*
 * Keeps map pins in mOverlays and serves them to ItemizedOverlay through size and createItem. A
 * tap builds an AlertDialog titled with the pin's title and hands the snippet to showSnippet,
 * which subclasses may override to change the dialog body.
 */
package com.KT.USE.icon5;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * The pins of a map, all with one marker. A tap on a pin shows a dialog with its title and its
 * snippet as text.
 */
public class HelloItemizedOverlay extends ItemizedOverlay<OverlayItem> {

	protected ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
	protected Context mContext;

	public HelloItemizedOverlay(Drawable defaultMarker, Context context) {
		super(defaultMarker);
		mContext = context;
	}

	public void addOverlay(OverlayItem overlay) {
		mOverlays.add(overlay);
		// populate must follow every add so ItemizedOverlay re-reads size and createItem; without
		// it a new pin is not drawn or tappable.
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return mOverlays.get(i);
	}

	@Override
	public int size() {
		return mOverlays.size();
	}

	@Override
	public boolean onTap(int index) {
		// index comes from ItemizedOverlay and matches createItem's numbering, so it addresses the
		// same pin in mOverlays.
		OverlayItem item = mOverlays.get(index);
		AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
		dialog.setTitle(item.getTitle());
		showSnippet(dialog, item.getSnippet());
		dialog.show();
		// Returning true marks the tap as handled.
		return true;
	}

	/** Puts the tapped pin's snippet into its dialog, here as text. */
	protected void showSnippet(AlertDialog.Builder dialog, String snippet) {
		dialog.setMessage(snippet);
	}
}
