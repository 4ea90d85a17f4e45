/*
 * Holds one person search hit: name, department, phone and business, fixed at construction.
 */
package com.KT.USE.sub;

public class searchinfo {
	private String text;
	private String uName;
	private String Dept;
	private String Tel;
	private String Business;
	
	public String getText() {
		return text;
	}	

	public String getDept() {
		return Dept;
	}

	public String getTel() {
		return Tel;
	}
	public String getuName() {
		return uName;
	}

	public String getBusiness() {
		return Business;
	}	

	/**
	 * Argument order is name, department, phone, business.
	 */
	public searchinfo(String _uname, String _dept, String _tel, String _biz) {
		uName = _uname;
		Dept = _dept;
		Tel = _tel;
		Business = _biz;
	}
}
