/*
 * Empty interface with no methods or constants declared.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

public interface ThemeMarker
{
}
