/*
 * Collects day-level weather values through setters, with four getters: tempHigh, tempLow, uvIndex
 * and pressure. Most numbers start at -10000 and texts at "--". uvIndex and moonPhase start at 1,
 * so their default looks like an ordinary value rather than -10000. The astro field is public and
 * null until outside code assigns it, and its own sunrise and sunset are separate from the sunrise
 * and sunset strings here.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.model;

/**
 * 当前天气
 */
public final class WeatherDetail {	
	private String summary = "--";				//天气汇总描述	
	private int uvIndex = 1;
	/**
	 * Pressure is a float here but an int in Observation.
	 */
	private float pressure = -10000;
	private int humidity = -10000;
	private float tempHigh = -10000;		//最高温度	
	private float tempLow = -10000;			//最低温度			
	private float windGust = -10000;
	private float visibility = -10000;		//能见度
	private float cloudCover = -10000;	
	private float precipitation = -10000f;
	private String windDirection ="--";
	private String windScale ="--";
	/**
	 * An int here, while Atmosphere keeps dew point as a float.
	 */
	private int dewPoint = -10000;	
    public AstroInfo astro;
    private String sunrise = "--";
    private String sunset  = "--";
    private int moonPhase = 1;
    
    private float aqi=-10000;
    private float snowfall=-10000;
    private int rainChance=-10000;
    private int weekIndex=-10000;
    
    /**
     * These four level fields are kept apart from the raw values above; for example, humidityLevel
     * sits beside humidity, and each starts at -10000 on its own.
     */
    private int humidityLevel=-10000;
    private int uvLevel=-10000;
    private int airLevel=-10000;
    private int alertLevel=-10000;
    private float apparentTemp = -10000;	
    
    public void setWeekIndex(int weekIndex){
        this.weekIndex=weekIndex;
    }
    public void setHumidityLevel(int humidityLevel){
        this.humidityLevel=humidityLevel;
    }
    
    public void setUvLevel(int uvLevel){
        this.uvLevel=uvLevel;
    }
    public void setAirLevel(int airLevel){
        this.airLevel=airLevel;
    }
    public void setAlertLevel(int alertLevel){
        this.alertLevel=alertLevel;
    } 
	public void setAqi(float aqi){
		this.aqi=aqi;
	}
	public void setMoonPhase(int moonPhase){
		this.moonPhase=moonPhase;
	}	
	public void setApparentTemp(float value){
	    apparentTemp=value;
	}
	public void setWindGust(float windGust){
		this.windGust=windGust;
	}
	public void setVisibility(float value) {
		visibility = value;
	}	
	public void setCloudCover(float cloudCover){
		this.cloudCover=cloudCover;
	}
	public void setPrecipitation( float precipitation) {
		this.precipitation = precipitation;
	}
	public void setWindDirection(String windDirection){
		this.windDirection=windDirection;
	}
	public void setWindScale(String windScale){
		this.windScale=windScale;
	}
	public void setDewPoint(int dewPoint){
		this.dewPoint=dewPoint;
	}
	public void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}
	public void setTempHigh(float value) {
		this.tempHigh = value;
	}
	public float getTempHigh() {
		return tempHigh;
	}
	public void setTempLow(float value) {
		this.tempLow = value;
	}
	public float getTempLow() {
		return tempLow;
	}

	public void setSummary(final String value) {
		summary = value;
	}

	public int getUvIndex() {
		return uvIndex;
	}

	public void setUvIndex(int value) {
		uvIndex = value;
	}
	
	public float getPressure() {
		return pressure;
	}
	
	public void setPressure(float value){
		this.pressure=value;
	}
	public void setHumidity(int value) {
		this.humidity = value;
	}
	
	public void setSnowfall(float snowfall){
		this.snowfall=snowfall;
	}
	public void setRainChance(int rainChance){
		this.rainChance=rainChance;
	}
}
