/*
 * Holds astronomical and calendar text for a day as plain strings: sunrise, sunset, moon events
 * and phase name, lunar date, solar term and holiday. The class has setters only. Every field
 * starts null and keeps whatever string is passed, null included, with no parsing or checking.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.model;

/**
 * 当前天气
 */
public final class AstroInfo {
    private String sunrise;
    private String sunset;
    private String moonrise;
    private String moonset;
    private String moonPhaseName;
    private String lunarDate;
    private String solarTerm;
    private String holiday;
    public void setSunrise(String sunrise) {
        this.sunrise=sunrise;
    }
    public void setSunset(String sunset) {
        this.sunset=sunset;
    }    
    public void setMoonrise(String moonrise) {
        this.moonrise=moonrise;
    }    
    public void setMoonset(String moonset) {
        this.moonset=moonset;
    }    
    public void setMoonPhaseName(String moonPhaseName) {
        this.moonPhaseName=moonPhaseName;
    }
    public void setLunarDate(String lunarDate) {
        this.lunarDate=lunarDate;
    }
    public void setSolarTerm(String solarTerm) {
        this.solarTerm=solarTerm;
    }
    public void setHoliday(String holiday) {
        this.holiday=holiday;
    }
}
