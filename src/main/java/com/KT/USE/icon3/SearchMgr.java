/*
 * Searches a directory by keyword and lists the matches. The search button hides the keyboard,
 * disables itself, encodes the query as EUC-KR into a request URL and calls GetXML, which starts a
 * background thread. That thread runs DownloadHtml to fetch the XML and parse each item into
 * arGeneral and arSubject, then posts updateGUI to the UI thread. updateGUI copies both lists into
 * the shown lists, refreshes the adapter and enables the button again. Tapping a row opens
 * InfomationShow2 with that entry's fields; when it comes back with RESULT_OK from its home
 * button, this activity also sets RESULT_OK and finishes, passing the home request further up.
 */
package com.KT.USE.icon3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SearchMgr extends Activity {

	/**
	 * XmlData holds the request URL the background thread reads; ParentName, from the Caller
	 * extra, names that thread.
	 */
	String XmlData,UrlValue,ParentName;
	/**
	 * Created on the UI thread in GetXML, so the runnables posted to it run there.
	 */
	Handler handler;
	/**
	 * Entries from the latest parsed download, written by the background thread; index i matches
	 * index i of arSubject.
	 */
	ArrayList<searchinfo> arGeneral = new ArrayList<searchinfo>();
	/**
	 * Entry of the most recently tapped row.
	 */
	searchinfo selectedInformation;	
    CallListAdapter Adapter;
    /**
     * Row data that DownloadHtml builds alongside arGeneral; the list only sees it once updateGUI
     * copies it into arShown.
     */
    ArrayList<CallList> arSubject = new ArrayList<CallList>();
    // The rows the list shows. Only updateGUI, on the UI thread, changes them.
    ArrayList<CallList> arShown = new ArrayList<CallList>();
    // The entries behind the shown rows, in the same order.
    ArrayList<searchinfo> arGeneralShown = new ArrayList<searchinfo>();
    //백그라운드 이미지 
    int backImgValue;
    EditText queryStr;
    String searchStr;
	ProgressBar progressbar;    
    /**
     * Row layout id from the LayoutXml extra, passed to CallListAdapter.
     */
    int tableCellLayoutXML;
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchmanager);
        
        // getExtras() must be non-null here; a missing int extra reads as 0.
        tableCellLayoutXML = getIntent().getExtras().getInt("LayoutXml");
        ParentName = getIntent().getExtras().getString("Caller");
	    
         backImgValue = getIntent().getExtras().getInt("BackImg");
         
         //프로그레스바
         progressbar = (ProgressBar)findViewById(R.id.progress);
         // Stays hidden until a search starts.
         progressbar.setVisibility(View.GONE);
         
         ImageView bkImg = (ImageView)findViewById(R.id.backimg);
         bkImg.setImageResource(backImgValue);
         
         
  	    // 리스트뷰 
  	    listView = (ListView)findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The position comes from the adapter backed by arShown and indexes arGeneralShown,
				// which updateGUI fills from arGeneral in the same order.
				selectedInformation = arGeneralShown.get(position);
				
				Intent intent = new Intent(SearchMgr.this, InfomationShow2.class);
				// No BackImg or BackImgLand extra is sent, so InfomationShow2 reads 0 for its
				// background.
				intent.putExtra("uName", selectedInformation.getuName());
		        intent.putExtra("Dept", selectedInformation.getDept());
		        intent.putExtra("Tel", selectedInformation.getTel());
		        intent.putExtra("Business", selectedInformation.getBusiness());
		        
		        // Request code 0; onActivityResult looks only at the result code.
		        startActivityForResult(intent, 0);
			}
        }	      
            );
            
        // Bound to arShown, which only updateGUI changes, so background parsing never alters the
        // list under the adapter.
        Adapter = new CallListAdapter(this, tableCellLayoutXML, arShown);
        
        listView.setAdapter(Adapter);
        listView.setChoiceMode( ListView.CHOICE_MODE_SINGLE );
        
        
      //버튼들
        Button homeBtn = (Button)findViewById(R.id.homebutton);
        homeBtn.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
            	// Sets RESULT_OK so the calling screen can also react to the home request.
            	sendingHome();
            	  	finish();	//액티비티 종료
                }
	   });
        

       Button btn = (Button)findViewById(R.id.backbutton);
       btn.setOnClickListener( new View.OnClickListener() {
           public void onClick(View view) {
           	finish();	//액티비티 종료
           }});
       
       //EditText
       queryStr = (EditText)findViewById(R.id.edittext);
      
		
		//검색버튼 이벤트
		Button btn1 = (Button)findViewById(R.id.btn1);
		// Without btn1 in the layout no search can start.
		if(btn1 != null) {
			btn1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					//InputMethodManager 인스턴스를 얻어온다
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					// 0 : 부가적인 옵션이 없다는 의미, 키보드 닫기
					imm.hideSoftInputFromWindow(queryStr.getApplicationWindowToken(), 0);
					
					// One search at a time; updateGUI turns the button back on.
					view.setEnabled(false);
					searchStr = queryStr.getText().toString();
					//한글이 있어서 필요
					searchStr = urlencode(searchStr,"euc-kr");

					//xml이랑 키워드 만들고
					UrlValue = "http://m.directory.example/xml/section_xml.jsp?keyCode=0&keyWord=";
					// E.g. the query "a b" encodes to a%20b, and the URL ends in keyWord=a%20b.
					XmlData = UrlValue + searchStr;
					
					GetXML(XmlData);
				}
		   });
		}
    }
    
    
	    /**
	     * URLEncoder encodes in form style, with spaces as +; the replacements switch to percent
	     * style: + becomes %20, * becomes %2A and %7E goes back to ~. A literal + in the input is
	     * already %2B, so only spaces change. In EUC-KR each Hangul syllable takes two %XX pairs.
	     * Returns null if the encoding is unsupported.
	     */
	    public static String urlencode(String original, String encoding) {
			String s = null;
			try {
						s = URLEncoder.encode(original,encoding).replace("+", "%20")
																								.replace("*", "%2A")
																								.replace("%7E", "~");
			} catch (UnsupportedEncodingException e) {}
			
			return s;
	}

	    /**
	     * Runs on the thread that GetXML starts.
	     */
	    private Runnable doBackgroudThreadProcessing = new Runnable() {
	        public void run() {
	            backgroundThreadProcessing();
	        }
	    };

	    private void backgroundThreadProcessing() {
	        DownloadHtml(XmlData);
	        // Posted after DownloadHtml returns even when it failed, so updateGUI runs after every
	        // search and enables the button again.
	        handler.post(doUpdateGUI);
	    }
	    
	    public void sendingHome()
		{
			Intent i = getIntent();

            //데이터를 보낼 때 		
            setResult(RESULT_OK, i);
		}
	    
	    ListView listView;
	    private Runnable doUpdateGUI = new Runnable() {
	        public void run() {
	            updateGUI();
	        }
	    };
	    /**
	     * Runs on the UI thread, so the adapter's lists only change there, followed at once by
	     * notifyDataSetChanged.
	     */
	    private void updateGUI() {
	        progressbar.setVisibility(View.GONE);
	        arShown.clear();
	        arShown.addAll(arSubject);
	        arGeneralShown.clear();
	        arGeneralShown.addAll(arGeneral);
	        Adapter.notifyDataSetChanged();
	        findViewById(R.id.btn1).setEnabled(true);
	    }
	    
	    
	    

	    /**
	     * Each search starts a new thread named after the Caller extra. The search button stays
	     * off until updateGUI, so two searches never run at once.
	     */
	    private void GetXML(String xmlUrl) 
	    {
	    	// Stored in the field the background thread reads.
	    	XmlData = xmlUrl;
	    	
	    	progressbar.setVisibility(View.GONE);
	    	// A new Handler for each search, bound to the looper of the calling UI thread; it has
	    	// to exist before the thread starts and posts to it.
	    	handler = new Handler();
	    	//핸들러는 화면처리가 필요한 부분에 필요하다.	  
	    	Thread thread = new Thread(null, doBackgroudThreadProcessing, ParentName);
	        thread.start();
	        // Shown after the thread starts; updateGUI hides it.
	        progressbar.setBackgroundColor(Color.DKGRAY);
	        progressbar.setVisibility(View.VISIBLE);
	    }
	    
	    /**
	     * Runs off the UI thread and only fills arGeneral and arSubject; an exception is printed
	     * and leaves them as they were at that point.
	     */
	    void DownloadHtml(String addr)
	    {
	    	try {
		    	URL url = new URL(addr);
		    	// 주소를 통해 데이터를 받을 수 있는 연결자를 만들어 준다
		    	HttpURLConnection conn =
		    			(HttpURLConnection)url.openConnection();
		    	if(conn != null)
		    	{    		
		    		// Only connecting is bounded, at 10 s; no read timeout is set here.
		    		conn.setConnectTimeout(10000);
		    		conn.setUseCaches(false);	//캐시를 사용하지 않는다.
		    		// Any status other than 200 skips parsing, so both lists keep the previous
		    		// search's results.
		    		if(conn.getResponseCode() == HttpURLConnection.HTTP_OK)
		    		{
		    			InputStream in = conn.getInputStream();
		    			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		    			// 외부 엔티티를 불러오지 않는다 (지원하지 않는 파서는 그대로 진행)
		    			try {
		    				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    			} catch (ParserConfigurationException e) {
		    				e.printStackTrace();
		    			}
		    			DocumentBuilder db = dbf.newDocumentBuilder();
		    			Document doc = db.parse(in);
		
		    			Element docEle = doc.getDocumentElement();
		    			//문서의 시작 엘리먼트(요소)를 얻어온다.
	    			 		    			 
		    			String uNameStr, textStr, DeptStr, TelStr;
		    			// Cleared only after parsing succeeded, so a failed parse also leaves the
		    			// old results in place.
		    			arGeneral.clear();	    	   	
		    			arSubject.clear();
		    	    	//리스트의 값을 항상 지워준다. 키워드로 계속 검색할 경우 추가되는 경우 발생할 수 있다.
		    	    	
		    	    	NodeList nl = docEle.getElementsByTagName("item");
		    	    	// With no item elements both lists stay empty, and updateGUI shows an
		    	    	// empty list.
		    	    	if((nl != null) && (nl.getLength() > 0))
		    	    	{
		    	    		// null이 아니다. 길이가 0보다 크다. => 있다.
		    	    		for(int i=0; i < nl.getLength();i++)
		    	    		{
		    	    			Element entry = (Element)nl.item(i);
		    	    			
		    	    			// getElementsByTagName searches all descendants of the item;
		    	    			// item(0) takes the first match and is null when there is none.
		    	    			Element uNameData = (Element)entry.getElementsByTagName("uName").item(0);
		    	    			Element textData = (Element)entry.getElementsByTagName("Business").item(0);
		    	    			Element DeptData = (Element)entry.getElementsByTagName("Dept").item(0);
		    	    			Element TelData = (Element)entry.getElementsByTagName("Tel").item(0);
		    	    			//엘리먼트를 가져왔다.
		    	    			
		    	    			uNameStr = "";
		    	    			// Empty string when the element is missing or has no children,
		    	    			// e.g. <Tel/> gives ""; otherwise the value of its first child
		    	    			// node.
		    	    			if(uNameData != null && uNameData.getChildNodes().getLength() != 0)
		    	                    uNameStr = uNameData.getFirstChild().getNodeValue();//실제값을 추출한다.
		    	    			
		    	    			DeptStr= "";
		    	    			if(DeptData != null && DeptData.getChildNodes().getLength() != 0)
		    	    				DeptStr = DeptData.getFirstChild().getNodeValue();

		    	    			textStr = "";
		    	    			if(textData != null && textData.getChildNodes().getLength() != 0)
		    	    				textStr = textData.getFirstChild().getNodeValue();
		    	    			
		    	    			TelStr= "";
		    	    			if(TelData != null && TelData.getChildNodes().getLength() != 0)
		    	    				TelStr = TelData.getFirstChild().getNodeValue();
		    	    			
		    	    			// The Business text goes last into searchinfo and is left out of
		    	    			// CallList.
		    	    			searchinfo infoCall = new searchinfo(uNameStr, DeptStr, TelStr, textStr);
		    	    			
		    	    			// Both lists grow together, one entry per item, which keeps
		    	    			// positions aligned for onItemClick.
		    	    			arGeneral.add(infoCall);
		    	    			CallList mi = new CallList(R.drawable.infoicon, uNameStr, DeptStr, TelStr);	//ListItem + subtitle형식으로 아이템 추가
		    	    			arSubject.add(mi);
		    	    		}
		    	    	}
		    		}
		    		// Reached only when no exception was thrown.
		    		conn.disconnect();  //url 연결을 중지시켜 준다.
		    	}  
	    	   } catch(Exception e) {
	                
	                e.printStackTrace();
	        }
	    }
	    
	    /**
	     * Only RESULT_OK, which InfomationShow2 sets from its home button, is passed up: this
	     * activity sets its own RESULT_OK and finishes. Back in InfomationShow2 gives
	     * RESULT_CANCELED and leaves this screen open.
	     */
	    protected void onActivityResult(int requestCode, int resultCode, Intent data)
		 {
			 if(resultCode == RESULT_OK){

				   	sendingHome();
				   	finish();	//액티비티 종료
		  }
	}
}
