/*
 * Binds each CallList to one row. getView inflates the supplied layout only when no recycled view
 * is passed in, then fills tableimage from Icon, tabletext from Name, and subtext1 and subtext2
 * from SubStr1 and SubStr2. Count and items are read from the caller's list on each call, so the
 * owner must call notifyDataSetChanged after changing it for the ListView to see the new size.
 */
package com.KT.USE.icon3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.KT.USE.R;

import java.util.ArrayList;

/**
 * Rows of SearchMgr: Icon, Name and the two sub-lines (department and phone) in the row layout it
 * is given. The caller's list is kept, not copied.
 */
class CallListAdapter extends BaseAdapter {

	LayoutInflater Inflater;
	ArrayList<CallList> arSrc;
	int layout;

	public CallListAdapter(Context context, int alayout, ArrayList<CallList> aarSrc) {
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

	/**
	 * The id equals the position, so ids are not stable across insertions or removals.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			// The parent is used for layout params only; attachToRoot is false because the
			// ListView adds the row itself.
			convertView = Inflater.inflate(layout, parent, false);
		}
		// All four views are set on every bind, since a reused row still holds the previous item's
		// values.
		CallList item = arSrc.get(position);
		((ImageView) convertView.findViewById(R.id.tableimage)).setImageResource(item.Icon);
		((TextView) convertView.findViewById(R.id.tabletext)).setText(item.Name);
		((TextView) convertView.findViewById(R.id.subtext1)).setText(item.SubStr1);
		((TextView) convertView.findViewById(R.id.subtext2)).setText(item.SubStr2);
		return convertView;
	}
}
