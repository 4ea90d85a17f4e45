/*
 * Feeds a ListView from a list of MyGeoItem, inflating each row from the given layout and filling
 * in an icon, a title and two subtitles. getItem returns only the row's name and getItemId the
 * position, while getSubItem1 and getSubItem2 return the subtitles. The list reference is kept
 * rather than copied, so changes a caller makes to it show up after the adapter is notified.
 */
package com.KT.USE.icon5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.KT.USE.R;

import java.util.ArrayList;

class MyGeoListAdapter extends BaseAdapter {
	
	Context maincon;
	LayoutInflater Inflater;
	ArrayList<MyGeoItem> arSrc;
	int layout;

	public MyGeoListAdapter(Context context, int alayout, ArrayList<MyGeoItem> aarSrc){
		maincon = context;
		Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arSrc = aarSrc;
		layout = alayout;
	}

	public int getCount() {
		return arSrc.size();
	}

	public String getItem(int position) {
		return arSrc.get(position).Name;
	}

	public long getItemId(int position) {
		return position;
	}
	
	public String getSubItem1(int position) {
		return arSrc.get(position).SubStr1;
	}
	
	public String getSubItem2(int position) {
		return arSrc.get(position).SubStr2;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when one is given. Inflating with attachToRoot false leaves it
		// to the ListView to add the row.
		if(convertView == null) {
			convertView = Inflater.inflate(layout, parent, false);
		}
		
		// Each view is looked up by id and skipped when the layout lacks it, so layouts with fewer
		// fields still work.
		ImageView img = (ImageView) convertView.findViewById(R.id.tableimage);
		if(img != null) {
			img.setImageResource(arSrc.get(position).Icon);
		}
		
		TextView txt = (TextView) convertView.findViewById(R.id.tabletext);
		if(txt != null) {
			txt.setText(arSrc.get(position).Name);
		}	        
		
		
		TextView subTxt1 = (TextView) convertView.findViewById(R.id.subtext1);
		TextView subTxt2 = (TextView) convertView.findViewById(R.id.subtext2);
		if(subTxt1 != null) {
			subTxt1.setText(arSrc.get(position).SubStr1);
			
		}
		if(subTxt2 != null) {
			subTxt2.setText(arSrc.get(position).SubStr2);
		}
		return convertView;
	}	
}
