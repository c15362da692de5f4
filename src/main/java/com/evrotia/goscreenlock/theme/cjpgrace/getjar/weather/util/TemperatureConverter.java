/*
 * Converts Fahrenheit to Celsius, for example 50 becomes (50 − 32) × 5 / 9 = 10.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.util;

public final class TemperatureConverter {

	public static float toCelsius(float fahrenheit) {
		return (fahrenheit - 32) * 5 / 9;
	}
}
