/*
 * Holds one list row: an icon resource id, a name and two subtexts.
 */
package com.KT.USE.icon2;

class MyItem
{
	int Icon;
	String Name;
	String Title;
	String SubStr1;
	String SubStr2;
	
	MyItem (int aIcon, String aName, String aSub1, String aSub2)
	{
		Icon = aIcon;
		Name = aName;
		SubStr1 = aSub1;
		SubStr2 = aSub2;
	}
}
