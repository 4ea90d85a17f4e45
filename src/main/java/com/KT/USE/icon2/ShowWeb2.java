/*
 * Shows a titled web screen and offers a button that downloads a file and opens it in another app.
 * The launching intent's extras supply the background, the home-button image, the title, the zoom
 * mode and the content. onCreate wires the views. The download button's listener runs the download
 * on a worker thread, and a Handler built with that listener dismisses the progress dialog held in
 * the field dialog once the worker sends it a message. The web view loads the decoded "File1"
 * extra as a URL, or, when that is empty, a page built around the "dataHTML" extra. strZoom and
 * strTitle are static, so all instances share the values last set.
 */
package com.KT.USE.icon2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.KT.USE.R;
import com.KT.USE.common.V;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLDecoder;

public class ShowWeb2 extends Activity {
	private WebView browser;
	private ProgressDialog dialog;
	private ProgressBar progressbar;
	/**
	 * Read later by onPageFinished, so it is normalised to "" below and equals("far") cannot meet
	 * a null.
	 */
	static String strZoom = "";
	static String strTitle = "";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, or the window rejects the request; it enables the
		// title-bar progress that onProgressChanged drives.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.show_web_view_2);

		progressbar = (ProgressBar) findViewById(R.id.show_web_view_progressbar);
		progressbar.setVisibility(View.VISIBLE);

		ImageView ivbag = (ImageView) findViewById(R.id.show_web_view_background);
		// A missing "background" key makes getInt return 0 here, not a real resource id.
		ivbag.setImageResource(getIntent().getExtras().getInt("background"));

		Button btn = (Button) findViewById(R.id.show_web_view_back_home_button);
		btn.setBackgroundResource(getIntent().getExtras().getInt(
				"backhomebutton"));
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// The same value is the name shown, the local file name under the download folder, and
		// further down the page URL.
		final String file = getIntent().getExtras().getString("File1");
		final String fileadd = getIntent().getExtras().getString("FileR1");
		System.out.println("fileadd====" + fileadd);

		TextView filename = (TextView) findViewById(R.id.filename);
		filename.setText(file);

		Button filebtn = (Button) findViewById(R.id.show_web_view_file);

