/*
 * Shows a list of menu titles that arrive in the launching intent and opens a follow-up screen for
 * the tapped row. The "MenuNum" extra chooses which group of screens the row positions map to. The
 * rows are built on a worker thread and handed back to the UI thread through a Handler, which then
 * refreshes the adapter. Child screens are started for a result, so a RESULT_OK coming back closes
 * this screen as well. The home button sets RESULT_OK itself, so that result passes on to the
 * screen that opened this one.
 */
package com.KT.USE;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.KT.USE.icon1.About;
import com.KT.USE.icon1.About2;
import com.KT.USE.icon1.About3;
import com.KT.USE.icon1.buildinginfo;
import com.KT.USE.icon2.InfomationView;
import com.KT.USE.icon3.Callinfo;
import com.KT.USE.icon3.SearchMgr;
import com.KT.USE.icon3.SearchMgr2;
import com.KT.USE.sub.Infomation;

import java.util.ArrayList;

public class SelectMenu extends Activity {
	
	/**
	 * Bound to listView in onCreate and told of new rows only in updateGUI.
	 */
	MySelectMenuInfoListAdapter Adapter;
    /**
     * Created in onCreate on the UI thread, so Runnables posted from the worker thread run on the
     * UI thread.
     */
    Handler handler;
	
	ArrayList<Infomation> arGeneral = new ArrayList<Infomation> ();

	/**
	 * Filled by ShowMenu on the worker thread with one item per menuList entry, in order, and read
	 * by updateGUI only after the Handler post.
	 */
	ArrayList<MySelectMenuInfoItem> arSubject = new ArrayList<MySelectMenuInfoItem> ();
	// The rows the list shows. Only updateGUI, on the UI thread, changes them.
	ArrayList<MySelectMenuInfoItem> arShown = new ArrayList<MySelectMenuInfoItem> ();
	
	ProgressBar progressbar;

	ListView listView;

	/**
	 * Both lists are cleared at the start of every row tap.
	 */
	ArrayList<String> selectedName = new ArrayList<String> ();
	ArrayList<String> selectedUrl = new ArrayList<String> ();

	/**
	 * Row layout passed to the adapter for each list cell.
	 */
	int tableCellLayoutXML = R.layout.tablelayout;
	
	/**
	 * Replaced in onCreate by the "Menu" extra, so the launching intent must carry that string
	 * array before ShowMenu loops over it.
	 */
	String[] menuList = new String[] {};
	
    /**
     * Runs on the worker thread started at the end of onCreate.
     */
    private Runnable doBackgroudThreadProcessing = new Runnable() {  
        public void run() {  
                backgroundThreadProcessing();  
        }  
    };  
  
    //UI Thread  
    private Runnable doUpdateGUI = new Runnable() {  
        public void run() {  
                updateGUI();  
        }  
    };  

