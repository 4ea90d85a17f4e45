/*
 * Shows the "imgcontent" image over the "BackImg" background from the launching Intent, in layout
 * imageview2. Unlike About, the content image keeps the layout's own padding and scale type. Home
 * returns the launching Intent with RESULT_OK before closing; back only closes.
 */
package com.KT.USE.icon1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.KT.USE.R;

public class About2 extends Activity {
	int	img2;
	int	backImgValue;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.imageview2);
		
		// getExtras() must be non-null; a missing key reads as 0.
		backImgValue = getIntent().getExtras().getInt("BackImg");
		ImageView bkImg = (ImageView) findViewById(R.id.backimg);
		bkImg.setImageResource(backImgValue);
		
		img2 = getIntent().getExtras().getInt("imgcontent");
		ImageView	Img1 = (ImageView) findViewById(R.id.imgcontent);
		Img1.setImageResource(img2);
		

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
				finish();
			}
		});
		

	}
	
	public void sendingHome() {
		Intent i = getIntent();
		setResult(RESULT_OK, i);
	}
}
