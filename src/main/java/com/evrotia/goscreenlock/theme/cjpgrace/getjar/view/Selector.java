package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

/**
 * Owner of a ThemeItemRow: selectMode 0 only reports the chosen package, any other value also
 * applies it.
 */
abstract class Selector {
	int selectMode;

	abstract void onPackageSelected(String packageName);
}