	/**
	 * Reads the extras "MenuNum", "BackImg", "Menu" and "Caller", so getExtras() must not be null
	 * here.
	 */
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.list);

		// Group 1 opens the info screens, group 2 the list views and group 3 the call and search
		// screens; any other value, or a position with no case, makes a tap do nothing. Example:
		// MenuNum 3 and row 1 open SearchMgr.
		final int menuNumValue = this.getIntent().getExtras().getInt("MenuNum");

		final int backImgValue = this.getIntent().getExtras().getInt("BackImg");

		ImageView bkImg = (ImageView)findViewById(R.id.list_background);
		bkImg.setImageResource(backImgValue);

		menuList = this.getIntent().getExtras().getStringArray("Menu");

		
		Button homeBtn = (Button)findViewById(R.id.list_back_home_button);
		// sendingHome sets RESULT_OK before finish, so the caller's onActivityResult sees OK and
		// can close as well.
		homeBtn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendingHome();
				finish();
			}
		});
		
		final Button btn = (Button)findViewById(R.id.list_back_home_button);
		btn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				sendingHome();
				finish();

			}
		});
        // Used only as the name of the worker thread.
        final String ParentName = this.getIntent().getExtras().getString("Caller");
        progressbar = (ProgressBar) findViewById(R.id.show_list_progressbar);
        progressbar.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				selectedName.clear();
				selectedUrl.clear();
				if(menuNumValue == 1){
					switch(position) {
					case 0 : {
						Intent intent = new Intent(SelectMenu.this, About.class);
			            // Each About screen gets the drawable it should show under "imgcontent".
			            intent.putExtra("imgcontent",R.drawable.insa); 
			            
			            // Every child uses request code 0, and onActivityResult does not check it.
			            startActivityForResult(intent, 0);
						
						break; 
					}
					case 1 : {
						Intent intent = new Intent(SelectMenu.this, About2.class);
			            intent.putExtra("imgcontent",R.drawable.eduguide); 
			            
			            startActivityForResult(intent, 0);
						
						break; 
					}
					case 2 : {
						Intent intent = new Intent(SelectMenu.this, About3.class);
			            intent.putExtra("imgcontent",R.drawable.gigu); 
			            
			            startActivityForResult(intent, 0);
						
						break; 
					}
					case 3 : {
						Intent intent = new Intent(SelectMenu.this, buildinginfo.class);
			            startActivityForResult(intent, 0);
						
						break; 
					}
					}
				}else if(menuNumValue == 2){
					switch(position) {
					case 0 : {
						String url="http://m.schoolboard.example/xml/notice_xml.jsp?cPage=";
						Intent intent = new Intent(SelectMenu.this, InfomationView.class);
						// The list screen gets its source address, the caller tag and the row
						// layout to use.
						intent.putExtra("Url", url);
						intent.putExtra("Caller", "SelectMenu");
						intent.putExtra("LayoutXml", R.layout.two_subtitle);
						
						startActivityForResult(intent, 0);


						break; 
					}
					case 1 : {
						String url = "http://m.schoolboard.example/xml/exam_xml.jsp?cPage=";
						Intent intent = new Intent(SelectMenu.this, InfomationView.class);
						intent.putExtra("Url", url);
						intent.putExtra("Caller", "SelectMenu");
						intent.putExtra("LayoutXml", R.layout.two_subtitle);
						
						startActivityForResult(intent, 0);

						break; 
					}
					}
				}else if(menuNumValue == 3){
					switch(position) {
					case 0 : {
						Intent intent = new Intent(SelectMenu.this, Callinfo.class);
						intent.putExtra("Caller", "SelectMenu");
						intent.putExtra("BackImg", R.drawable.backimg1);
						intent.putExtra("CreateIndexingPage", true);
						// Callinfo receives this screen's own menu titles plus CreateIndexingPage
						// set to true.
						intent.putExtra("Menu", menuList);
						startActivityForResult(intent, 0);


						break; 
					}
					case 1 : {
						Intent intent = new Intent(SelectMenu.this, SearchMgr.class);
						intent.putExtra("BackImg", R.drawable.backimg1);
						intent.putExtra("Caller", "SelectMenu");
						intent.putExtra("LayoutXml", R.layout.two_subtitle);
						
						startActivityForResult(intent, 0);

						break; 
					}
					case 2 : {
						Intent intent = new Intent(SelectMenu.this, SearchMgr2.class);
						intent.putExtra("BackImg", R.drawable.backimg1);
						intent.putExtra("Caller", "SelectMenu");
						intent.putExtra("LayoutXml", R.layout.two_subtitle);
						
						startActivityForResult(intent, 0);

						break; 
					}
					}
				}
			}
		});
        // The adapter holds arShown itself. ShowMenu refills arSubject on its thread, and
        // updateGUI copies it into arShown before notifyDataSetChanged.
        Adapter = new MySelectMenuInfoListAdapter(SelectMenu.this, tableCellLayoutXML, arShown);

		listView.setAdapter(Adapter);
        // Single choice, so at most one row is marked as checked.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // A transparent divider hides the lines between rows.
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        handler = new Handler();  
        // A null ThreadGroup puts the thread in the current thread's group, named by the Caller
        // extra.
        Thread thread = new Thread(null, doBackgroudThreadProcessing, ParentName);  
  
        thread.start();
        progressbar.setBackgroundColor(Color.DKGRAY);
        // updateGUI reaches the UI thread only through a post, so it cannot run before onCreate
        // returns; the bar shown here is therefore always hidden after it is shown.
        progressbar.setVisibility(View.VISIBLE);
	}
    private void backgroundThreadProcessing() {  
        // arSubject is filled completely before the post below, so updateGUI never copies a
        // half-built list.
        ShowMenu();
        
        handler.post(doUpdateGUI);//post(Runnable)  
  
    }  
      
      
    /**
     * Runs on the UI thread. It hides the progress bar, replaces the shown rows with the built
     * ones, and only then notifies the adapter.
     */
    private void updateGUI() {  
                
	        progressbar.setVisibility(View.GONE);//progressBar Hide    	    
	
	        
	        arShown.clear();
	        arShown.addAll(arSubject);
	        Adapter.notifyDataSetChanged();
	
	}  
	/**
	 * Rebuilds arSubject from menuList. Example: Menu {"A","B"} gives two items, and row position
	 * 0 shows "A". An empty array gives an empty list.
	 */
	void ShowMenu(){
		arGeneral.clear();
		arSubject.clear();

		for(String strMenuString : menuList){
			arSubject.add(new MySelectMenuInfoItem(strMenuString));
		}
		
	}
	/**
	 * Returns the launching intent itself as the result data, with RESULT_OK.
	 */
	public void sendingHome() {
		Intent i = getIntent();
		setResult(RESULT_OK, i);
	}

	// 하위 화면이 RESULT_OK로 끝나면 이 화면도 닫는다
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A child that was backed out of returns RESULT_CANCELED, and this screen stays open.
		if(resultCode==RESULT_OK) {
			finish();
		}
	}
}
