/*
 * Empty class with no fields, methods or constructors declared.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

public final class ViewPlaceholder
{
}
