/*
 * Searches a remote XML directory by keyword, lists the matching contacts, and opens the phone
 * dialer for a tapped row. The search button encodes the typed text as EUC-KR, appends it to a
 * fixed query URL and passes it to GetXML, which starts a worker thread. The worker downloads and
 * parses the XML into arGeneral and arSubject, then posts updateGUI through the Handler so the
 * shown lists and the adapter change only on the UI thread. Home sets RESULT_OK and closes the
 * screen; Back only closes it.
 */
package com.KT.USE.icon3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.KT.USE.R;
import com.KT.USE.sub.searchinfo;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SearchMgr2 extends Activity {

	String UrlValue;
	/**
	 * The full request URL for the worker thread; the search click sets it, and GetXML sets it
	 * again before starting the thread.
	 */
	String XmlData;
	String ParentName;
	EditText queryStr;
	int tableCellLayoutXML;
	int backImgValue;
	searchinfo selectedInformation;
	
	ProgressBar progressbar;
	/**
	 * Only DownloadHtml writes these two lists, on the worker thread, adding one entry to each per
	 * XML item, so index i in one matches index i in the other.
	 */
	ArrayList<searchinfo> arGeneral = new ArrayList<searchinfo>();
	ArrayList<CallList2> arSubject = new ArrayList<CallList2>();
	// The rows the list shows. Only updateGUI, on the UI thread, changes them.
	ArrayList<CallList2> arShown = new ArrayList<CallList2>();
	// The entries behind the shown rows, in the same order.
	ArrayList<searchinfo> arGeneralShown = new ArrayList<searchinfo>();
	
	CallList2Adapter2 Adapter;
	ListView listView;
	Handler handler;
	String searchStr;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchmanager2);
		
		// LayoutXml is the row layout resource id handed to the adapter, BackImg a drawable id for
		// the background, and Caller becomes the worker thread's name in GetXML.
		tableCellLayoutXML = getIntent().getExtras().getInt("LayoutXml");
		ParentName = getIntent().getExtras().getString("Caller");
		backImgValue = getIntent().getExtras().getInt("BackImg");
		progressbar = (ProgressBar) findViewById(R.id.progress);
		progressbar.setVisibility(View.GONE);
		ImageView bkImg = (ImageView) findViewById(R.id.backimg);
		bkImg.setImageResource(backImgValue);
		listView = (ListView) findViewById(R.id.list);		
      	
        listView.setOnItemClickListener(new OnItemClickListener() {
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
        		// The position is used to index arGeneralShown, not the adapter's list. This works
        		// because DownloadHtml adds one entry to each list per item, and updateGUI copies
        		// both, so the two lists stay aligned.
        		selectedInformation = arGeneralShown.get(position);
        		
        		// ACTION_DIAL with a tel: URI only fills in the dialer; the user still has to
        		// place the call.
        		Uri number = Uri.parse("tel:"+selectedInformation.getTel());
        		Intent intent = new Intent(Intent.ACTION_DIAL,number);
        		startActivity(intent);
        	}
        });
        
        Adapter = new CallList2Adapter2(this, tableCellLayoutXML, arShown);
        listView.setAdapter(Adapter);
 
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		Button homeBtn = (Button)findViewById(R.id.homebutton);
		homeBtn.setOnClickListener(new Button.OnClickListener() { 
			public void onClick(View v) {
				sendingHome();
				finish() ;
			}
		});
		
		Button btn = (Button)findViewById(R.id.backbutton);
		btn.setOnClickListener(new Button.OnClickListener() { 
			public void onClick(View v) {
				finish() ;
			}
		});
		
		queryStr = (EditText) findViewById(R.id.edittext);
		Button btn1 = (Button) findViewById(R.id.btn1);
		
		// The search button may be absent from the layout, and then no search can start.
		if(btn1 != null) {
			btn1.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(queryStr.getApplicationWindowToken(), 0);

					// One search at a time; updateGUI turns the button back on.
					v.setEnabled(false);
					searchStr = queryStr.getText().toString();
					// The text is encoded as EUC-KR bytes, so each non-ASCII character becomes a
					// run of %XX escapes.
					searchStr = SearchMgr2.urlencode(searchStr, "euc-kr");
					UrlValue = "http://m.district.example/xml/section_xml.jsp?keyCode=1&keyWord=";
					XmlData = UrlValue + searchStr;
					GetXML(XmlData);
				}
			});
		}
	}
	
	// URL-encodes with spaces as %20, '*' escaped and '~' left as is
	public static String urlencode(String original, String enc) {
		String strEncode = null;
			try {
				// For example "a b*~" comes out of URLEncoder as "a+b*%7E" and then becomes
				// "a%20b%2A~"; if the encoding name is unsupported, the catch leaves the result
				// null.
				strEncode = URLEncoder.encode(original, enc).replace("+", "%20").replace("*", "%2A").replace("%7E","~");
			} catch (UnsupportedEncodingException e) {
				
			}
		return strEncode;
	}
	
 	private Runnable doBackgroudThreadProcessing=new Runnable() { 
 		public void run(){ backgroundThreadProcessing(); } 
 	};
 	
 	/**
 	 * Runs on the worker thread. DownloadHtml catches every Exception, so the post still happens
 	 * after a failed download and updateGUI re-enables the search button.
 	 */
 	private void backgroundThreadProcessing() { 
 		DownloadHtml(XmlData);
 		handler.post(doUpdateGUI);
 	}
 	
	public void sendingHome() {
    	// Returns RESULT_OK with the starting intent; the callers then call finish() themselves.
    	Intent i = getIntent();
    	setResult(RESULT_OK,i);
   	}
 	
 	private Runnable doUpdateGUI = new Runnable() { 
 		public void run() { updateGUI(); } 
 	};
 		
 	/**
 	 * The adapter's lists are refilled here from the worker's results rather than by the worker
 	 * itself, so they change only on the UI thread, right before notifyDataSetChanged.
 	 */
 	private void updateGUI() { 
 		progressbar.setVisibility(View.GONE)	;
 		arShown.clear();
 		arShown.addAll(arSubject);
 		arGeneralShown.clear();
 		arGeneralShown.addAll(arGeneral);
 		Adapter.notifyDataSetChanged();	
 		findViewById(R.id.btn1).setEnabled(true);
 	}
 	
	private void GetXML(String xmlUrl) {
		XmlData = xmlUrl;
		progressbar.setVisibility(View.GONE);
		// The Handler is created on the UI thread, so doUpdateGUI runs there. It has to be
		// assigned before the thread starts, because backgroundThreadProcessing posts through it.
		handler = new Handler(); 
		Thread thread=new  Thread(null,doBackgroudThreadProcessing, ParentName); thread.start(); 				
		progressbar.setBackgroundColor(Color.DKGRAY);
		progressbar.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Fetches addr with a 10-second connect timeout and, on HTTP 200, rebuilds both result lists
	 * from each item element's uName, Business, Dept and Tel children.
	 */
	void DownloadHtml(String addr) {
		
		try {
			HttpURLConnection conn = (HttpURLConnection)((new URL(addr)).
					openConnection());
			if(conn != null) {
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				
				int connReturnCode = conn.getResponseCode();
				if(connReturnCode == HttpURLConnection.HTTP_OK) {			
					InputStream in = conn.getInputStream();
					Document doc = DocumentBuilderFactory.newInstance().
					newDocumentBuilder().parse(in);
					Element docEle = doc.getDocumentElement();
					// The lists are cleared only after a successful parse. A non-200 reply, or an
					// exception before this point, keeps the previous results; an exception inside
					// the loop leaves a partial list.
					arGeneral.clear();
					arSubject.clear();
								
					NodeList nl = docEle.getElementsByTagName("item");
					if(nl != null && nl.getLength() > 0) {
						for(int i = 0 ; i < nl.getLength(); i++) {					
							
							// Only the first element of each tag is used. A missing tag or an
							// empty element gives "" for that field, and the text is read from the
							// first child node.
							Element entry = (Element)nl.item(i);
							Element uNameData = (Element)entry.getElementsByTagName("uName").item(0);
							Element textData = (Element)entry.getElementsByTagName("Business").item(0);
							Element DeptData = (Element)entry.getElementsByTagName("Dept").item(0);
							Element TelData = (Element)entry.getElementsByTagName("Tel").item(0);
							
							String uNameStr = "";
							if(uNameData != null && uNameData.getChildNodes().getLength() != 0)
								uNameStr = uNameData.getFirstChild().getNodeValue();
							
							String DeptStr = "";
							if(DeptData != null && DeptData.getChildNodes().getLength() != 0)
								DeptStr = DeptData.getFirstChild().getNodeValue();
							
							String textStr = "";
							if(textData != null && textData.getChildNodes().getLength() != 0)
								textStr = textData.getFirstChild().getNodeValue();
							
							String telStr = "";
							if(TelData != null && TelData.getChildNodes().getLength() != 0)
								telStr = TelData.getFirstChild().getNodeValue();
							
							
							searchinfo infoCall = new searchinfo(uNameStr, DeptStr, telStr, textStr);
							arGeneral.add(infoCall);
							CallList2 mi = new CallList2(R.drawable.infoicon, uNameStr, DeptStr, telStr);			
							arSubject.add(mi);			
						}
					}
				}
				
				conn.disconnect();
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Passes a child's RESULT_OK on through sendingHome and closes this screen too, the same as
	 * the home button does.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if(resultCode == RESULT_OK) {
    		sendingHome();
    		finish() ;
    	}	
    }
}