		filebtn.setOnClickListener(new View.OnClickListener() {

			// Built on the UI thread while onCreate runs, so handleMessage runs there and may
			// dismiss the dialog; each exit path of the worker sends it exactly one message.
			private Handler fristhandler = new Handler() {

				public void handleMessage(Message msg) {
					dialog.dismiss();
				}
			};

			public void onClick(View v) {
				dialog = ProgressDialog.show(ShowWeb2.this, "", "downloading...", true);

				Thread thread = new Thread(new Runnable() {					

					public void run() {
						String FileName = "/mnt/sdcard/download/" + file;
						System.out.println("dddd======"+FileName);
						File file1 = new File(FileName);
						// Canonical paths resolve "..", so a name like "../x.xls" lands in
						// /mnt/sdcard/x.xls, fails this check and only dismisses the dialog.
						if (!isWithin(new File("/mnt/sdcard/download/"), file1)) {
							fristhandler.sendEmptyMessage(0);
							return;
						}

						// A failed download is logged and ends here, with no viewer for a missing
						// or partial file.
						try {
							URL url = new URL(fileadd);
							InputStream is = url.openStream();
							OutputStream os = new FileOutputStream(file1);
							// Copies the whole body before either stream is closed; writeFile
							// leaves closing to this caller.
							writeFile(is, os);
							os.close();
							is.close();
						} catch (Exception e) {
							e.printStackTrace();
							fristhandler.sendEmptyMessage(0);
							return;
						}

						Intent intent = new Intent();
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setAction(android.content.Intent.ACTION_VIEW);
						
						// setFlags replaces every flag, so after this line only
						// FLAG_ACTIVITY_CLEAR_TOP is set.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						
			
						// Suffixes are matched case-sensitively, and .xlsx is given the same type
						// as .xls; any other name leaves the intent with no data or type.
						if (file1.getName().endsWith(".xls")) {
							intent.setDataAndType(Uri.fromFile(file1),
									"application/vnd.ms-excel");
						} else if (file1.getName().endsWith(".xlsx")) {
							intent.setDataAndType(Uri.fromFile(file1),
									"application/vnd.ms-excel");
						} else if (file1.getName().endsWith(".hwp")) {
							intent.setDataAndType(Uri.fromFile(file1),
									"application/hwp");
						}
						
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e){
							// A toast needs the UI thread; this is the download thread.
							runOnUiThread(new Runnable() {
								public void run() {
									V.sToast(ShowWeb2.this, "해당파일을 실행할 수 있는 어플리케이션이 없습니다.\n파일을 열 수 없습니다.");
								}
							});
							e.printStackTrace();
						}
							
						// Sent whether or not a viewer was found, so the dialog closes in both
						// cases.
						fristhandler.sendEmptyMessage(0);
					}
				});
				thread.start();

			}

			// Reads one byte per call until read returns -1 at end of stream, then flushes without
			// closing.
			public void writeFile(InputStream is, OutputStream os)
					throws IOException {
				int c;
				while ((c = is.read()) != -1)
					os.write(c);
				os.flush();
			}

		});

		strTitle = getIntent().getExtras().getString("title");
		TextView title = (TextView) findViewById(R.id.show_web_view_title_text);
		title.setText(strTitle);

		strZoom = getIntent().getExtras().getString("zoom");
		// A missing "zoom" extra becomes "", which matches no zoom mode.
		strZoom = (strZoom == null) ? "" : strZoom;
		try {
			// The same "File1" extra shown as the file name is decoded here and used as the page
			// URL. Without it the URL is "" and the inline HTML is shown.
			String url = URLDecoder
					.decode(getIntent().getExtras().getString("File1", ""));

			String html = "<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><body><font size='3'>";
			if (url == null || url.length() < 1) {
				// URLDecoder also turns "+" into a space, so "a+b%20c" becomes "a b c" inside the
				// font tag.
				html += URLDecoder.decode(getIntent().getExtras().getString(
						"dataHTML"));
			}

			html = html + "</font></body></html>";

			browser = (WebView) findViewById(R.id.show_web_view);
			browser.getSettings().setJavaScriptEnabled(true);
			browser.getSettings().setSupportZoom(true);
			browser.getSettings().setBuiltInZoomControls(true);
			browser.getSettings().setUserAgent(0);

			// 크롬 웹뷰 클라이언트 설정
			final Activity web = this;
			browser.setWebChromeClient(new WebChromeClient() {
				// WebView reports 0 to 100 while window progress runs to 10000, so 45 becomes 4500
				// and 100 reaches the end.
				@Override
				public void onProgressChanged(WebView view, int progress) {
					// Activities and WebViews measure progress with
					// different scales.
					// The progress meter will automatically disappear when we
					// reach 100%
					web.setProgress(progress * 100);
				}

				// 자바스크립트에서 Alert()를 사용하였을때 웹뷰에서
				// 특정다이얼로그가 작동되도록 오버라이딩
				@Override
				public boolean onJsAlert(WebView view, String url,
						String message, final JsResult result) {
					// Returning true means the app shows the dialog itself. result.confirm(), or
					// cancel() when Back closes it, must be called for the page script to continue.
					new AlertDialog.Builder(view.getContext())
							.setTitle("메세지")
							.setMessage(message)
							.setPositiveButton(android.R.string.ok,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											result.confirm();
										}
									}).setCancelable(true)
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									result.cancel();
								}
							}).create().show();
					return true;
				};

				@Override
				public boolean onJsConfirm(WebView view, String url,
						String message, final JsResult result) {
					// OK resolves the script's confirm() to true; Cancel, or Back, resolves it to false.
					new AlertDialog.Builder(view.getContext())
							.setTitle("메세지")
							.setMessage(message)
							.setPositiveButton(android.R.string.ok,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											result.confirm();
										}
									})
							.setNegativeButton(android.R.string.cancel,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											result.cancel();
										}
									})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									result.cancel();
								}
							}).create().show();
					return true;
				};
			});

			// 에러처리 클라이언트 설정 에러발생시 토스트를 띄움
			browser.setWebViewClient(new WebViewClient() {
				// Runs for both load paths; the far zoom is applied again once the page has
				// loaded.
				public void onPageFinished(WebView view, String url) {
					progressbar.setVisibility(View.GONE);
					if (strZoom.equals("far")) {
						browser.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
					}
				};

				// Shows the error code and text briefly; the failing URL is not shown.
				public void onReceivedError(WebView view, int errorCode,
						String description, String fallingUrl) {
					Toast.makeText(web,
							"WebViewClient Error(" + errorCode + "):"
									+ description, Toast.LENGTH_SHORT).show();
				};
			});

			if (url != null && url.length() >= 1) {
				browser.loadUrl(url);
			} else {
				// The base URL gives relative links in the inline page something to resolve
				// against.
				browser.loadDataWithBaseURL("http://www.school.example", html,
						"text/html", "utf-8", null);
				if (strZoom.equals("far")) {
					browser.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
				}
			}

		} catch (Exception e) {
			// Any exception during setup ends here and is shown as a long toast with its text.
			String ex = "Intent Exception(예외발생): " + e;
			Toast.makeText(this, ex, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Appending the separator means neither the folder itself nor a sibling such as
	 * /mnt/sdcard/downloadX/a counts as inside; an IOException also counts as outside.
	 */
	private static boolean isWithin(File dir, File f) {
		try {
			return f.getCanonicalPath().startsWith(
					dir.getCanonicalPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration nc) {
		super.onConfigurationChanged(nc);
		// Both orientations break at once, so only the superclass handles the change.
		switch (nc.orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			break;
		}
	}

}
