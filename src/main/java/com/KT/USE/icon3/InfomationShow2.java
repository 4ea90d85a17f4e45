/*
 * Shows one directory entry, read from the intent extras Dept, uName, Tel and Business, as an HTML
 * page in a WebView, under a background image and above home, back and dial buttons. onCreate and
 * onConfigurationChanged both pick a layout and a background extra by orientation, set the
 * background and then call LoadActivity, which wires the buttons and rebuilds the page for the
 * views just set. LoadActivity escapes each value, writes the page to temp.html in private storage
 * and loads it into the WebView. MyWebClient hides the progress bar once a page finishes. The home
 * button returns RESULT_OK with the starting intent, while back finishes without setting a result.
 */
package com.KT.USE.icon3;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.KT.USE.R;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class InfomationShow2 extends Activity {
	
	/**
	 * Drawable id of the current background, read again from the extras on each layout change;
	 * getInt yields 0 when the key is absent.
	 */
	int backImgValue;
	/**
	 * Shared with MyWebClient, which hides it; LoadActivity binds it again after every
	 * setContentView, so it always points at the visible layout's bar.
	 */
	ProgressBar progressbar;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         
         WindowManager wm = getWindowManager();
         // When the window manager is null, no layout is set and LoadActivity is not called.
         if(wm != null)
         {
        	 // Every screen but a landscape one takes the first branch. Each branch reads its own
        	 // background extra, BackImg or BackImgLand.
        	 final int orient = getResources().getConfiguration().orientation;
        	 if(orient != Configuration.ORIENTATION_LANDSCAPE)
        	 {
        		 // 세로 모드 실행
        		 setContentView(R.layout.infoshow4);
        		 
        		 //백그라운드 이미지 
         		 backImgValue = getIntent().getExtras().getInt("BackImg");
                 ImageView bkImg = (ImageView)findViewById(R.id.backimg);
                 bkImg.setImageResource(backImgValue);
        	 }
        	 else
        	 {
        		// 가로 모드 실행
        		setContentView(R.layout.infoshow_land);
        		 
        		//백그라운드 이미지 
         		backImgValue = getIntent().getExtras().getInt("BackImgLand");
                ImageView bkImg = (ImageView)findViewById(R.id.backimg);
                bkImg.setImageResource(backImgValue);
        	 }
        	 
        	 // Must run after setContentView, because every findViewById in LoadActivity looks in
        	 // the layout just set.
        	 LoadActivity();
         }
         
                  
    }
	
	/**
	 * Needs a layout already set; each call attaches new listeners and reloads the page into
	 * whatever views that layout holds.
	 */
	public void LoadActivity()
	{
	   // 버튼들
        Button homeBtn = (Button)findViewById(R.id.homebutton);
        homeBtn.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
            	// sendingHome sets RESULT_OK before finish, so a caller waiting in
            	// onActivityResult, such as SearchMgr, sees the home request.
            	sendingHome();
            	finish();	//액티비티 종료
            }
	   });
        
       Button btn = (Button)findViewById(R.id.backbutton);
       btn.setOnClickListener( new View.OnClickListener() {
           public void onClick(View view) {
           	// Finishing without setResult gives the caller RESULT_CANCELED, so that caller stays
           	// open.
           	finish();	//액티비티 종료
           }
       });
        
       //프로그레스바
       progressbar = (ProgressBar)findViewById(R.id.progress);
       progressbar.setBackgroundColor(Color.DKGRAY);
       // Shown here and hidden again by MyWebClient.onPageFinished.
       progressbar.setVisibility(View.VISIBLE);
       
       String htmlValue = "<html>" +
       		"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-16le\">" +
       		"<body>";
       // A missing extra yields null here, which htmlText renders as the text "null".
       String Dept = getIntent().getExtras().getString("Dept");
       final String uName = getIntent().getExtras().getString("uName");
       final String Tel = getIntent().getExtras().getString("Tel");
       String Business = getIntent().getExtras().getString("Business");
      
       // Every value passes through htmlText, so a < or & in the data shows as text, not markup;
       // e.g. Dept "R&D" becomes "R&amp;D".
       htmlValue += ("<table>") +
       				("<font color = blue size = 4><b>")
       				+("부서 : " + htmlText(Dept))        		
       				+("</font>")
       				+("<br>")
       				
       				+("<font color = grey>")
       				+("이름 : " + htmlText(uName))
       				+("<br>")       				
       				+("전화번호 : " + htmlText(Tel))
       				+("</font>")
       				+("<br>")
       				
       				+("<hr>")
       				+("</table>")
       				
       				
       				+("<<주요업무>>")
       				+ ("<br>")

       				+(htmlText(Business))
       				+("</body></html>");
       
       //전화번호
	   final Button phoneBtn = (Button)findViewById(R.id.phonebutton);
	   phoneBtn.setOnClickListener( new View.OnClickListener() {
	       public void onClick(View view) {
	       	   // ACTION_DIAL only opens the dialer with the number filled in; Tel is the raw
	       	   // extra, e.g. "1234" gives "tel:1234".
	       	   Uri number = Uri.parse("tel:" + Tel);	//전화번호
	           Intent intent = new Intent(Intent.ACTION_DIAL, number);
	           startActivity(intent);
	       }
	   });
	    
	    try
	    {	// 파일 생성
	          // MODE_PRIVATE replaces any earlier temp.html, so the file holds the entry from the
	          // latest call.
	          FileOutputStream fOut = openFileOutput("temp.html", MODE_PRIVATE); 
	          // This writer uses the platform default charset.
	          OutputStreamWriter osw = new OutputStreamWriter(fOut); 

	          // writing the html data in a file.
	          osw.write(htmlValue);
	          osw.close();
	           
	          fOut.close();  
	     }
	     catch(Exception e)
	     {
	          // A write failure is only logged; the page is still shown by the loadDataWithBaseURL
	          // call below.
	          e.printStackTrace(System.err);
	     }
	              
	     WebView mWeb = (WebView)findViewById(R.id.web);
	       
	     //다른 페이지로 이동 되지 않도록 하는 내용 
	     mWeb.setWebViewClient(new MyWebClient()); 
	     
	     WebSettings set = mWeb.getSettings();
	     
	     set.setJavaScriptEnabled(true);
	     set.setBuiltInZoomControls(true);
	     // The next call loads the same HTML straight from memory, so what is shown does not
	     // depend on the file write above.
	     mWeb.loadUrl("file:///data/data/com.KT.USE/files/temp.html");
	     // Loaded as it is, in UTF-8: loadData would read it as URL-encoded EUC-KR, and a # would end it.
	     mWeb.loadDataWithBaseURL(null, htmlValue, "text/html", "utf-8", null);
       	
	}
	
	/**
	 * Repeats onCreate's orientation choice for the new configuration; an orientation that is
	 * neither portrait nor landscape leaves the current views untouched. Portrait here loads
	 * R.layout.infoshow, not the infoshow4 that onCreate uses.
	 */
	public void onConfigurationChanged(Configuration newConfig)
	{
		// 설정이 변경되었는가?
		super.onConfigurationChanged(newConfig);	// Call same with super class
		
		if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			// 세로 모드일 경우
			setContentView( R.layout.infoshow );
        	// 백그라운드 이미지 설정
       		backImgValue = getIntent().getExtras().getInt("BackImg");
            ImageView bkImg = (ImageView)findViewById(R.id.backimg);
            bkImg.setImageResource(backImgValue);
            // Needed again because setContentView dropped the views that the earlier listeners,
            // progress bar and WebView belonged to.
            LoadActivity();
		}
		else if( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			// 가로 모드일 경우
			setContentView( R.layout.infoshow_land);
			
		 	// 백그라운드 이미지 설정
       		backImgValue = getIntent().getExtras().getInt("BackImgLand");
            ImageView bkImg = (ImageView)findViewById(R.id.backimg);
            bkImg.setImageResource(backImgValue);
            LoadActivity();
		}
		
	}
	
	/**
	 * Returns the intent this activity was started with, extras included, as result data with
	 * RESULT_OK.
	 */
	public void sendingHome()
	{
		Intent i = getIntent();

    	//데이터를 보낼 때		
        setResult(RESULT_OK, i);
	}
	
	/**
	 * String.valueOf turns null into "null" first, so htmlEncode always gets a string; it escapes
	 * <, >, &, quotes and apostrophes.
	 */
	private static String htmlText(String s)
	{
		return TextUtils.htmlEncode(String.valueOf(s));
	}
	
	/**
	 * Inner class so it can reach the activity's progressbar field.
	 */
	class MyWebClient extends WebViewClient 
	{ 
	   /**
	    * Loads every followed link in this same WebView and returns true, so no other app handles
	    * it.
	    */
	   public boolean shouldOverrideUrlLoading(WebView view, String url)
	   { 
		   view.loadUrl(url); 
		   return true; 
	   } 
	   
	   public void onPageFinished(WebView view, String url)
	   {
		  // Hides whichever bar LoadActivity bound last.
		  progressbar.setVisibility(View.GONE);
	   }
	} 
}
