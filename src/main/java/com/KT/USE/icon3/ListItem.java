/*
 * Holds one department row: icon resource, subject text and button resource.
 */
package com.KT.USE.icon3;

class ListItem{
   int icon;
   String subject;
   int btn;
   
   ListItem(int pIcon, String pName, int pBtn){
      icon = pIcon;
      subject = pName;
      btn = pBtn;
   }
}
