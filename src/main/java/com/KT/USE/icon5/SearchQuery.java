/*
 * Lets the user type a keyword, fetches a matching XML list of places over HTTP on a background
 * thread, and shows the results in a list; tapping a row opens a map screen for that place. The
 * search button encodes the keyword and calls GetXML, which starts a thread running DownloadHtml.
 * DownloadHtml turns each <item> into a GeoData for the detail screen and a MyGeoItem for the row,
 * filling arGeneral and arSubject in step. The thread then posts updateGUI to the Handler made on
 * the UI thread, which copies both lists into the shown lists. The home button, or a RESULT_OK
 * from the map screen, passes RESULT_OK to the caller and closes this screen.
 */
package com.KT.USE.icon5;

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
import com.KT.USE.sub.GeoData;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SearchQuery extends Activity {

	/**
	 * tableCellLayoutXML is the row layout resource from the "LayoutXml" extra; backImgValue is
	 * the image resource from "BackImg", shown here and forwarded to the map screen.
	 */
	int tableCellLayoutXML, backImgValue;
	/**
	 * Filled by the download thread with one entry per <item>; the UI reads these only through the
	 * copies made in updateGUI.
	 */
	ArrayList<GeoData> arGeneral = new ArrayList<GeoData>();
	/**
	 * Built alongside arGeneral, so index i in both lists describes the same <item>.
	 */
	ArrayList<MyGeoItem> arSubject = new ArrayList<MyGeoItem>();
	// The rows the list shows. Only updateGUI, on the UI thread, changes them.
	ArrayList<MyGeoItem> arShown = new ArrayList<MyGeoItem>();
	// The entries behind the shown rows, in the same order.
	ArrayList<GeoData> arGeneralShown = new ArrayList<GeoData>();

	/**
	 * Created in GetXML on the UI thread, so posts from the download thread run updateGUI on the
	 * UI thread.
	 */
	Handler handler;

	ProgressBar progressbar;

	/**
	 * Caller name from the "Caller" extra; used here only as the download thread's name.
	 */
	String ParentName;

	ListView listView;
	MyGeoListAdapter Adapter;

	EditText queryStr;
	/**
	 * searchStr is the encoded keyword, UrlValue the fixed query prefix, and XmlData the full
	 * request address that the download thread reads.
	 */
	String searchStr, UrlValue, XmlData;

	GeoData selectedInfomation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchlayout);

		// The starting Intent must carry extras, or getExtras() returns null and onCreate throws.
		tableCellLayoutXML = getIntent().getExtras().getInt("LayoutXml");
		ParentName = getIntent().getExtras().getString("Caller");
		backImgValue = getIntent().getExtras().getInt("BackImg");

		progressbar = (ProgressBar) findViewById(R.id.progress);
		progressbar.setVisibility(View.GONE);

		ImageView bkImg = (ImageView) findViewById(R.id.backimg);
		bkImg.setImageResource(backImgValue);

		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			 public void onItemClick(AdapterView<?> parent, View view, int
			  position, long id) {
				// position indexes arGeneralShown, which updateGUI keeps in the same order as the
				// adapter's arShown rows.
				selectedInfomation = arGeneralShown.get(position);

				// Wraps the entry's File text in a minimal HTML page and writes it to the
				// app-private temp.html, replacing any earlier copy; a write failure is only
				// printed and the map screen still opens.
				String htmlValue = "<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-16le\"><body>";
				String value = selectedInfomation.getInfo();
				htmlValue = htmlValue + value + "</body></html>";

				try {
					FileOutputStream fOut = openFileOutput("temp.html", MODE_PRIVATE);
					OutputStreamWriter osw = new OutputStreamWriter(fOut);
					osw.write(htmlValue);
					osw.close();
					fOut.close();
				} catch (Exception e) {
					e.printStackTrace(System.err);
				}
				
				Intent intent = new Intent(SearchQuery.this, GoogleMapShow2.class);
				
				intent.putExtra("File", selectedInfomation.getInfo());
				intent.putExtra("Name", selectedInfomation.getName());
				intent.putExtra("CoorX", selectedInfomation.getCoorX());
				intent.putExtra("CoorY", selectedInfomation.getCoorY());
				intent.putExtra("SchGroup", selectedInfomation.getSchGroup());
				intent.putExtra("KMPhone", selectedInfomation.getTel());
				intent.putExtra("Homepage", selectedInfomation.getHomepage());
				intent.putExtra("BackImg", backImgValue);

				// Request code 0; onActivityResult acts on the result code alone.
				startActivityForResult(intent, 0);
			 }
		});

		// The adapter holds arShown itself, so updateGUI refreshes the list by changing that list
		// in place and notifying.
		Adapter = new MyGeoListAdapter(this, tableCellLayoutXML, arShown);
		listView.setAdapter(Adapter);

		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		Button homeBtn = (Button) findViewById(R.id.homebutton);
		homeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// Sets RESULT_OK before finishing so the caller also goes home.
					sendingHome();
					finish();
			}
		});

		Button btn = (Button) findViewById(R.id.backbutton);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// Closes without setting a result.
					finish();
			}
		});

		queryStr = (EditText) findViewById(R.id.edittext);
		Button btn1 = (Button) findViewById(R.id.btn1);
		// When the layout has no btn1, no search can start.
		if (btn1 != null) {
			btn1.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(queryStr.getApplicationWindowToken(), 0);

					// One search at a time; updateGUI turns the button back on.
					v.setEnabled(false);
					searchStr = queryStr.getText().toString();
					// Encodes the keyword's EUC-KR bytes for the query string, with a space
					// written as %20.
					searchStr = urlencode(searchStr, "euc-kr");

					UrlValue = "http://m.county.example/xml/school_xml.jsp?keyCode=1&keyWord=";
					XmlData = UrlValue + searchStr;

					// Returns at once; results reach the list later through updateGUI.
					GetXML(XmlData);
				}
			});
		}
	}

	/**
	 * Percent-encodes with URLEncoder, then turns "+" into "%20", "*" into "%2A" and "%7E" back
	 * into "~"; for example "a b*" becomes "a%20b%2A". Returns null if the charset is not
	 * supported.
	 */
	public static String urlencode(String original, String encoding) {
		String s = null;
		try {
			s = URLEncoder.encode(original, encoding).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
		} catch (UnsupportedEncodingException e) {
			
		}
		return s;
	}

	private Runnable doBackgroudThreadProcessing = new Runnable() {
		public void run() {
			backgroundThreadProcessing();
		}
	};

	/**
	 * Runs off the UI thread. The post happens even when the download or parse fails; if that
	 * failure comes before the lists are cleared, updateGUI shows the previous results again and
	 * re-enables the button.
	 */
	private void backgroundThreadProcessing() {
		DownloadHtml(XmlData);
		handler.post(doUpdateGUI);
	}

	/**
	 * Returns the starting Intent as RESULT_OK data, which callers take as a request to go home.
	 */
	public void sendingHome() {
		Intent i = getIntent();

		setResult(RESULT_OK, i);
	}

	private Runnable doUpdateGUI = new Runnable() {
		public void run() {
			updateGUI();
		}
	};

	/**
	 * Runs on the UI thread and copies the background-filled lists into the ones the adapter and
	 * click handler read. This way the adapter never sees a list that the download thread is
	 * changing.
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
	 * Stores the address, binds a new Handler to this UI thread, starts the download thread, then
	 * shows the progress bar until updateGUI hides it.
	 */
	private void GetXML(String xmlUrl) {
		XmlData = xmlUrl;
		progressbar.setVisibility(View.GONE);
		handler = new Handler();

		Thread thread = new Thread(null, doBackgroudThreadProcessing,
				ParentName);
		thread.start();

		progressbar.setBackgroundColor(Color.DKGRAY);
		progressbar.setVisibility(View.VISIBLE);
	}

	/**
	 * Opens the connection with a 10-second connect timeout and no caching. Only on HTTP 200 does
	 * it parse the body into a DOM and rebuild arGeneral and arSubject from every <item>.
	 * Exceptions are printed and leave the lists as they stood at that point.
	 */
	void DownloadHtml(String addr) {
		try {
			URL url = new URL(addr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			if (conn != null) {
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					// 연결되었으면.
					InputStream in = conn.getInputStream();

					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					// 외부 엔티티를 확장하지 않는다.
					factory.setExpandEntityReferences(false);
					DocumentBuilder db = factory.newDocumentBuilder();
					Document doc = db.parse(in);
					Element docEle = doc.getDocumentElement();

					// 배열 내 모든 항목 제거 (기존 항목들이 중복되지 않도록)
					arGeneral.clear();
					// 리스트 내 모든 항목 제거 (기존 항목들이 중복되지 않도록)
					arSubject.clear();
					
					String titleStr, schGroupStr, textStr, CoorXStr, CoorYStr, AddrStr, TelStr, HomepageStr;
					Element title, schGroupData, textData, CoorXData, CoorYData, AddrData, TelData, HomepageData;
					
					// <item> 태그들이 뽑힌다.
					NodeList nl = docEle.getElementsByTagName("item");
					// With no <item> elements both lists stay empty, so updateGUI shows an empty
					// list.
					if (nl != null && nl.getLength() > 0) {
						for (int i = 0; i < nl.getLength(); i++) {
							// 하나의 <item> 가져왔다.
							Element entry = (Element) nl.item(i);

							// 이름(Name)을 가져온다
							title = (Element) entry.getElementsByTagName("Name").item(0);
							schGroupData = (Element) entry.getElementsByTagName("SchGroup").item(0);
							textData = (Element) entry.getElementsByTagName("File").item(0);
							CoorXData = (Element) entry.getElementsByTagName("CoorX").item(0);
							CoorYData = (Element) entry.getElementsByTagName("CoorY").item(0);
							AddrData  = (Element) entry.getElementsByTagName("Addr").item(0);
							TelData   = (Element) entry.getElementsByTagName("KMPhone").item(0);
							HomepageData  = (Element) entry.getElementsByTagName("Homepage").item(0);

							
							// 제목이 null 일 수도 있다.
							titleStr = "";
							// Each field takes its first child's node value, or "" when the tag is
							// missing or empty; for example <Addr/> gives "". Only the first child
							// counts, so text after a nested node is dropped.
							if (title != null && title.getChildNodes().getLength() != 0) {
								// 제목 노드의 값을 가져온다.
								titleStr = title.getFirstChild().getNodeValue();
							}

							schGroupStr = "";
							if (schGroupData != null && schGroupData.getChildNodes().getLength() != 0) {
								// SchGroup 노드의 값을 가져온다.
								schGroupStr = schGroupData.getFirstChild().getNodeValue();
							}

							textStr = "";
							if (textData != null && textData.getChildNodes().getLength() != 0) {
								// File 노드의 값을 가져온다.
								textStr = textData.getFirstChild().getNodeValue();
							}
							
							CoorXStr = "";
							if (CoorXData != null && CoorXData.getChildNodes().getLength() != 0) {
								// CoorX 노드의 값을 가져온다.
								CoorXStr = CoorXData.getFirstChild().getNodeValue();
							}

							CoorYStr = "";
							if (CoorYData != null && CoorYData.getChildNodes().getLength() != 0) {
								// CoorY 노드의 값을 가져온다.
								CoorYStr = CoorYData.getFirstChild().getNodeValue();
							}

							AddrStr = "";
							if (AddrData != null && AddrData.getChildNodes().getLength() != 0) {
								// Addr 노드의 값을 가져온다.
								AddrStr = AddrData.getFirstChild().getNodeValue();
							}							
							
							TelStr = "";
							if (TelData != null && TelData.getChildNodes().getLength() != 0) {
								// KMPhone 노드의 값을 가져온다.
								TelStr = TelData.getFirstChild().getNodeValue();
							}

							HomepageStr = "";
							if (HomepageData != null && HomepageData.getChildNodes().getLength() != 0) {
								// Homepage 노드의 값을 가져온다.
								HomepageStr = HomepageData.getFirstChild().getNodeValue();
							}
							
							// GeoData keeps File as info for the detail screen, while the row
							// shows the name, address and phone.
							GeoData infoData = new GeoData(titleStr, CoorXStr, CoorYStr, schGroupStr, textStr, TelStr, HomepageStr);
							arGeneral.add(infoData);

							MyGeoItem mi = new MyGeoItem(R.drawable.infoicon, titleStr, AddrStr, TelStr);
							arSubject.add(mi);
						}
					}
				}
				// Reached only when nothing above throws.
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A RESULT_OK from the map screen means go home, so it is passed on up and this screen
		// closes.
		if (resultCode == Activity.RESULT_OK) {
			sendingHome();
			finish();
		}
	}
}
