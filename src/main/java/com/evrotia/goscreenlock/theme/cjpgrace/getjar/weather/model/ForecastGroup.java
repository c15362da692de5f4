/*
 * Groups DayForecast entries under an optional name, with a parent link and a selection flag; a
 * copy can be made that shares the source's entries.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.model;

import java.util.ArrayList;

/**
 * 日期分组(抽象概念)
 */
public final class ForecastGroup {	
	/**
	 * Both constructors set this to null, and no setter exists, so getParent returns null here.
	 */
	private  ForecastGroup parent;
	private boolean selected;
	private  ArrayList children;
	private  boolean fromCopy ;
	private  String name ;	
	
	public ForecastGroup() {
		parent = null;
		selected = false;
		fromCopy = false;
		name = null;		
		children = new ArrayList();
	}

	/**
	 * Copies the child references into a new list, so both groups point at the same DayForecast
	 * objects, while name, parent and selection start fresh. A null group gives an empty copy that
	 * is still marked fromCopy. Every child must be a DayForecast, or the loop throws
	 * ClassCastException.
	 */
	public ForecastGroup(ForecastGroup group) {
		parent = null;
		selected = false;
		fromCopy = true;
		name = null;
		children = new ArrayList();
		if (group != null) {
			ArrayList source = group.getChildren();
			for ( DayForecast f : (ArrayList< DayForecast >)source) {
				children.add(f);
			}
		}

	}
	public ForecastGroup getParent() {
		return parent;
	}
	
	public ArrayList getChildren() {
		// The result is never null.
		if (children == null) {
			children = new ArrayList();
		}
		return children;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	public void setSelected(boolean yes) {
		selected = yes;
	}
	
	public boolean isFromCopy() {
		return fromCopy;
	}
}
