/*
 * Feeds a ListView one row per MySelectMenuInfoItem. getCount and getItem read the shared list on
 * every call. getView inflates the given row layout only when no recycled view arrives, then
 * writes the item's Name into tabletext.
 */
package com.KT.USE;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Menu rows of SelectMenu: each item's Name in the row layout's tabletext. The caller's list is
 * kept, not copied.
 */
class MySelectMenuInfoListAdapter extends BaseAdapter {

	LayoutInflater Inflater;
	ArrayList<MySelectMenuInfoItem> arSrc;
	int layout;

	public MySelectMenuInfoListAdapter(Context context, int alayout, ArrayList<MySelectMenuInfoItem> aarSrc) {
		Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arSrc = aarSrc;
		layout = alayout;
	}

	public int getCount() {
		return arSrc.size();
	}

	/**
	 * Returns the Name string, not the item, so getItemAtPosition on the ListView yields the row's
	 * text.
	 */
	public String getItem(int position) {
		return arSrc.get(position).Name;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old text until it is overwritten below, so tabletext must be
		// set on every call.
		if(convertView == null) {
			convertView = Inflater.inflate(layout, parent, false);
		}
		TextView txt = (TextView) convertView.findViewById(R.id.tabletext);
		txt.setText(arSrc.get(position).Name);
		return convertView;
	}
}
