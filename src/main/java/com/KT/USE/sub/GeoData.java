/*
 * Holds one place from the search results: name, X and Y coordinates kept as text, group, info
 * text, phone and homepage, all fixed by the constructor.
 */
package com.KT.USE.sub;

import android.annotation.SuppressLint;

@SuppressLint("Instantiatable")
public class GeoData {
	private String name;
	private String coorx;
	private String coory;
	private String schGroup;
	private String info;
	private String tel;
	private String homepage;

	
	public String getName() {
		return name;
	}
	
	public String getCoorX() {		
		return coorx;
	}
	
	public String getCoorY() {
		return coory;
	}
	
	public String getSchGroup() {
		return schGroup;
	}	
	
	public String getInfo() {
		return info;
	}	
	
	public String getTel() {
		return tel;
	}	

	public String getHomepage() {
		return homepage;
	}	

	/**
	 * SearchQuery passes "" for any tag absent from an item, so values built there are never null.
	 */
	public GeoData(String _name, String _coorx, String _coory, String _schGroup, String _info, String _tel, String _homepage) {
		name = _name;
		coorx = _coorx;
		coory = _coory;
		schGroup = _schGroup;
		info = _info;
		tel = _tel;
		homepage = _homepage;
	}
}
