/*
 * Shows the same kind of WebView screen as ShowWeb, but creates portrait in layout infoshow3 and
 * wires the buttons differently: back closes the screen, and home starts the Background activity
 * before closing. The address comes from the "Homepage" extra and the background from "BackImg"
 * or, in landscape, "BackImgLand". LoadActivity must follow setContentView, since it finds views
 * by id and stores the WebView and progress bar in fields that the listeners and MyWebClient read
 * later.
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

import com.KT.USE.Background;
import com.KT.USE.R;

public class ShowWeb2 extends Activity {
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
           
		// The portrait layout is infoshow3 here. Only a landscape screen gets infoshow_land.
		if (orient!= Configuration.ORIENTATION_LANDSCAPE
				) {
			setContentView(R.layout.infoshow3);
			backImgValue = getIntent().getExtras().getInt("BackImg");
			ImageView bkImg = (ImageView) findViewById(R.id.backimg);
			bkImg.setImageResource(backImgValue);
		} else {
			setContentView(R.layout.infoshow_land);
			// There is no fallback here, so a missing "BackImgLand" reads as 0.
			backImgValue = getIntent().getExtras().getInt("BackImgLand");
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
				// Closes the screen rather than stepping back in the page history.
				finish();
			}
		});

		progressbar = (ProgressBar) findViewById(R.id.progress);
		progressbar.setBackgroundColor(Color.DKGRAY);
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
	 * Rotating back to portrait inflates infoshow, not the infoshow3 chosen in onCreate. Each
	 * branch rebuilds the WebView through LoadActivity, which reloads the Homepage extra from the
	 * start.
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
			 	backImgValue = getIntent().getExtras().getInt("BackImgLand");
				ImageView bkImg = (ImageView) findViewById(R.id.backimg);
				bkImg.setImageResource(backImgValue);
				LoadActivity();
			}
		
	}
	

	public void sendingHome() {
		// Starts Background and sets no result, so a caller waiting for one gets RESULT_CANCELED
		// when finish() runs.
		Intent i = new Intent(this, Background.class);
		 startActivity(i);
	}

	class MyWebClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Keeps each link inside this WebView; returning true marks the URL as handled.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Hides whichever progress bar LoadActivity stored last.
			progressbar.setVisibility(View.GONE);
		}
	}
}
