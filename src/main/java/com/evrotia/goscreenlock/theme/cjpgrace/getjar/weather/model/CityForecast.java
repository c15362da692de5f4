/*
 * Identifies a city by code, id and name, and owns its daily and hourly forecast lists plus an
 * expanded flag for display.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.model;

import java.util.ArrayList;

/**
 * 城市
 */
public final class CityForecast {
	private boolean expanded;
	private int code;	
	private  String name;
	private  String id;
	private ArrayList daily;
	private ArrayList hourly;

	public boolean isExpanded() {
		return expanded;
	}
	public void setExpanded(boolean yes) {
		expanded=yes;
	}
	/**
	 * The arguments come in the order type, id, title, so swapping the id and the title still
	 * compiles.
	 */
	public CityForecast(int iType, String sId, String sTitle) {
		code = iType;
		name = sTitle;
		id = sId;
	}
	
	public int getCode() {
		return code;
	}
	public String getCityId() {
		return id;
	}
	
	public ArrayList getDaily() {
		// Created on first access, so callers always get a non-null list to add to.
		if (daily == null) {
			daily = new ArrayList();
		}
		return daily;
	}
	public ArrayList getHourly() {
		if (hourly == null) {
			hourly = new ArrayList();
		}
		return hourly;
	}
}
