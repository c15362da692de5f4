/*
 * Tracks which AppGridView in items is current and mirrors that on the PageDot list. On click, it
 * reports the current item's selected package to the owning Selector.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpgrace.getjar.ThemeSetProvider;

import java.util.List;

final class ThemeItemRow extends LinearLayout implements View.OnClickListener
{

	Selector owner;
	private List items;
	private List dots;
	private TextView label;
	private int selectedIndex;

	@Override
	public final void onClick(View v)
	{
		// The theme is applied only for a click on the label with a non-empty package and a
		// nonzero owner.selectMode. The owner is notified on every click, even when the package is
		// null.
		String currentPackage = ((AppGridView) items.get(selectedIndex)).getSelectedPackage();
		if (currentPackage != null && !currentPackage.equals(""))
		{
			if (v == label)
			{
				if (owner.selectMode != 0)
				{
					ThemeSetProvider.applyTheme(getContext(), currentPackage);
				}
			}
		}
		owner.onPackageSelected(currentPackage);
	}

	public final void setSelectedIndex(int index)
	{
		selectedIndex = index;

		for (int i = 0; i < dots.size(); i++)
		{
			PageDot dot = (PageDot) dots.get(i);
			dot.setSelected(index == i);
		}

	}

	protected ThemeItemRow()
	{
		super(null);
	}

}
