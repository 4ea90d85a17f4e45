/*
 * Holds one list row: an icon resource id, a name and two subtitle strings.
 */
package com.KT.USE.icon5;

class MyGeoItem {
	
	int Icon;
	String Name;
	String SubStr1;
	String SubStr2;
	
	//setting data
	MyGeoItem(int aIcon, String aName, String aSub1, String aSub2) {
		Icon = aIcon;
		Name = aName;
		SubStr1 = aSub1;
		SubStr2 = aSub2;
	}
}
