/*
 * Holds an integer width and height, truncating the float values it is given.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

final class ScreenSize {
	public int width;
	
	public int height;
	
	public ScreenSize(float width, float height) {
		this.width = (int) width;
		this.height = (int) height;
	}
}
