/*
 * Static helpers used from other screens: a network-type check, toasts, logging under one tag and
 * device model strings. None of them touch Activity instance state.
 */
package com.KT.USE.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.util.Calendar;

public class V extends Activity {
	private static final String TAG = "FrameWork";
	private static final String HEXES = "123456789abcdefi";
	public final static String getTAG() {
		return TAG;
		}
	public final static String getHexes() {
		return HEXES;
		}

	/**
	 * Returns "WIFI" when a Wi-Fi network is available, else "MOBILE" when a mobile one is, else
	 * an empty string. Being available is not the same as being connected. Any exception, such as
	 * a null NetworkInfo on a device without that network type, also gives "".
	 */
	public static String WifiCheck(Context c) {
		String wifiResult="";

		try {
			ConnectivityManager connManager = (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			if (mWifi.isAvailable()) {
				wifiResult="WIFI";
			} else if(mMobile.isAvailable()){
				wifiResult="MOBILE";
			}
			}
		catch(Exception e) { e.printStackTrace(); wifiResult="";}
		return wifiResult;
	}
	
	public static void tToast(Context c) {
		final Calendar calendar = Calendar.getInstance();
		final int mHour = calendar.get( Calendar.HOUR_OF_DAY );
		final int mMinute = calendar.get( Calendar.MINUTE );
		final int mSecond = calendar.get( Calendar.SECOND );
		// The fields are not zero-padded, so 09:05:07 shows as 9:5:7.
		Toast.makeText(c, "현재시간: " + mHour + ":"+ mMinute +
				":"+ mSecond , Toast.LENGTH_LONG).show();
	}
 	public static void sToast(Context c, String s) {
 		Toast.makeText(c, s , Toast.LENGTH_SHORT).show();
	}
	public static void lToast(Context c, String s) {
		Toast.makeText(c, s , Toast.LENGTH_LONG).show();
	}

	public static void err(String msg) {
	// err and log write at error and debug level under the same tag.
	Log.e(getTAG(), msg);
}
	public static void log(String string) {
		Log.d(getTAG(), string);
		
	}

	
	public static String getModel() {
		return Build.MODEL;
	}
	
	public static String getDevice() {
		return Build.DEVICE;
	}
	
	public static String getModelName() {
		String [] Model = { 
				"IM-A-710K|베가X" ,
				"SHW-M130K|겔럭시K" ,
				};
		
		// Always returns the first of the two entries, whatever the device.
		return Model[0]; 
	}

}
