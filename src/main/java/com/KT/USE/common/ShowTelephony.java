/*
 * Shows a contact's name and phone number in a dialog over an activity with no layout of its own,
 * and places the call on request. The title comes from the "uName" extra and the number from
 * "Tel". Tapping Call or pressing the hardware CALL key dials whatever text the box holds at that
 * moment. Cancel or back closes both the dialog and the activity.
 */
package com.KT.USE.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.KT.USE.R;

public class ShowTelephony extends Activity {
	/**
	 * Edit box inside the dialog. Its current text, including any edits by the user, is what gets
	 * dialed.
	 */
	EditText et;
	/**
	 * This activity. It builds the dialog, starts the call and shows the error toast.
	 */
	Context context;
	Dialog dialog;
	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);
		context = this;
        // setContentView is never called on the activity, so the dialog is the only thing shown.
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.show_telephony_view);
        // The extras must not be null, and "uName" becomes the dialog title.
        dialog.setTitle(this.getIntent().getExtras().getString("uName"));
        dialog.setCancelable(true);
        // Back cancels the dialog, and the screen behind it, which shows nothing else, closes too.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				finish();
			}
		});
		// SCREEN_ORIENTATION_SENSOR (4) equals neither Configuration.ORIENTATION_LANDSCAPE (2) nor
		// ORIENTATION_PORTRAIT (1), so the helper takes its last branch and the screen follows the
		// sensor.
		ShowTelephony.setActivityOrientation(this, ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		
		
        et= (EditText)dialog.findViewById(R.id.show_telephony_view_edittext);
        et.setText(this.getIntent().getExtras().getString("Tel"));
        final Button btnCall = (Button)dialog.findViewById(R.id.show_telephony_view_call_button);
        btnCall.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				callDial();
			}
		});
        final Button btnCancel = (Button)dialog.findViewById(R.id.show_telephony_view_cancel_button);
        btnCancel.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// cancel() also runs the OnCancelListener set above.
				dialog.cancel();
				finish();
			}
		});
        dialog.show();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// CALL key dials the shown number
		if (keyCode == KeyEvent.KEYCODE_CALL) {
			callDial();
			return true;
		}
		// Any key other than CALL is reported as not handled here.
		return false;
	}
	public void callDial() {
        // The null check covers a call that arrives before onCreate has found the edit box.
        if(et != null) {
            try {
                // The text is appended to "tel:" as typed. Any failure to start the call, such as
                // a missing CALL_PHONE permission, is shown in a toast, and the dialog stays open.
                context.startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+et.getText())));
            } catch (Exception e) {
                e.printStackTrace();
                V.lToast(context, "Intent Exception(예외발생): " + e);
            }
        }
	}

	/**
	 * The requested orientation is changed only when it differs from the current one. Both
	 * preference values are compared with Configuration constants, and any other value selects
	 * sensor orientation.
	 */
	private static void setActivityOrientation(Activity activity,int preferenceOrientation) {
		if (preferenceOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else if (preferenceOrientation == Configuration.ORIENTATION_PORTRAIT) {
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only the superclass handling has any effect, because both cases just break.
		super.onConfigurationChanged(newConfig);
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			break;
		}
	}
}
