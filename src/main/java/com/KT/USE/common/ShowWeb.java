/*
 * Shows the page named by the launching Intent's "Homepage" extra in a WebView, over a background
 * image from the "BackImg" or "BackImgLand" int extra. onCreate and onConfigurationChanged each
 * pick a layout by orientation, set the background and then call LoadActivity. LoadActivity must
 * run after setContentView, because it finds the buttons, progress bar and WebView by id. It
 * stores the WebView and progress bar in the mWeb and progressbar fields, so the click listeners
 * and MyWebClient, which read those fields later, act on the views of the current layout.
 */
package com.KT.USE.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.KT.USE.R;

public class ShowWeb extends Activity {
	WebView mWeb;
	ProgressBar	progressbar;
	String 		attchedFileUrl="";
	String		fileName="";
	int			backImgValue;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager wm = getWindowManager();
        if(wm != null)
        {
           // the configuration's orientation, which an upside-down portrait screen keeps
           int orient = getResources().getConfiguration().orientation;
           
		// Only a landscape screen gets infoshow_land.
		if (
				orient!= Configuration.ORIENTATION_LANDSCAPE
				) {
			setContentView(R.layout.infoshow);
			// getExtras() must be non-null here; a missing "BackImg" key reads as 0.
			backImgValue = getIntent().getExtras().getInt("BackImg");
			ImageView bkImg = (ImageView) findViewById(R.id.backimg);
			bkImg.setImageResource(backImgValue);
		} else {
			setContentView(R.layout.infoshow_land);
			// In landscape a missing "BackImgLand" falls back to the portrait "BackImg" resource
			// id.
			backImgValue = getIntent().getExtras().getInt("BackImgLand", getIntent().getExtras().getInt("BackImg"));
			ImageView bkImg = (ImageView) findViewById(R.id.backimg);
			bkImg.setImageResource(backImgValue);
		}
		LoadActivity();
		}
	}

	public void LoadActivity() {
		Button homeBtn = (Button) findViewById(R.id.homebutton);
		homeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendingHome();
				finish();
			}
		});

		Button btn = (Button) findViewById(R.id.backbutton);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Steps back through the WebView's own page history instead of closing the screen.
				mWeb.goBack();
			}
		});

		progressbar = (ProgressBar) findViewById(R.id.progress);
		progressbar.setBackgroundColor(Color.DKGRAY);
		// Shown at every layout load and hidden again by MyWebClient.onPageFinished.
		progressbar.setVisibility(View.VISIBLE);

		String value = getIntent().getExtras().getString("Homepage");

		mWeb = (WebView) findViewById(R.id.web);
		mWeb.setWebViewClient(new MyWebClient());
		WebSettings set = mWeb.getSettings();
		set.setJavaScriptEnabled(true);
		set.setBuiltInZoomControls(true); 
		mWeb.loadUrl(value);
	}
	
	
	/**
	 * Called only when the manifest lets this activity handle orientation changes itself.
	 * Re-inflating the layout creates a new WebView, so LoadActivity loads the Homepage extra from
	 * the start. An orientation that is neither portrait nor landscape leaves the screen as it is.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		 if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
		{ 
		 	setContentView(R.layout.infoshow);
			backImgValue = getIntent().getExtras().getInt("BackImg");
			ImageView bkImg = (ImageView) findViewById(R.id.backimg);
			bkImg.setImageResource(backImgValue);
			LoadActivity();
			}
	
		 else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{ 
		 
		  setContentView(R.layout.infoshow_land);
		 	backImgValue = getIntent().getExtras().getInt("BackImgLand", getIntent().getExtras().getInt("BackImg"));
			ImageView bkImg = (ImageView) findViewById(R.id.backimg);
			bkImg.setImageResource(backImgValue);
			LoadActivity();
			}
	}
	

	public void sendingHome() {
		Intent i = getIntent();
		// Hands the launching Intent, with its extras, back to the caller's onActivityResult with
		// RESULT_OK once the following finish() runs.
		setResult(RESULT_OK, i);
	}

	class MyWebClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads each link in this same WebView, and returning true marks the URL as handled so
			// no other app opens it.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progressbar.setVisibility(View.GONE);
		}
	}
}
