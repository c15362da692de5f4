/*
 * Carries current atmospheric readings through setters only; nothing in this class reads them
 * back. Numeric fields start at -10000 and text fields at "--" until set. The exceptions are
 * uvIndex and rainChance, which start at 1.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.model;

/**
 * 实时天气
 */
public final class Atmosphere {
	
	/**
	 * Stored as an int here, while WeatherDetail keeps its visibility as a float.
	 */
	private  int visibility = -10000;		//能见度
	
	private  String sunText = "--";
	
	/**
	 * Dew point is a float here but an int in WeatherDetail.
	 */
	private  float dewPoint = -10000;
	private  int cloudCover = -10000;
	private  String title = "--";
	private  String uvText = "--";
	private  int uvIndex = 1;
	private  String airQualityText = "--";
	
	private  float apparentTemp = -10000;		
	private  int rainChance = 1;		
	private  int moonPhase = -10000;				
	
	public void setUvIndex(int uvIndex){
		this.uvIndex=uvIndex;
	}
	public void setApparentTemp(float apparentTemp){
		this.apparentTemp=apparentTemp;
	}
	public void setTitle(String title) {
		this.title=title;
	} 
	public void setUvText(String uvText){
		this.uvText=uvText;
	}
	public void setVisibility(int value) {
		visibility = value;

	}
	public void setSunText(String sunText){
		this.sunText=sunText;
	}
	public void setDewPoint(float dewPoint){
		this.dewPoint=dewPoint;
	}
	public void setCloudCover(int cloudCover){
		this.cloudCover=cloudCover;
	}	
	public void setRainChance(int rainChance){
		this.rainChance=rainChance;
	}
	public void setMoonPhase(int moonPhase){
		this.moonPhase=moonPhase;
	}
	
}
