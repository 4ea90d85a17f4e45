/*
 * Shows one school on a map from intent extras and offers buttons to call it or open its homepage.
 * Coordinates arrive as decimal-degree strings, with CoorY as latitude and CoorX as longitude.
 * When either is empty the map is left uncentred and without a pin. Otherwise the point is centred
 * and one item is added through addGeo to a HelloItemizedOverlay: its title is the name and
 * SchGroup, and its snippet is the File extra. Home and sendingHome both start Background as a new
 * activity rather than returning a result, while Back only finishes.
 */
package com.KT.USE.icon5;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.KT.USE.Background;
import com.KT.USE.R;
import com.KT.USE.common.ShowTelephony2;
import com.KT.USE.common.ShowWeb2;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

public class GoogleMapShow2 extends MapActivity {
	
	HelloItemizedOverlay itemizedoverlay = null	;
	
	ProgressBar progressbar;
	GeoPoint p;
	
 	@Override
 	public void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		setContentView(R.layout.googlemap2);
 		// Name, KMPhone and Homepage are final because the click listeners below capture them.
 		final String nameStr = getIntent().getExtras().getString("Name");
 		String coorxStr = getIntent().getExtras().getString("CoorX");
 		String cooryStr = getIntent().getExtras().getString("CoorY");
 		String schGroupStr = getIntent().getExtras().getString("SchGroup");
 		String infoStr = getIntent().getExtras().getString("File");
 		final String TelStr = getIntent().getExtras().getString("KMPhone");
 		final String homepageStr = getIntent().getExtras().getString("Homepage");
 		int backImgValue = getIntent().getExtras().getInt("BackImg");
 		ImageView bkImg = (ImageView) findViewById(R.id.backimg);
		bkImg.setImageResource(backImgValue);
 		Button homeBtn = (Button)findViewById(R.id.homebutton);
		homeBtn.setOnClickListener(new Button.OnClickListener() { 
			public void onClick(View v) {
				Intent i= new Intent(GoogleMapShow2.this, Background.class);
				startActivity(i);
			}
		});
		
		Button btn = (Button)findViewById(R.id.backbutton);
		btn.setOnClickListener(new Button.OnClickListener() { 
			public void onClick(View v) {
				finish() ;
			}
		});
		
		Button call = (Button)findViewById(R.id.Button02);
		call.setOnClickListener(new Button.OnClickListener() { 
			public void onClick(View v) {
				Intent i = new Intent(GoogleMapShow2.this, ShowTelephony2.class);
				// The number passed on is TelStr with a fixed prefix, so "123-4567" becomes
				// "052-123-4567", and the name gets a fixed suffix.
				i.putExtra("Name", nameStr+" 교무실");
				i.putExtra("KMPhone", "052-"+TelStr);
				startActivityForResult(i,0);
				
			}
		});
		
		Button home = (Button)findViewById(R.id.Button03);
		home.setOnClickListener(new Button.OnClickListener() { 
			public void onClick(View v) {
				Intent i = new Intent(GoogleMapShow2.this, ShowWeb2.class);
				i.putExtra("Homepage", homepageStr);
				startActivityForResult(i,0);
				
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
		
		// A school without coordinates gets the map with no centre and no pin.
		if (cooryStr.length() == 0 || coorxStr.length() == 0)
			return;

		// For example "35.5" times 1E6 gives 35500000. A non-empty but non-numeric string throws
		// NumberFormatException here.
		int lat = (int) (Double.parseDouble(cooryStr) * 1E6);
		int lon = (int) (Double.parseDouble(coorxStr) * 1E6);

		GeoPoint gp = new GeoPoint(lat, lon);
		mapControl.setCenter(gp);
		mapControl.animateTo(gp);
		
		List<Overlay> mapOverlays = map.getOverlays();
		
	    Drawable drawable = this.getResources().getDrawable(R.drawable.red_pushpin);
	    
	    itemizedoverlay = new HelloItemizedOverlay(drawable, this);
	    // The latitude string goes into the selectedLat slot and the longitude into selectedLon,
	    // matching the GeoPoint argument order in addGeo.
	    addGeo(nameStr,   cooryStr,  coorxStr, schGroupStr, infoStr, TelStr, homepageStr);
		
		mapOverlays.add(itemizedoverlay);
	}
 	
	public void sendingHome() {
		Intent i = new Intent(GoogleMapShow2.this, Background.class);
		startActivity(i);
   	}
 	
	public void addGeo(String selectedName, String selectedLat, String selectedLon, String selectedSchGroup, String selectedInfo, final String selectedTel, final String selectedHomepage) {

		// The strings are parsed again here, which yields the same point as the map centre set in
		// onCreate.
		GeoPoint point = new GeoPoint((int)(Double.parseDouble(selectedLat) * 1E6), (int)(Double.parseDouble(selectedLon) * 1E6));
		
		OverlayItem overlayitem = new OverlayItem(point, selectedName + " / " + selectedSchGroup, selectedInfo);
		itemizedoverlay.addOverlay(overlayitem);
		
	}

	/**
	 * No route is drawn, so this returns false, and the framework's call is also used to hide the
	 * progress bar.
	 */
	protected boolean isRouteDisplayed() {
		progressbar.setVisibility(View.GONE);
		return false;
	}
}
