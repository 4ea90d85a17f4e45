/*
 * Shows a street map centred on coordinates taken from the intent, with one fixed pushpin item
 * added through addGeo. CoorY is read as latitude and CoorX as longitude, both in decimal degrees,
 * and converted to the integer microdegrees that GeoPoint takes. The progress bar is shown during
 * setup and hidden when the map framework calls isRouteDisplayed.
 */
package com.KT.USE.icon4;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.KT.USE.R;
import com.KT.USE.icon5.HelloItemizedOverlay;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

public class GoogleMapShow extends MapActivity {
	
	HelloItemizedOverlay itemizedoverlay = null	;
	CopyOfHelloItemizedOverlay itemized2 = null;
	
	ProgressBar progressbar;
	GeoPoint p;
	
 	@Override
 	public void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		setContentView(R.layout.googlemap);
 		String coorxStr = getIntent().getExtras().getString("CoorX");
 		String cooryStr = getIntent().getExtras().getString("CoorY");
 		int backImgValue = getIntent().getExtras().getInt("BackImg");
 		ImageView bkImg = (ImageView) findViewById(R.id.backimg);
		bkImg.setImageResource(backImgValue);
 		
 		Button homeBtn = (Button)findViewById(R.id.homebutton);
		homeBtn.setOnClickListener(new Button.OnClickListener() { 
			public void onClick(View v) {
				sendingHome();
				finish() ;
			}
		});
		
		Button btn = (Button)findViewById(R.id.backbutton);
		btn.setOnClickListener(new Button.OnClickListener() { 
			public void onClick(View v) {
				finish() ;
			}
		});

		progressbar = (ProgressBar)findViewById(R.id.progress);
		progressbar.setBackgroundColor(Color.DKGRAY);
 		progressbar.setVisibility(View.VISIBLE);
 		
 		MapView map = (MapView) findViewById(R.id.map) ;
		map.setSatellite(false);		
		MapController mapControl = map.getController();
		mapControl.setZoom(16);
		
		map.setBuiltInZoomControls(true);	
		
		// Degrees times 1E6, truncated toward zero: 35.562569 gives 35562569. A non-numeric extra
		// throws NumberFormatException here.
		int lat = (int) (Double.parseDouble(cooryStr) * 1E6);
		int lon = (int) (Double.parseDouble(coorxStr) * 1E6);

		GeoPoint gp = new GeoPoint(lat, lon);
		mapControl.setCenter(gp);
		mapControl.animateTo(gp);
		
		List<Overlay> mapOverlays = map.getOverlays();
		
	    Drawable drawable = this.getResources().getDrawable(R.drawable.red_pushpin);
	    
	    itemized2 = new CopyOfHelloItemizedOverlay(drawable, this);
		// Double.parseDouble trims surrounding whitespace, so the leading space in the longitude
		// string is accepted.
		addGeo("본관",   "35.562569", " 129.302443"		, "예시시 중앙로 1", R.drawable.building);
		
		mapOverlays.add(itemized2);
	}
 	
	/**
	 * Only sets RESULT_OK with the starting intent; the home button's listener then finishes the
	 * activity.
	 */
	public void sendingHome() {
    	Intent i = getIntent();
    	setResult(RESULT_OK,i);
   	}
 	
	public void addGeo(final String selectedName, final String selectedLat, final String selectedLon, final String selectedAddr, int selectedImg) {

		GeoPoint point2 = new GeoPoint((int)(Double.parseDouble(selectedLat) * 1E6), (int)(Double.parseDouble(selectedLon) * 1E6));
		
		// The drawable resource id travels as the item's snippet, in decimal text, because
		// OverlayItem takes only strings.
		String  imgStr = Integer.toString(selectedImg);
		OverlayItem overlayitem2 = new OverlayItem(point2, selectedName + " / " + selectedAddr, imgStr );

		itemized2.addOverlay(overlayitem2);
		
	}	
	
	/**
	 * MapActivity asks this whether a route is displayed. None is, so it returns false, and the
	 * call is also used as the point to hide the progress bar.
	 */
	protected boolean isRouteDisplayed() {
		progressbar.setVisibility(View.GONE);
		return false;
	}
}
