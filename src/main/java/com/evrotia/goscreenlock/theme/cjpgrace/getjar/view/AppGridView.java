/*
 * A GridView that holds a list of ResolveInfo entries and an index into it, and reports the
 * package name of the selected entry.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.content.pm.ResolveInfo;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public final class AppGridView extends GridView
{

    private List apps = new ArrayList();
    private int selectedIndex;

    public final String getSelectedPackage()
    {
        // Any index outside the list gives null, so an empty list with the default index 0 also
        // returns null.
        return selectedIndex >= 0 && selectedIndex < apps.size()
                ? ((ResolveInfo) apps.get(selectedIndex)).activityInfo.packageName : null;
    }

    protected AppGridView()
    {
        super(null);
    }
}
