/*
 * Adapter that shows ListItem3 people as rows of icon, name, a team/rank/phone subtitle and a
 * button background. Tapping a row builds a dialog titled with the name, with the phone number in
 * an editable field and Call and Cancel buttons. Call reads the field as it stands, so an edited
 * number is the one used, and starts a CALL intent and then a DIAL intent for it. The dialog is
 * kept in the dialog field, which each tap replaces.
 */
package com.KT.USE.icon3;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.KT.USE.R;
import com.KT.USE.common.V;

import java.util.ArrayList;

class ListAdapter3 extends BaseAdapter
{
	   Context context;
	   int layout;
	   ArrayList<ListItem3> arylst;
	   LayoutInflater Inflater;
	   
	   public ListAdapter3(Context c, int pLayout, ArrayList<ListItem3> pAry){
	      context = c;
	      layout = pLayout;
	      arylst = pAry;
	      Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      
	   }
	   public int getCount(){
	      return arylst.size();
	   }
	   public Object getItem(int position){
	      return arylst.get(position);
	   }
	   public long getItemId(int position){
	      return position;
	   }
	   public View getView(int position, View v, ViewGroup parent){
	      // Copied to a final so the row's listener can capture it.
	      final int p = position;
	      if(v==null){
	         v = Inflater.inflate(layout, parent, false);
	      }
	      
	      ImageView img = (ImageView)v.findViewById(R.id.list_cell_subtitle_image);
	      img.setImageResource(arylst.get(position).icon);
	      
	      TextView txt = (TextView)v.findViewById(R.id.list_cell_subtitle_text);	      
	      txt.setText(arylst.get(p).uname);
	      
	      TextView txtsub = (TextView)v.findViewById(R.id.list_cell_subtitle_text_sub);
	      // Null fields print as "null"; e.g. attache A, position B and tel C give "팀:A, 직급:B,
	      // T:C".
	      txtsub.setText("팀:" + arylst.get(p).attache + ", 직급:" + arylst.get(p).position + ", T:" + arylst.get(p).tel);
	      
	      Button btn = (Button)v.findViewById(R.id.list_cell_subtitle_button);
	      // btn holds a drawable id, used here as the button background.
	      btn.setBackgroundResource(arylst.get(p).btn);
	            
	      RelativeLayout rl =  (RelativeLayout)v.findViewById(R.id.list_cell_subtitle);
	      // Set again on each getView, so a recycled row opens the dialog for this position.
	      rl.setOnClickListener(new View.OnClickListener(){
	          public void onClick(View p1){
	        	try{			          	
	        	  // Overwrites the shared dialog field; the Cancel listener reads that field when
	        	  // clicked, so it acts on the latest dialog.
	        	  dialog = new Dialog(context);
	                dialog.setContentView(R.layout.show_telephony_view);
	                dialog.setTitle(arylst.get(p).uname);
	                dialog.setCancelable(true); // 외부 터치시 닫힘 여부를 결정한다.			                

	                // set the custom dialog components - text, image and button
	                final EditText et = (EditText) dialog.findViewById(R.id.show_telephony_view_edittext);
	                // Only a prefill; the Call button reads the field's current text.
	                et.setText(arylst.get(p).tel);
			                
			        // "Call" 버튼
			        Button btnCall = (Button) dialog.findViewById(R.id.show_telephony_view_call_button);
			        btnCall.setOnClickListener(new View.OnClickListener() {
			        @Override
			        public void onClick(View v) {
			        	// 전화걸기
			        	if(et != null)
			        	{
			        		// E.g. field text 1234 gives tel:1234.
			        		String url = "tel:"+ et.getText();
			        		final Intent intt,dial;
			        		try {
					        	// If starting the CALL intent throws, for example without the
					        	// CALL_PHONE permission, the DIAL intent after it never starts.
					        	// The exception is logged and shown in a toast.
					        	intt = new Intent("android.intent.action.CALL",Uri.parse(url));//call
					        	dial = new Intent("android.intent.action.DIAL",Uri.parse(url));//dial

					        	context.startActivity(intt);
			        	        
					        	context.startActivity(dial);
			        	        
					        } catch (Exception e) {
					            e.printStackTrace();
					            V.lToast(context, "Intent Exception(예외발생): " + e);
					        }
			        	}
				        }			                    
			    	});
			          
			          Button btnCancel = (Button) dialog.findViewById(R.id.show_telephony_view_cancel_button);
			          btnCancel.setOnClickListener(new View.OnClickListener() {
		              @Override
		              public void onClick(View v) {
		                        dialog.cancel();
		               }
			          });
			                       
			          dialog.show();
	        	
		          
	        	} catch(ActivityNotFoundException  e){
	                e.printStackTrace();
	        	} catch(Exception e) {
	                String ex = "Intent Exception(예외발생): " + e;
	                Toast.makeText(context, ex, Toast.LENGTH_LONG)
	                .show();
	        	}
	          }
	      });
	     
	      return v;
	   }

	   /**
	    * Shared by all rows: holds the dialog from the latest tap.
	    */
	   Dialog dialog;
	   EditText et;
}
