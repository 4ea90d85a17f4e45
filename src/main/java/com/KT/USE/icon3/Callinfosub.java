/*
 * Loads one department's staff list from the XML at the "url" extra and shows it. onCreate binds
 * the adapter to the still-empty aryShown and starts a worker thread named XMLPARSING. The worker
 * runs DomParser, which turns each item element into aryGeneral, maps those into aryItem, and then
 * posts updateGUI through the Handler made on the UI thread. updateGUI hides the progress bar and
 * copies aryItem into aryShown. The icon and button images of the rows come from the
 * "intLinstIcon" and "intListButton" extras.
 */
package com.KT.USE.icon3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.KT.USE.Background;
import com.KT.USE.R;
import com.KT.USE.sub.CallinfosubItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Callinfosub extends Activity {
	
	ListView lv;
	ListAdapter3 la;
	/**
	 * Filled on the worker thread; the UI thread reads it only in updateGUI, which the worker
	 * posts after it finishes writing.
	 */
	ArrayList<ListItem3> aryItem = new ArrayList<ListItem3>();
	// The rows the list shows. Only updateGUI, on the UI thread, changes them.
	ArrayList<ListItem3> aryShown = new ArrayList<ListItem3>();
	Context context;
	
	ProgressBar progressbar;
	
	/**
	 * Created on the UI thread, so anything posted to it, such as doUpdateGUI, runs there.
	 */
	Handler handler;
	String url;
	/**
	 * This screen's department only. It is only cleared by a parse that gets HTTP 200.
	 */
	ArrayList<CallinfosubItem> aryGeneral = new ArrayList<CallinfosubItem>();
		
	/**
	 * Static defaults; DomParser overwrites them from the intent extras, and all instances share
	 * them.
	 */
	static int intLinstIcon=R.drawable.icon11_list_icon;
	static int intListButton=R.drawable.icon11_list_button;	
	
	
	static ArrayList<String> suName = new ArrayList<String>();
	static ArrayList<String> sAttache = new ArrayList<String>();
	static ArrayList<String> sPosition = new ArrayList<String>();
	static ArrayList<String> sTel = new ArrayList<String>();
	

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.list2);
		
		progressbar = (ProgressBar) findViewById(R.id.show_list_progressbar);
		progressbar.setVisibility(View.VISIBLE);
		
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
		
		
		lv = (ListView) findViewById(R.id.list);
		// The adapter is bound to the still-empty aryShown. The worker fills aryItem, and
		// updateGUI copies it into aryShown and tells the adapter afterwards.
		la = new ListAdapter3( this, R.layout.list_cell_subtitle,  aryShown );
		lv.setAdapter( la );
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv.setTextFilterEnabled(true);
		
		handler = new Handler();
		
		url = getIntent().getExtras().getString("url");
	
		// No thread group is given; the third argument names the thread.
		Thread thread = new Thread(null, runThreadProcessing, "XMLPARSING");
		thread.setUncaughtExceptionHandler(new ExceptionHandler());
		thread.start();
		

	}
	
	public void sendingHome() {
		// Opens the Background activity; the home button then finishes this one.
		Intent i= new Intent(this, Background.class);
		startActivity(i);
		
	}
	

	private Runnable runThreadProcessing = new Runnable() {
		public void run() {
			threadProcessing();
		}
	};

	
	private void threadProcessing() {
		DomParser(url);
		// Posted after every normal return from DomParser, including a failed connection, a
		// non-200 status or an unparsable body, so the progress bar always goes away in those
		// cases.
		handler.post(doUpdateGUI);
	}
	
	private Runnable doUpdateGUI = new Runnable() {
		public void run() {
			updateGUI();
		}
	};

	
	/**
	 * Clearing and refilling keeps the same list object the adapter holds, and
	 * notifyDataSetChanged then redraws it.
	 */
	private void updateGUI() {
		progressbar.setVisibility(View.GONE);
		aryShown.clear();
		aryShown.addAll(aryItem);
		la.notifyDataSetChanged();
	}
	
	private void DomParser(String addr) {

		URL url = null;
		try {
			url = new URL(addr);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) url.openConnection();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (conn == null)
			return;

		// Ten seconds for connecting only; no read timeout is set here.
		conn.setConnectTimeout(10000);
		conn.setUseCaches(false);

		// If getResponseCode throws, the code stays 0, which is not 200, so parsing is skipped.
		int responseCode = 0;
		try {
			responseCode = conn.getResponseCode();
		} catch (IOException e) {
			
			e.printStackTrace();
		}

		// On any status other than 200 nothing is cleared, and this screen's aryGeneral stays
		// empty.
		if (responseCode == HttpURLConnection.HTTP_OK) {
			InputStream in = null;
			try {
				in = conn.getInputStream();
			} catch (IOException e) {
				e.printStackTrace();
			}

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Keep external entities out of the parsed document where the parser supports it
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			} catch (ParserConfigurationException e) {
			}
			try {
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
			}
			DocumentBuilder db = null;
			try {
				db = dbf.newDocumentBuilder();
			} catch (ParserConfigurationException e) {
				
				e.printStackTrace();
			}

			Document dom = null;
			try {
				dom = db.parse(in);
			} catch (SAXException e) {
				
				e.printStackTrace();
			} catch (IOException e) {
				
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				// no input stream to parse
				e.printStackTrace();
			}

			// A body that is not XML gives no rows.
			if (dom == null) {
				conn.disconnect();
				return;
			}

			Element docEle = dom.getDocumentElement();

			
			
			// aryItem is cleared too, so the mapping loop below appends to an empty list.
			aryGeneral.clear();
			aryItem.clear();
			

			// Matches item elements at any depth, in document order.
			NodeList nl = docEle.getElementsByTagName("item");
			if (nl != null && nl.getLength() > 0) {
				
				for (int i = 0; i < nl.getLength(); i++) {
					Element entry = (Element) nl.item(i);
					// Takes the first matching tag at any depth inside the entry; a missing tag
					// gives null and so an empty string.
					Element unameData = (Element) entry.getElementsByTagName("uName").item(0);
					Element attacheData = (Element) entry.getElementsByTagName("Attache").item(0);
					Element positionData = (Element) entry.getElementsByTagName("Position").item(0);
					Element telData = (Element) entry.getElementsByTagName("Tel").item(0);
					
					String unameDataStr="";
					try {
						if(unameData != null){
							// An empty element such as <uName/> has no first child; the exception
							// is swallowed and the value stays "".
							unameDataStr = unameData.getFirstChild().getNodeValue();
						}else{
							unameDataStr = "";
						}
					} catch (Exception ex) { 

					}
					
					String attacheDataStr="";
					try {
						if(attacheData != null){
							attacheDataStr = attacheData.getFirstChild().getNodeValue();
						}else{
							attacheDataStr = "";
						}
					} catch (Exception ex) { 

					}
					
					String positionDataStr="";
					try {
						if(positionData != null){
							positionDataStr = positionData.getFirstChild().getNodeValue();
						}else{
							positionDataStr = "";
						}
					} catch (Exception ex) { 

					}
					
					String telDataStr="";
					try {
						if(telData != null){
							telDataStr = telData.getFirstChild().getNodeValue();
						}else{
							telDataStr = "";
						}
					} catch (Exception ex) { 

					}
					
					
					// Arguments go in the order name, attache, position, tel, which the getters
					// below read back.
					CallinfosubItem item = new CallinfosubItem(
							unameDataStr,
							attacheDataStr,
							positionDataStr,
							telDataStr
					);

				aryGeneral.add(item);
				}	
			}
		}

		// The early return for an unparsable body disconnects on its own; a null connection needs
		// no disconnect.
		conn.disconnect();

		// Also runs after a non-200 status; on a fresh screen aryGeneral is then empty and no rows
		// are added.
		for (int i = 0; i < aryGeneral.size(); i++) {
			CallinfosubItem info = aryGeneral.get(i);
			// The same extras are read for each row; a missing key gives 0.
			intLinstIcon=getIntent().getExtras().getInt("intLinstIcon");
			intListButton=getIntent().getExtras().getInt("intListButton");
			// Each row takes the shared icon and button ids plus the four strings from the parsed
			// entry.
			aryItem.add( new ListItem3( 
					intLinstIcon,
					info.getuName(), 
					info.getAttache(), 
					info.getPosition(),
					info.getTel(),
					intListButton));
		}
		
		
	}

}
