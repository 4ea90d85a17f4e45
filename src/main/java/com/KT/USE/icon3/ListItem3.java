/*
 * Holds one person row for ListAdapter3: icon and button drawable ids, plus name, team, rank and
 * phone strings shown as text.
 */
package com.KT.USE.icon3;

class ListItem3 {
   int icon;
   int btn;
   String uname;
   String attache;   
   String position;
   String tel;
   
   ListItem3(int pIcon, String puName, String pAttache, String pPosition, String pTel, int pBtn){
      icon = pIcon;
      btn = pBtn;
      
      uname = puName;
      attache = pAttache;
      position = pPosition;
      tel = pTel;
   }
}
