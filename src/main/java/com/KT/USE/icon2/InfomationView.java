/*
 * Lists entries fetched as XML and opens or downloads the one tapped. onCreate reads the URL and
 * layout extras, wires the list and buttons, and calls GetXML. GetXML starts a worker thread that
 * runs DownloadHtml, then posts updateGUI through a Handler created on the UI thread. DownloadHtml
 * fills arGeneral with full entries and arSubject with row items in the same order, and updateGUI
 * copies arSubject into the adapter's list, so a row position indexes arGeneral. A tap opens
 * InfomationShow or offers the attachment download, and a RESULT_OK coming back finishes this
 * screen too.
 */
package com.KT.USE.icon2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.KT.USE.R;
import com.KT.USE.sub.Infomation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.util.ByteArrayBuffer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class InfomationView extends Activity
{	
	/**
	 * Bound to arShown and to the row layout id taken from the "LayoutXml" extra.
	 */
	MyListAdapter Adapter;
	ProgressBar progressbar;
	/**
	 * Created in GetXML on the UI thread, so runnables the worker posts to it run on the UI
	 * thread.
	 */
	Handler handler;
	/**
	 * Filled by DownloadHtml on the worker thread, one MyItem per parsed item.
	 */
	ArrayList<MyItem> arSubject = new ArrayList<MyItem>();
	// The rows the list shows. Only updateGUI, on the UI thread, changes them.
	ArrayList<MyItem> arShown = new ArrayList<MyItem>();
	/**
	 * Runs parallel to arSubject: entry i here backs row i of the list.
	 */
	ArrayList<Infomation> arGeneral = new ArrayList<Infomation>();
	ListView listView;
	int backImgValue;
		
	Infomation selectedInfomation;
	
	/**
	 * Comes from the "Caller" extra and is used only as the worker thread's name.
	 */
	String ParentName;
	/**
	 * Holds the URL the worker downloads; GetXML sets it before starting the thread.
	 */
	String XmlData;
	String UrlValue;
	/**
	 * Every item's Bid overwrites it, so after parsing it holds the last item's value, or "" if
	 * that item has none.
	 */
	String totalNum;
	
	int tableCellLayoutXML;
	int indexOfPage = 0;
	int firstPage = 0;
	int lastPage = 0;
	/**
	 * When true, the page index is appended to the URL before the first fetch.
	 */
	boolean indexingPage = false;
	/**
	 * Holds the save name derived by showDownloadAlert, which its download thread reads.
	 */
	String fileName;
	
	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		
		setContentView(R.layout.infoview);
		
		tableCellLayoutXML = getIntent().getExtras().getInt( "LayoutXml" );
		indexingPage=getIntent().getExtras().getBoolean("CreateIndexingPage");
		ParentName = getIntent().getExtras().getString("Caller");
		UrlValue = getIntent().getExtras().getString("Url");
		
		backImgValue=getIntent().getExtras().getInt("BackImg");
		ImageView bkImg = (ImageView) findViewById( R.id.backimg );
		bkImg.setImageResource(backImgValue);
		
		listView = (ListView) findViewById(R.id.list); 
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				// Position maps straight into arGeneral because the shown rows were copied from
				// arSubject, which was built in step with it.
				selectedInfomation = arGeneral.get(position);
				 
				// A link that is empty or "X" means there is nothing to download, so the entry
				// opens with no "Attached" extra.
				if(selectedInfomation.getLinkData().equals("") || selectedInfomation.getLinkData().equals("X"))
				{
					Intent intent = new Intent( InfomationView.this, InfomationShow.class );
					intent.putExtra("Title",selectedInfomation.getName());
					intent.putExtra("Name",selectedInfomation.getSubText1());
					intent.putExtra("Date",selectedInfomation.getSubText2());
					intent.putExtra("dataHTML", selectedInfomation.getText());
					intent.putExtra("File1",selectedInfomation.getFile1());
					
					
					intent.putExtra( "BackImg", backImgValue );
					
					// Request code 0 is never checked; onActivityResult acts on the result code
					// alone.
					startActivityForResult(intent, 0);
				}
				else if(selectedInfomation.getText().equals(""))
				{
					// Reached when a link exists but the body text is empty: no detail screen
					// opens, and the download is offered directly.
					final String attachedUrl = selectedInfomation.getLinkData();
					
					try {
						showDownloadAlert(attachedUrl);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}					
				}
				else 
				{
					// With both text and a link, the detail screen shows the text and receives the
					// link as "Attached" for its download button.
					final String attachedUrl = selectedInfomation.getLinkData();
					
					Intent intent = new Intent( InfomationView.this, InfomationShow.class );
					intent.putExtra("Title",selectedInfomation.getName());
					intent.putExtra("Name",selectedInfomation.getSubText1());
					intent.putExtra("Date",selectedInfomation.getSubText2());
					intent.putExtra("dataHTML", selectedInfomation.getText());
					intent.putExtra("File1",selectedInfomation.getFile1());
					
					intent.putExtra("Attached", attachedUrl);
					intent.putExtra( "BackImg", backImgValue );
					
					startActivityForResult(intent, 0);
				}
			}			
		});
		
		// arShown starts empty and is filled only when the first download completes.
		Adapter = new MyListAdapter( this, tableCellLayoutXML, arShown );
		listView.setAdapter( Adapter );
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				
		// Example: with indexingPage true and a Url extra ending in "page=", the first request
		// goes to "...page=0", because indexOfPage starts at 0.
		if(indexingPage==true)
		{
			XmlData=UrlValue+Integer.toString(indexOfPage);
			GetXML(XmlData);
		}
		else {
			GetXML(UrlValue);
		}
		
		Button homeBtn = (Button) findViewById(R.id.homebutton);
		homeBtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Makes this screen's caller close as well, the same way InfomationShow's home
				// button closes this screen.
				sendingHome();
				finish();
			}
		});
		
		Button btn = (Button) findViewById(R.id.backbutton);
		btn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	private Runnable doBackgroudThreadProcessing = new Runnable()
	{
		public void run()
		{
			backgroundThreadProcessing();
		}
	};

	private void backgroundThreadProcessing()
	{
		// DownloadHtml blocks on the network here, off the UI thread.
		DownloadHtml(XmlData);
		// Posted even when DownloadHtml returned early or failed, so the progress bar is always
		// hidden and the list shows whatever arSubject holds.
		handler.post(doUpdateGUI);
	}
	
	/**
	 * Follows the same flow as InfomationShow.showDownloadAlert. The save name is the text after
	 * the last "/", cut again after "downFile=" when that appears, and the file goes to
	 * /sdcard/USE/.
	 */
	public void showDownloadAlert(final String downloadUrl) throws UnsupportedEncodingException
	{
		final File fileDirectory = new File("/sdcard/USE/");
		fileDirectory.mkdirs();
		this.fileName = downloadUrl;
		
		while(this.fileName.indexOf("/") != -1)
		{
			this.fileName = this.fileName.substring(this.fileName.indexOf("/")+1);
		}
		
		if(this.fileName.indexOf("downFile=") != -1)
		{
			this.fileName = this.fileName.substring(this.fileName.indexOf("downFile=")+"downFile=".length());
		}
		
		new AlertDialog.Builder(this).setIcon(R.drawable.icon)
		.setTitle("다운로드").setMessage("첨부된 파일을 다운로드 하시겠습니까??"+"\n저장 경로: /sdcard/USE/"+this.fileName+"\n다운로드된 파일은 Android Market에서 파일 탐색기를 다운 받아 이용하시면 편리합니다.")
		.setPositiveButton("다운로드", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// The download runs on its own thread, so the screen never waits on the network.
				new Thread(new Runnable() {
					public void run() {
						DownloadFromUrl(downloadUrl, fileDirectory, InfomationView.this.fileName);
					}
				}).start();
				dialog.dismiss();
			}
		})
		.setNeutralButton("취소", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which) {}
		})
		.show();
	}
	
	/**
	 * Runs on its own thread. It reads the whole response into memory, writes it to
	 * fileDirectory/fileName and reports through UI-thread toasts; IOExceptions are only logged.
	 */
	public void DownloadFromUrl(String iURL, File fileDirectory, String fileName)
	{
		try
		{
			File file = new File(fileDirectory, fileName);

			URL url = new URL(iURL);
			long startTime = System.currentTimeMillis();
			Log.d("DownloadManager", "download begining");
			Log.d("DownloadManager", "download url:" + url);
			Log.d("DownloadManager", "downloaded file name:" + fileName);
			/* Open a connection to that URL. */
			URLConnection ucon = url.openConnection();

			/*
			 * Define InputStreams to read from the URLConnection.
			 */

			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(InfomationView.this, "다운로드 시작", Toast.LENGTH_SHORT).show();
				}
			});
			InputStream is = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);

			/*
			 * Read bytes to the Buffer until there is nothing more to read(-1).
			 */
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bis.read()) != -1)
			{
				baf.append((byte) current);
			}
			bis.close();
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(baf.toByteArray());
			fos.close();
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(InfomationView.this, "다운로드 완료", Toast.LENGTH_SHORT).show();
				}
			});
			Log.d("DownloadManager", "download ready in" + ((System.currentTimeMillis() - startTime) / 1000) + " sec");
		}
		catch (IOException e)
		{
			Log.d("DownloadManager", "Error: " + e);
		}
	}

	
	/**
	 * Sets RESULT_OK, with the launching intent as data, for whatever started this screen.
	 */
	public void sendingHome ()
    {
	    Intent i = getIntent();
	    setResult( RESULT_OK, i );
    }

	private Runnable doUpdateGUI = new Runnable()
	{
		public void run()
		{
			updateGUI();
		}
	};
	
	/**
	 * Refilling arShown in place keeps the adapter's reference valid, and notifyDataSetChanged
	 * then redraws the rows.
	 */
	private void updateGUI()
	{
		progressbar.setVisibility(View.GONE);
		arShown.clear();
		arShown.addAll(arSubject);
		Adapter.notifyDataSetChanged();
	}
	
	/**
	 * Must be called on the UI thread, because the Handler created here binds to the calling
	 * thread's looper.
	 */
	private void GetXML(String xmlUrl)
	{
		// Set before the thread starts, because the worker reads this field rather than a
		// parameter.
		XmlData = xmlUrl;

		progressbar = (ProgressBar) findViewById(R.id.progress);
		// The bar ends up visible below and stays that way until updateGUI hides it.
		progressbar.setVisibility(View.GONE);

		handler = new Handler();
		Thread thread = new Thread(null, doBackgroudThreadProcessing, ParentName);
		thread.start();
		
		progressbar.setBackgroundColor(Color.DKGRAY);
		progressbar.setVisibility(View.VISIBLE);		
	}
	
	void DownloadHtml(String addr)
	{
		try
		{
			URL url = new URL(addr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (conn == null)
				return;
			// Only the connect wait is capped, at 10 s; the reads below use the connection's
			// default.
			conn.setConnectTimeout(10000);
			conn.setUseCaches(false);
			int responseCode = conn.getResponseCode();
			// Any status other than 200 leaves both lists as they were, so the posted update
			// redraws the previous rows.
			if (responseCode != HttpURLConnection.HTTP_OK)
			{
				conn.disconnect();
				return;
			}
			InputStream in = conn.getInputStream();
			
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// do not expand entity references from the downloaded document
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(in);
			Element docEle = doc.getDocumentElement();
			
			// Cleared only after a successful parse. An exception later in the loop leaves the
			// rows built so far.
			arGeneral.clear();
			arSubject.clear();
			
			// getElementsByTagName searches all descendants, so "item" elements count at any
			// depth, in document order.
			NodeList nl = docEle.getElementsByTagName("item");
			
				// Declared outside the loop but assigned on every path in each pass, so no value
				// carries over from the previous item.
				String textStr="";
				String titleStr="";
				String AttachStr="";
				String subStr1="";
				String subStr2="";
							
				if (nl != null && nl.getLength() > 0)
				{
					for (int i = 0; i < nl.getLength(); i++)
					{
						Element entry = (Element)nl.item(i);
						Element textData = (Element)entry.getElementsByTagName("Cont").item(0);
						Element title = (Element)entry.getElementsByTagName("Title").item(0);
						Element AttachData = (Element)entry.getElementsByTagName("File1").item(0); 
						Element totalNumData = (Element)entry.getElementsByTagName("Bid").item(0);

						Element subTextData1 =(Element)entry.getElementsByTagName("Name").item(0);
						Element subTextData1_1 = (Element)entry.getElementsByTagName("Tel").item(0);
						
						Element subTextData2 = (Element)entry.getElementsByTagName("Date").item(0);
						
						// Each field takes its first child's node value, or "" when the element is
						// absent or has no children.
						if(textData == null || textData.getChildNodes().getLength()==0)
						{
							textStr = "";
						}
						else
						{
							textStr = textData.getFirstChild().getNodeValue();
						}
						
						if(title == null || title.getChildNodes().getLength()==0)
						{
							titleStr = "";
						}
						else
						{
							titleStr = title.getFirstChild().getNodeValue();
						}

						if(AttachData == null || AttachData.getChildNodes().getLength()==0)
						{
							AttachStr="";
						}
						else
						{
							AttachStr=AttachData.getFirstChild().getNodeValue();
						}
						
						// fall back to Tel when Name is missing
						if(subTextData1 == null || subTextData1.getChildNodes().getLength()==0)
						{
							if(subTextData1_1 == null || subTextData1_1.getChildNodes().getLength()==0)
							{
								subStr1 = "";
							}
							else
							{
								subStr1 = subTextData1_1.getFirstChild().getNodeValue();
							}
						}
						else
						{
							subStr1 = subTextData1.getFirstChild().getNodeValue();
						}
						
						if(subTextData2 == null ||subTextData2.getChildNodes().getLength()==0)
						{
							subStr2 = "";
						}
						else
						{
							subStr2 = subTextData2.getFirstChild().getNodeValue();
						}
						
						totalNum = "";
						if(totalNumData!=null&&totalNumData.getChildNodes().getLength()!=0)
						{
							totalNum= totalNumData.getFirstChild().getNodeValue();
						}
						
						// Both lists gain one entry per item, in the same order, which keeps list
						// positions aligned with arGeneral.
						Infomation infoData=new Infomation(textStr,AttachStr,titleStr,subStr1,subStr2);
						arGeneral.add(infoData);
						
						MyItem mi = new MyItem(R.drawable.infoicon, titleStr, subStr1, subStr2);
						arSubject.add(mi);
				}
			}
			conn.disconnect();
		}
		catch (Exception e)
		{
			// Any failure, including malformed XML, is only printed; backgroundThreadProcessing
			// still posts the GUI update.
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
	    // Only RESULT_OK, sent by InfomationShow's home button, is handled: this screen passes it
	    // on and closes. The back button returns RESULT_CANCELED, so the list stays open.
	    switch( resultCode )
	    {
		    case RESULT_OK :
		    {
		    	sendingHome();
		    	finish();
		    }
	    }
	}
}
