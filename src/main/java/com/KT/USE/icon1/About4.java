/*
 * Shows an image page in layout imageview4, which buildinginfo opens with a floor image in
 * "imgcontent". Unlike About through About3, the home button starts the Background activity
 * instead of returning a result, then closes this screen.
 */
package com.KT.USE.icon1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.KT.USE.Background;
import com.KT.USE.R;

public class About4 extends Activity {
	int	img4;
	int	backImgValue;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageview4);
		
		// buildinginfo puts only "imgcontent", so when launched from there this read returns 0.
		backImgValue = getIntent().getExtras().getInt("BackImg");
		ImageView bkImg = (ImageView) findViewById(R.id.backimg);
		bkImg.setImageResource(backImgValue);
		
		img4 = getIntent().getExtras().getInt("imgcontent");
		ImageView	Img1 = (ImageView) findViewById(R.id.imgcontent);
		Img1.setImageResource(img4);
		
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
		 // Starts Background and sets no result for whoever launched this screen.
		 Intent i = new Intent(this, Background.class);
		 startActivity(i);
		
	}
	
}
