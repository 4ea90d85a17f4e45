/*
 * Holds one contact entry (name, attachment text, position and phone), set once by the constructor
 * and read through getters.
 */
package com.KT.USE.sub;

import android.annotation.SuppressLint;

@SuppressLint("Instantiatable")
public class CallinfosubItem {
	
	private String uName;
	private String Dept;
	private String Position;
	private String Attache;
	private String Tel;
	
	public String getDept() {
		return Dept;
	}

	public String getPosition() {
		return Position;
	}
	
	public String getTel() {
		return Tel;
	}

	public String getuName() {
		return uName;
	}	

	public String getAttache() {
		return Attache;
	}

	/**
	 * Arguments are taken in the order name, attachment, position, phone, which differs from the
	 * field order.
	 */
	public CallinfosubItem(String _uname, String _attache, String _position, String _tel) {
		uName = _uname;
		Attache = _attache;
		Position = _position;
		Tel = _tel;
	}
}
