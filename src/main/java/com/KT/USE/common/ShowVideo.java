/*
 * Plays one video full screen with the platform media controls. The "type" extra picks how the
 * "url" extra is read: a stream address, a file path, or a raw resource id. A touch on the video
 * briefly shows a button that jumps back to the Background screen. Errors and an unknown type are
 * reported in a toast.
 */
package com.KT.USE.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import com.KT.USE.Background;
import com.KT.USE.R;

public class ShowVideo extends Activity {
	private WebView browser;
	private ProgressBar progressbar;
	/**
	 * Assigned after the touch listener is registered, and the listener reads it only when a touch
	 * happens.
	 */
	Button btn;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Window features must be requested before setContentView; otherwise the platform throws.
		this.getWindow().requestFeature(Window.FEATURE_PROGRESS);
		this.setContentView(R.layout.show_video_view);
		// The constant passed (4) matches neither Configuration orientation value, so the helper's
		// last branch requests sensor orientation.
		ShowVideo.setActivityOrientation(this,ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		final View videoView = findViewById(R.id.show_video_view_video);
		videoView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The button is visible only after a finger-down event; the next move or up event
				// hides it again.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					btn.setVisibility(View.VISIBLE);
				} else {
					btn.setVisibility(View.INVISIBLE);
				}
				// Returning false lets the VideoView still receive the touch, for example to
				// toggle its media controller.
				return false;
			}
		});
		btn = (Button) findViewById(R.id.show_video_view_next_button);
		btn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ShowVideo.this, Background.class);
				// CLEAR_TOP finishes the activities above an existing Background in the task, this
				// one included.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		progressbar = (ProgressBar) findViewById(R.id.show_video_view_progressbar);
		progressbar.setVisibility(View.VISIBLE);
		// If "type" is missing, getString returns null, and startsWith throws a
		// NullPointerException; the catch below shows it in a toast.
		Bundle extras = getIntent().getExtras();
		try {
			VideoView vv = (VideoView) findViewById(R.id.show_video_view_video);
			MediaController mc = new MediaController(this);
			mc.setAnchorView(vv);
			vv.setMediaController(mc);
			String type = extras.getString("type");
			// The prefixes are checked in order, so "https" also takes this branch and is parsed
			// as a URI.
			if (type.startsWith("http")) {
				Uri uri = Uri.parse(extras.getString("url"));
				vv.setVideoURI(uri);
			} else if (type.startsWith("sdcard")) {
				String sUrl = extras.getString("url");
				vv.setVideoPath(sUrl);
			} else if (type.startsWith("data")) {
				String sUrl = extras.getString("url");
				vv.setVideoPath(sUrl);
			} else if (type.startsWith("raw")) {
				int iUrl = extras.getInt("url");
				Uri uri = Uri.parse("android.resource://" + getPackageName()
						+ "/" + iUrl);
				vv.setVideoURI(uri);
			} else if (type.startsWith("assets")) {
				String sUrl = extras.getString("url");
				vv.setVideoPath(sUrl);
			} else {
				// An unknown type shows a toast and returns early, with nothing playing and the
				// progress bar still visible.
				String ex = "동영상 유형 및 경로를 지정해 주십시오.";
				Toast.makeText(this, ex, Toast.LENGTH_SHORT).show();
				return;
			}
			vv.requestFocus();
			vv.start();
			// Seeking to 0 right after start makes playback begin from the first frame.
			vv.seekTo(0);
			// The bar is hidden as soon as playback is requested, without waiting for the video to
			// load.
			progressbar.setVisibility(View.GONE);
		} catch (Exception e) {
			// Any failure while setting up the source or controls ends here, with the exception
			// text shown in a long toast.
			String ex = "Intent Exception(예외발생): " + e;
			Toast.makeText(this, ex, Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Maps the Configuration landscape and portrait values to the matching requested orientation
	 * and all other values to sensor orientation. It sets the request only when it would change.
	 */
	private static void setActivityOrientation(Activity activity, int preferenceOrientation) {
		if (preferenceOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else if (preferenceOrientation == Configuration.ORIENTATION_PORTRAIT) {
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only the superclass handling has an effect, because both orientation cases are empty.
		super.onConfigurationChanged(newConfig);
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			break;
		}
	}
}
