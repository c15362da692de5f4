/*
 * Location entry with a code, title and description fixed at construction, plus an items list
 * created on demand.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.model;

import java.util.ArrayList;

/**
 * 位置信息
 */
public final class LocationInfo {	
	private int code;	
	private  String title;
	private  String description;
	private ArrayList items;
	public LocationInfo(int iType, String sTitle, String sDescription) {
		code = iType;
		title = sTitle;
		description = sDescription;
	}

	public  int getCode() {
		return code;
	}

	public  String getTitle() {
		return title;
	}

	public  String getDescription() {
		return description;

	}
	
	public  ArrayList getItems() {
		// The first call creates the list, so the result is never null.
		if (items == null) {
			items = new ArrayList();
		}
		return items;

	}
	
}
