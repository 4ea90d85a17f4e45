/*
 * Shows one posted entry and, when it is given a link, offers to save the attachment. onCreate
 * sets the background and calls LoadActivity. LoadActivity wires the home and back buttons, builds
 * an HTML page from the title, author, date and body extras, and hands it to the WebView, whose
 * client hides the progress bar when the page finishes. A rotation inflates a new layout and runs
 * LoadActivity again. The download button opens a confirmation dialog; a worker thread then reads
 * the whole file into memory, writes it under /sdcard/USE/ and reports start and end through
 * toasts on the UI thread.
 */
package com.KT.USE.icon2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.KT.USE.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

public class InfomationShow extends Activity
{
	/**
	 * Set from the "Attached" extra, and null when the caller sent none.
	 */
	String attchedFileUrl = "";
	int backImgValue;
	/**
	 * LoadActivity shows it and MyWebClient.onPageFinished hides it, so it lasts for one page
	 * load.
	 */
	ProgressBar progressbar;
	/**
	 * Holds the last name derived by showDownloadAlert, which the download thread reads when it
	 * starts.
	 */
	String fileName ="";
	
	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		
		WindowManager wm = getWindowManager();
        // If no window manager is available, the activity stays without a content view.
        if (wm == null)
        {
        	return;
        }
        
		setContentView(R.layout.infoshow2);
		
		// "BackImg" must be a drawable resource id; InfomationView passes its own background here.
		backImgValue=getIntent().getExtras().getInt("BackImg");
		ImageView bkImg = (ImageView) findViewById( R.id.backimg );
		bkImg.setImageResource(backImgValue);
		
		// Must run after setContentView, because it looks up the buttons, the progress bar and the
		// WebView in that layout.
		LoadActivity();		

