package com.KT.USE.icon4;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.KT.USE.icon5.HelloItemizedOverlay;
import com.google.android.maps.OverlayItem;

/**
 * Like HelloItemizedOverlay, but the snippet holds a drawable id, and the dialog of a tapped pin
 * shows that image under its title.
 */
class CopyOfHelloItemizedOverlay extends HelloItemizedOverlay {

	public CopyOfHelloItemizedOverlay(Drawable defaultMarker, Context context) {
		super(defaultMarker, context);
	}

	@Override
	protected boolean onTap(int index) {
		OverlayItem item = mOverlays.get(index);
		ImageView img = new ImageView(mContext);
		img.setImageResource(Integer.parseInt(item.getSnippet()));
		AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
		dialog.setTitle(item.getTitle());
		dialog.setView(img);
		dialog.show();
		return true;
	}
}
