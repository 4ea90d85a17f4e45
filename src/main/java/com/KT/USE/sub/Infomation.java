/*
 * Holds one information entry (text, link data, a name and two sub-texts), set by the constructor
 * and exposed through getters.
 */
package com.KT.USE.sub;

import android.annotation.SuppressLint;

@SuppressLint("Instantiatable")
public class Infomation {
	private String text;
	private String title;
	private String file1;
	private String file;
	private String name;
	private String linkData;
	private String subText1;
	private String subText2;
	
	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}	

	public String getLinkData() {
		return linkData;
	}

	public String getName() {
		return name;
	}	

	public String getSubText1() {
		return subText1;
	}	

	public String getSubText2() {
		return subText2;
	}

	public String getFile1() {
		return file1;
	}	

	public String getFile() {
		return file;
	}
	
	/**
	 * Parameters go in order to text, linkData, name, subText1 and subText2.
	 */
	public Infomation(String _t, String _l, String _n, String _s1, String _s2) {
		text = _t;
		linkData = _l;
		name = _n;
		subText1 = _s1;
		subText2 = _s2;
	}
}