		// 첨부파일이 있으면 다운로드 버튼을 보여준다
		attchedFileUrl = getIntent().getExtras().getString("Attached");
		Button afile = (Button) findViewById(R.id.afile);
		// Only InfomationView's branch for rows with both a link and body text puts "Attached".
		// For other rows this is null and the button keeps the visibility the layout gives it.
		if (attchedFileUrl != null) {
			afile.setVisibility(View.VISIBLE);
			afile.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						// The declared UnsupportedEncodingException is only printed, and in that
						// case no dialog appears.
						showDownloadAlert(attchedFileUrl);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	/**
	 * Runs from onCreate and again after every rotation, so it must rebind every listener and
	 * reload the page on the freshly inflated views.
	 */
	public void LoadActivity()
	{Button homeBtn = (Button) findViewById(R.id.homebutton);
	homeBtn.setOnClickListener(new View.OnClickListener()
	{
		public void onClick(View v)
		{
			// The RESULT_OK set here makes InfomationView's onActivityResult finish too, so the
			// home button closes both screens.
			sendingHome();
			finish();
		}
	});

	
	// Finishing without setResult returns RESULT_CANCELED, which InfomationView ignores, so only
	// this screen closes.
	Button btn = (Button) findViewById(R.id.backbutton);
	btn.setOnClickListener(new View.OnClickListener()
	{
		public void onClick(View v)
		{
			finish();
		}
	});
	
	progressbar = (ProgressBar) findViewById(R.id.progress);
	progressbar.setBackgroundColor(Color.DKGRAY);
	progressbar.setVisibility(View.VISIBLE);
	
	String htmlValue = "<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-16le\"><body>";
	
	// The header fields are HTML-escaped below; String.valueOf turns a missing extra into the text
	// "null".
	String title = getIntent().getExtras().getString("Title");
	String name= getIntent().getExtras().getString("Name");
	String date = getIntent().getExtras().getString("Date");
	String value = getIntent().getExtras().getString("dataHTML");

	// Only the three header fields are escaped; dataHTML goes in as markup, so its own formatting
	// renders.
	htmlValue += "<table>" + "<font color = blue size = 4><b>" + TextUtils.htmlEncode(String.valueOf(title)) + "</font>" + "<br>" + "<font color = grey>" + "작성자 : " + TextUtils.htmlEncode(String.valueOf(name)) + "<br>" + "작성일 : " + TextUtils.htmlEncode(String.valueOf(date)) + "</font>" + "<br>" + "<hr>" + "</table>" + value + "</body></html>";
	
	WebView mWeb = (WebView) findViewById (R.id.web);

	try {
		// MODE_PRIVATE writes into the app's own files directory and replaces the file on every
		// call. A write failure is only printed.
		FileOutputStream fOut = openFileOutput("temp.html", MODE_PRIVATE);
		OutputStreamWriter osw = new OutputStreamWriter(fOut); 
		osw.write(htmlValue);
		osw.close();
		fOut.close();
	} catch (Exception e) {
		e.printStackTrace(System.err);
	}

	// Without a client, tapped links would open outside the app and onPageFinished would never
	// hide the progress bar.
	mWeb.setWebViewClient(new MyWebClient());
	WebSettings set = mWeb.getSettings();
	set.setJavaScriptEnabled(true);
	set.setBuiltInZoomControls(true);
	mWeb.loadUrl("file:///data/data/com.KT.USE/files/temp.html");
	// Loaded as it is, in UTF-8: loadData would read it as URL-encoded EUC-KR, and a # would end it.
	mWeb.loadDataWithBaseURL(null, htmlValue, "text/html", "utf-8", null);
	}
	class MyWebClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			view.loadUrl(url);
			// Returning true tells the WebView the navigation is already handled, since the load
			// was started in this same view.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			// Fires for every finished load, including links followed later; in those cases the
			// bar simply stays hidden.
			progressbar.setVisibility(View.GONE);
		}
	}
	/**
	 * Android calls this only for configuration changes the activity declares it handles itself.
	 * Otherwise the activity is recreated and onCreate runs instead.
	 */
	@Override
	 public void onConfigurationChanged(Configuration newConfig){
	  super.onConfigurationChanged(newConfig);
	  
	        //화면이 회전될 때 처리해주는 부분 
	        
	        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
	            //세로 화면 설정을 명시적으로 하였을 때 처리       
	         setContentView(R.layout.infoshow);
	         
	         // Portrait uses a different layout from onCreate's, so the background and the page
	         // are set up again on the new views.
	         backImgValue=getIntent().getExtras().getInt("BackImg");
	 		ImageView bkImg = (ImageView) findViewById( R.id.backimg );
	 		bkImg.setImageResource(backImgValue);
	 		
	 		LoadActivity();		
	        }
	        else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
	            //가로 설정을 명시적으로 하였을 때 처리
	         setContentView(R.layout.infoshow_land);
	         
	         // "BackImgLand" is optional; InfomationView never sends it, so landscape falls back
	         // to "BackImg".
	         backImgValue=getIntent().getExtras().getInt("BackImgLand", getIntent().getExtras().getInt("BackImg"));
	 		ImageView bkImg = (ImageView) findViewById( R.id.backimg );
	 		bkImg.setImageResource(backImgValue);
	 		
	 		LoadActivity();	 			        
	        }
	        
	 }
	
	public void sendingHome ()
    {
	    // Returns the launching intent unchanged as the result data; InfomationView checks only
	    // the result code.
	    Intent i = getIntent();
	    setResult( RESULT_OK, i );
    }
	
	
	/**
	 * Derives the save name, asks for confirmation, and on "다운로드" starts the download on a new
	 * thread. Example: "a/b/get.jsp?downFile=report.pdf" becomes "get.jsp?downFile=report.pdf"
	 * after the slash loop, then "report.pdf" after the "downFile=" cut.
	 */
	public void showDownloadAlert(final String downloadUrl) throws UnsupportedEncodingException
	{
		final File fileDirectory = new File("/sdcard/USE/");
		fileDirectory.mkdirs();
		this.fileName = downloadUrl;
		
		// Each pass drops the text up to and including the first slash, so the loop stops with
		// what followed the last slash.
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
						DownloadFromUrl(downloadUrl, fileDirectory, InfomationShow.this.fileName);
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
	 * Runs on the worker thread. Toasts go through runOnUiThread because a Toast needs the UI
	 * thread.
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
					Toast.makeText(InfomationShow.this, "다운로드 시작", Toast.LENGTH_SHORT).show();
				}
			});
			// getInputStream sends the request. A failure here or while reading jumps to the catch
			// after the start toast, before any file is created.
			InputStream is = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);

			/*
			 * Read bytes to the Buffer until there is nothing more to read(-1).
			 */
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			// Appends one byte at a time to a buffer that starts at 50 bytes and grows, so the
			// whole body sits in memory before anything is written. read() returns -1 only at end
			// of stream.
			while ((current = bis.read()) != -1)
			{
				baf.append((byte) current);
			}
			bis.close();
			// The file is opened only after the full body has arrived, so a failed transfer never
			// truncates an existing file of the same name.
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(baf.toByteArray());
			fos.close();
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(InfomationShow.this, "다운로드 완료", Toast.LENGTH_SHORT).show();
				}
			});
			// Uses whole seconds by integer division, so 2500 ms is logged as 2.
			Log.d("DownloadManager", "download ready in" + ((System.currentTimeMillis() - startTime) / 1000) + " sec");
		}
		catch (IOException e)
		{
			// No failure toast is shown; only the log records the error.
			Log.d("DownloadManager", "Error: " + e);
		}
	}
}
