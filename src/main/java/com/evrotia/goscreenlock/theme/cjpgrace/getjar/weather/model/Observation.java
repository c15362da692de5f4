/*
 * Current conditions at one observation point. Text fields start as "--"; temperature, feels-like,
 * wind speed and pressure start at -10000; humidity and wind levels start at 1; and the two time
 * fields start null. Only the icon name, humidity level, temperature and feels-like have getters,
 * so the other fields are set but not read here.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.model;

/**
 * 实时天气
 */
public final class Observation {
	private  String iconName = "--";
	private  String description = "--";
	private  String text = "--";
	private  int humidityLevel = 1;
	private  String timeZone;
	
	private  String updateTime;
	/**
	 * Stored as a float, so a reading such as 21.5 is kept exactly; a reader still seeing -10000
	 * is looking at the untouched default.
	 */
	private  float temperature = -10000;
	private  float feelsLike=-10000;
	

	private  float windSpeed=-10000;
	private  int windLevel = 1;
	private  String windDirection = "--";
	private  String windPower="--";
	
	/**
	 * Separate from updateTime; both are raw strings with no format enforced here.
	 */
	private  String observeTime;		
	
	private int pressure=-10000;
	public String getIconName() {
		return iconName;
	}
	public int getHumidityLevel() {
		return humidityLevel;
	}
	public float getTemperature() {
		return temperature;
	}
	
	public float getFeelsLike() {
		return feelsLike;
	}
	public void setFeelsLike(float value) {
		this.feelsLike = value;
	}
	public void setWindLevel(int level){
		this.windLevel=level;
	}
	public void setWindSpeed(float speed){
		this.windSpeed=speed;
	}
	public void setObserveTime(String observeTime){
		this.observeTime=observeTime;
	}
	public void setIconName(String iconName){
		this.iconName=iconName;
	}
	public void setWindDirection(String value){
		this.windDirection=value;
	}
	public void setUpdateTime(String updateTime){
		this.updateTime=updateTime;
	}
	public void setTimeZone(String timeZone){
		this.timeZone=timeZone;
	}
	public void setDescription(String description){
		this.description=description;
	}
	public void setHumidityLevel(int humidityLevel){
		this.humidityLevel=humidityLevel;
	}
	public void setTemperature(float temperature){
		this.temperature=temperature;
	}
	
	public void setPressure(int pressure){
		this.pressure=pressure;
	}
	

}
