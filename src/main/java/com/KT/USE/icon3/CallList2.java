/*
 * Plain holder for an icon id, a name and two subtext strings.
 */
package com.KT.USE.icon3;

class CallList2 {
	int Icon;
	String Name;
	String SubStr1;
	String SubStr2;
	
	CallList2(int aIcon, String aName, String aSub1, String aSub2) {
		Icon = aIcon;
		Name = aName;
		SubStr1 = aSub1;
		SubStr2 = aSub2;
	}
}
