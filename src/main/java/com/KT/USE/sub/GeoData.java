package com.KT.USE.sub;

import android.annotation.SuppressLint;

@SuppressLint("Instantiatable")
public class GeoData {
	private String name;
	private String coorx;
	private String coory;
	private String homepage;
	private String info;
	private String tel;
	private String home;

	
	public String getName() {
		return name;
	}
	
	public String getCoorX() {		
		return coorx;
	}
	
	public String getCoorY() {
		return coory;
	}
	
	public String getHomepage() {
		return homepage;
	}	
	
	public String getInfo() {
		return info;
	}	
	
	public String getTel() {
		return tel;
	}	

	public String getHome() {
		return home;
	}	

	public GeoData(String _name, String _coorx, String _coory, String _homepage, String _info, String _tel, String _home) {
		name = _name;
		coorx = _coorx;
		coory = _coory;
		homepage = _homepage;
		info = _info;
		tel = _tel;
		home = _home;
	}
}
