/*
 * Lists a building's floors from 7F down to B2F, each with its facilities, and opens About4 with
 * that floor's image when a row is tapped. onCreate builds the nine ListItem entries in display
 * order and hands them to ListAdapter. ListAdapter inflates list_cell_subtitle rows and binds the
 * icon, floor label and facility text. The row position decides which drawable goes into the
 * "imgcontent" extra, so the order of the list and the switch in getView must match. Home returns
 * the launching Intent as an OK result; back only closes.
 */
package com.KT.USE.icon1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.KT.USE.R;

import java.util.ArrayList;

public class buildinginfo extends Activity {

	/**
	 * Filled once in onCreate and shared with the adapter by reference, so its order is the row
	 * order.
	 */
	ArrayList<ListItem> aryItem;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list3);

		ImageView bkImg = (ImageView) findViewById(R.id.list_background);
		bkImg.setImageResource(R.drawable.androiduse);
		

		Button back = (Button) findViewById(R.id.list_back_button);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		Button btn = (Button) findViewById(R.id.list_back_home_button);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendingHome();
				finish();
			}
		});

		// Items are added top floor first, so index 0 is 7F and index 8 is B2F.
		aryItem = new ArrayList<ListItem>();
		// 각 항목 추가
		ListItem li = new ListItem(R.drawable.icon11_list_icon, "7F",
				"휴게라운지 식당", R.drawable.icon11_list_button);

		aryItem.add(li);
		
		ListItem li1 = new ListItem(R.drawable.icon11_list_icon, "6F",
				"학교시설단 방송실 선진학습실 행정과 재정과 예결산협의실",
				R.drawable.icon11_list_button);

		aryItem.add(li1);

		ListItem li2 = new ListItem(R.drawable.icon11_list_icon, "5F",
				"미래인재교육과  컴퓨터교육실 기록관 여성휴게실 취업지원센터",
				R.drawable.icon11_list_button);

		aryItem.add(li2);

		ListItem li3 = new ListItem(R.drawable.icon11_list_icon, "4F",
				"창의인성교육과 교육과정운영과 교원인사과 평생교육체육과 중회의실",
				R.drawable.icon11_list_button);
		aryItem.add(li3);
		
		ListItem li4 = new ListItem(R.drawable.icon11_list_icon, "3F",
				"교육감실 부교육감실 감사관실 위원회실 행정국장실 교육국장실 소회의실",
				R.drawable.icon11_list_button);

		aryItem.add(li4);

		ListItem li5 = new ListItem(R.drawable.icon11_list_icon, "2F",
				"정책관실 상황실 중회의실 공보팀 기자실 학교안전공제회 발간실 체력단련실",
				R.drawable.icon11_list_button);

		aryItem.add(li5);

		ListItem li6 = new ListItem(R.drawable.icon11_list_icon, "1F",
				"총무과 고객지원실 외솔회의실 대강당 어린이집",
				R.drawable.icon11_list_button);

		aryItem.add(li6);

		ListItem li7 = new ListItem(R.drawable.icon11_list_icon, "B1F",
				 "고사관리실 교육금고 대강당 중앙제어실 지하주차장",
				    R.drawable.icon11_list_button);

		aryItem.add(li7);

		ListItem li8 = new ListItem(R.drawable.icon11_list_icon, "B2F",
				"전기실 기계실 지하주차장",
				R.drawable.icon11_list_button);

		aryItem.add(li8);

		// Each row is built from list_cell_subtitle.
		ListAdapter la = new ListAdapter(this, R.layout.list_cell_subtitle,
				aryItem);
		// ListCell을 붙여줄 layout을 Adapter를 이용하여 1:1 결합
		ListView lv = (ListView) findViewById(R.id.list);
		lv.setAdapter(la);

	}

	/**
	 * Returns the launching Intent with RESULT_OK so the caller can tell a home press from a back
	 * press.
	 */
	public void sendingHome() {
		Intent i = getIntent();
		setResult(RESULT_OK, i);
	}

	/**
	 * Adapts the ArrayList to the ListView: getCount, getItem and getItemId all work by list
	 * index, and the item id is the position itself.
	 */
	class ListAdapter extends BaseAdapter {

		Context context;
		ArrayList<ListItem> arylst;
		int layout;
		// 레이아웃 XML을 읽어들이기 위한 객체
		LayoutInflater Inflater;

		public ListAdapter(Context cont, int pLayout,
				ArrayList<ListItem> pAry) {
			context = cont;
			arylst = pAry;
			layout = pLayout;
			// XML 레이아웃을 View 타입으로 Customize
			Inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Reuses the recycled row view when the ListView passes one, otherwise inflates a new one.
		 * Every field and the click listener are set again on each call, because a recycled row
		 * still holds the previous row's content.
		 */
		public View getView(final int position, View v, ViewGroup parent) {

			if (v == null)
				v = Inflater.inflate(layout, parent, false);

			ImageView img = (ImageView) v
					.findViewById(R.id.list_cell_subtitle_image);
			img.setImageResource(arylst.get(position).icon);

			TextView txt = (TextView) v
					.findViewById(R.id.list_cell_subtitle_text);
			txt.setText(arylst.get(position).subject);
			txt.setTextColor(Color.MAGENTA);

			TextView txt2 = (TextView) v
					.findViewById(R.id.list_cell_subtitle_text_sub);

			txt2.setText(arylst.get(position).subtitle);
			txt2.setTextColor(Color.BLUE);

			RelativeLayout rl = (RelativeLayout) v
					.findViewById(R.id.list_cell_subtitle);
	

			// The listener captures this call's position and is replaced on each bind; keeping an
			// old one on a recycled view would open the wrong floor.
			rl.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// Any exception from building or starting the Intent is caught below and shown
					// in a long toast with its message.
					try {
						Intent i = new Intent(context, About4.class);
						// Positions 0 to 8 match the nine items in the order they were added. For
						// example, tapping the fourth row (position 3, "4F") sends R.drawable.u4f.
						switch (position) {
						

						case 0:
							i.putExtra("imgcontent", R.drawable.u7f);
							break;
							
						case 1:
							i.putExtra("imgcontent", R.drawable.u6f);
							break;
							
						case 2:
							i.putExtra("imgcontent", R.drawable.u5f);
							break;
							
							
						case 3:
							i.putExtra("imgcontent", R.drawable.u4f);
							break;
							
							
							
						case 4:
							i.putExtra("imgcontent", R.drawable.u3f);
							break;
						case 5:
							i.putExtra("imgcontent", R.drawable.u2f);
							break;
							
						case 6:
							i.putExtra("imgcontent", R.drawable.u1f);
							break;
							
							
						case 7:
							i.putExtra("imgcontent", R.drawable.b1);
							break;
							
							
						case 8:
							i.putExtra("imgcontent", R.drawable.b2);
							break;
						}
						
						context.startActivity(i);
					}
					catch (Exception e) {
						String ex="Intent Exception(예외발생): "+e;
						Toast.makeText(context, ex , Toast.LENGTH_LONG).show();
					}
				}
			});

			return v;
		}

		public int getCount() {
			return arylst.size();
		}

		public Object getItem(int position) {
			return arylst.get(position);
		}

		public long getItemId(int position) {
			return position;
		}
	}

	/**
	 * Holds one row: an icon resource, the floor label, the facility text and a button resource.
	 */
	class ListItem {
		int icon;
		String subject;
		String subtitle;
		int btn;

		ListItem(int pIcon, String pName, String pSub, int pBtn) {
			icon = pIcon;
			subject = pName;
			subtitle = pSub;
			btn = pBtn;
		}
	}

}
