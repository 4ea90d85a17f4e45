/*
 * Reuses the parent overlay's pin list and tap dialog, and overrides only showSnippet, so the
 * dialog shows an ImageView in place of message text.
 */
package com.KT.USE.icon4;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.KT.USE.icon5.HelloItemizedOverlay;

/**
 * Like HelloItemizedOverlay, but the snippet holds a drawable id, and the dialog of a tapped pin
 * shows that image under its title.
 */
class CopyOfHelloItemizedOverlay extends HelloItemizedOverlay {

	public CopyOfHelloItemizedOverlay(Drawable defaultMarker, Context context) {
		super(defaultMarker, context);
	}

	@Override
	protected void showSnippet(AlertDialog.Builder dialog, String snippet) {
		ImageView img = new ImageView(mContext);
		// The snippet must be a decimal resource id; any other text makes parseInt throw
		// NumberFormatException while the tap is handled.
		img.setImageResource(Integer.parseInt(snippet));
		dialog.setView(img);
	}
}
