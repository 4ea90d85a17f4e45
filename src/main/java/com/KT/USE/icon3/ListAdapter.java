/*
 * Adapter that shows a list of ListItem as rows of icon and subject. A tap on a row starts
 * Callinfosub with fixed drawable ids and a department XML URL chosen by the row's position. The
 * URL depends only on the position, 0 to 12, not on the item at that position, so the list order
 * has to follow the switch. getView reuses a passed-in row view and sets its image, text and click
 * listener again on each call.
 */
package com.KT.USE.icon3;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.KT.USE.R;

import java.util.ArrayList;

class ListAdapter extends BaseAdapter
{
	   Context context;
	   int layout;
	   /**
	    * Held by reference, not copied; changes to the caller's list show after
	    * notifyDataSetChanged.
	    */
	   ArrayList<ListItem> arylst;
	   /**
	    * Obtained once from the context in the constructor.
	    */
	   LayoutInflater Inflater;
	   
	   public ListAdapter(Context cont, int pLayout, ArrayList<ListItem> pAry)
	   {
	      context = cont;
	      arylst = pAry;
	      layout = pLayout;
	      Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	   }
	   public int getCount()
	   {
		   return arylst.size();
	   }
	   public Object getItem(int position)
	   {
		   return arylst.get(position);
	   }
	   public long getItemId(int position)
	   {
	      // The position doubles as the id, so ids change when items move.
	      return position;
	   }
	   public View getView(int position, View v, ViewGroup parent)
	   {
	      // Copied to a final so the anonymous listener below can capture it.
	      final int p = position;
	      // Inflates only when there is no row to recycle; a recycled row keeps its old icon and
	      // text until the next lines overwrite them.
	      if(v == null) v = Inflater.inflate(layout, parent, false);
	      
	      ImageView img = (ImageView)v.findViewById(R.id.list_cell_non_accessory_image);
	      img.setImageResource(arylst.get(p).icon);	// 이미지의 리소스이다.

	      TextView txt = (TextView)v.findViewById(R.id.list_cell_non_accessory_text);
	      txt.setText(arylst.get(p).subject);
	      
	      RelativeLayout rl = (RelativeLayout)v.findViewById(R.id.list_cell_non_accessory);
	      
	      // A new listener replaces any earlier one on a recycled row, so a tap uses this call's
	      // position.
	      rl.setOnClickListener(new View.OnClickListener()
	      {
	          public void onClick(View p1)
	          {
	          	try{
	          		
		          	//전화번호부 상세화면 넘어가기
		          	Intent i = new Intent(context, Callinfosub.class);	// 받는 화면이 반드시 패키지에 있어야 함.
	          			          	
		          	// Drawable ids for the next screen's background, home button, list icon and
		          	// list button.
		          	i.putExtra("background", R.drawable.bar_3_1);	//부서리스트의 백그라운드 이미지
		          	i.putExtra("backhomebutton", R.drawable.back_home_button);
		        	i.putExtra("intLinstIcon", R.drawable.icon11_list_icon_sub);
		        	i.putExtra("intListButton", R.drawable.phone_bt);

			    	// E.g. tapping the third row, p = 2, sends keyDept=D0; a position past 12
			    	// falls to default and no url extra is set.
			    	switch(p)
			    	{
			    	case 0:
			    		i.putExtra("url", "http://m.directory.example/xml/section_xml.jsp?keyDept=D14");
			    		break;
			    	case 1:
			    		i.putExtra("url", "http://m.directory.example/xml/section_xml.jsp?keyDept=D11");
			    		break;
			    	case 2:
			    		i.putExtra("url", "http://m.directory.example/xml/section_xml.jsp?keyDept=D0");
			    		break;
			    	case 3:
			    		i.putExtra("url", "http://m.directory.example/xml/section_xml.jsp?keyDept=D5");
			    		break;
			    	case 4:
			    		i.putExtra("url", "http://m.directory.example/xml/section_xml.jsp?keyDept=D2");
			    		break;
			    	case 5:
			    		i.putExtra("url", "http://m.directory.example/xml/section_xml.jsp?keyDept=D7");
			    		break;
			    	case 6:
			    		i.putExtra("url", "http://m.directory.example/xml/section_xml.jsp?keyDept=D12");
			    		break;
			    	case 7:
			    		i.putExtra("url", "http://m.directory.example/xml/section_xml.jsp?keyDept=D1");
			    		break;	
			    	case 8:
			    		i.putExtra("url", "http://m.directory.example/xml/section_xml.jsp?keyDept=D9");
			    		break;
			    	case 9:
			    		i.putExtra("url", "http://m.directory.example/xml/section_xml.jsp?keyDept=D13");
			    		break;
			    	case 10:
			    		i.putExtra("url", "http://m.directory.example/xml/section_xml.jsp?keyDept=D8");
        	        	break;
        	        case 11:
        	            i.putExtra("url", "http://m.directory.example/xml/section_xml.jsp?keyDept=D10");
        	            break;
        	        case 12:
        	            i.putExtra("url", "http://m.directory.example/xml/section_xml.jsp?keyDept=D6");
        	            break;
        	        default:
			    		break;
			    	}
	          		
			    	context.startActivity(i);	//다음 액티비티(화면) 		
	          	}
	          	catch(Exception e){
                    // Any failure in building or starting the intent, such as an
                    // ActivityNotFoundException when Callinfosub is not registered, shows the
                    // exception text in a long toast.
                    String ex = "Intent Exception(예외발생): " + e;
                    Toast.makeText(context, ex, Toast.LENGTH_LONG).show();
                }

	          }
	      });
	     
	      return v;
	   }
}
