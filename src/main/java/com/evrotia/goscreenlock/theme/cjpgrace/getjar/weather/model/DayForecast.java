/*
 * Keeps one day of forecast entirely as strings, so temperatures arrive already formatted and
 * nothing here converts or checks them. An instance can be built in one call, or created empty and
 * filled through setters.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.model;

/**
 * 天气预报实体
 */
public final class DayForecast {	
	private  String date;				//日期
	private  String summary;				//天气汇总描述
	private  String tempHigh;		//最高温度	
	private  String tempLow;			//最低温度	     
	private  String wind;					//风  
	private  String humidity;
	private  String note;		//点评	
	/**
	 * The low temperature comes before the high one in the argument list; note is not set here and
	 * stays null.
	 */
	public DayForecast(String date,String summary,String tempLow,String tempHigh,String wind,String humidity){
		this.date=date;
		this.summary=summary;
		this.tempLow=tempLow;
		this.tempHigh=tempHigh;
		this.wind=wind;
		this.humidity=humidity;
	}
	/**
	 * Leaves every field null, and humidity has no setter, so an object built this way keeps a
	 * null humidity.
	 */
	public DayForecast(){
		
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getTempHigh() {
		return tempHigh;
	}
	public void setTempHigh(String tempHigh) {
		this.tempHigh = tempHigh;
	}

	public String getTempLow() {
		return tempLow;
	}
	public void setTempLow(String tempLow) {
		this.tempLow = tempLow;
	}
	public String getWind() {
		return wind;
	}
	public void setWind(String wd){
		this.wind=wd;
	}
	public String getHumidity() {
		return humidity;
	}
	public void setNote(String value) {
		this.note = value;
	}
	
	
	
}
