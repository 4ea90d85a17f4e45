/*
 * Shows a fixed list of thirteen department names, all with the same icon and button image, in the
 * list2 layout. Back only finishes. Home first sets RESULT_OK with the launching intent as the
 * result, then finishes. The list is built once in onCreate and never changes afterwards.
 */
package com.KT.USE.icon3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.KT.USE.R;

import java.util.ArrayList;

public class Callinfo extends Activity {
	
	/**
	 * Built in onCreate and handed to the adapter, which reads its rows from it.
	 */
	ArrayList<ListItem> aryItem;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.list2);
		ImageView iv = (ImageView) findViewById(R.id.list_background);
		// This screen uses a fixed bar_3 background rather than one from the intent.
		iv.setImageResource(R.drawable.bar_3);
		
		Button back = (Button) findViewById(R.id.list_back_button);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		Button btn = (Button) findViewById(R.id.list_back_home_button);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The result is set before finish so it is part of what the caller receives when
				// this activity closes.
				sendingHome();
				finish();
			}
		});
		
		aryItem = new ArrayList<ListItem>();
		
		// The order in which rows are added is the order shown, top to bottom.
		ListItem li = new ListItem(R.drawable.icon11_list_icon, "공보담당관", R.drawable.icon11_list_button );
		aryItem.add(li);
		ListItem li1 = new ListItem(R.drawable.icon11_list_icon, "정책관", R.drawable.icon11_list_button );
		aryItem.add(li1);
		ListItem li2 = new ListItem(R.drawable.icon11_list_icon, "감사관", R.drawable.icon11_list_button );
		aryItem.add(li2);
		ListItem li3 = new ListItem(R.drawable.icon11_list_icon, "학교시설단", R.drawable.icon11_list_button );
		aryItem.add(li3);
		
		ListItem li4 = new ListItem(R.drawable.icon11_list_icon, "교육과정운영과", R.drawable.icon11_list_button );
		aryItem.add(li4);
		ListItem li5 = new ListItem(R.drawable.icon11_list_icon, "창의인성교육과", R.drawable.icon11_list_button );
		aryItem.add(li5);
		ListItem li6 = new ListItem(R.drawable.icon11_list_icon, "교원인사과", R.drawable.icon11_list_button );
		aryItem.add(li6);
		ListItem li7 = new ListItem(R.drawable.icon11_list_icon, "미래인재교육과", R.drawable.icon11_list_button );
		aryItem.add(li7);
		
		ListItem li8 = new ListItem(R.drawable.icon11_list_icon, "평생교육체육과", R.drawable.icon11_list_button );
		aryItem.add(li8);
		ListItem li9 = new ListItem(R.drawable.icon11_list_icon, "학생생활교육과", R.drawable.icon11_list_button );
		aryItem.add(li9);
		ListItem li10 = new ListItem(R.drawable.icon11_list_icon, "총무과", R.drawable.icon11_list_button );
		aryItem.add(li10);
		
		ListItem li11 = new ListItem(R.drawable.icon11_list_icon, "행정과", R.drawable.icon11_list_button );
		aryItem.add(li11);
		ListItem li12 = new ListItem(R.drawable.icon11_list_icon, "재정과", R.drawable.icon11_list_button );
		aryItem.add(li12);
		
		// Each row is drawn with the list_cell_non_accessory layout.
		ListAdapter la = new ListAdapter( this, R.layout.list_cell_non_accessory,  aryItem );
		ListView lv = (ListView) findViewById( R.id.list );
		lv.setAdapter( la );

	}
	
	public void sendingHome() {
		// Hands back the very intent this activity was started with, as the result data.
		Intent i = getIntent();

		setResult(Activity.RESULT_OK, i);

	}
}
