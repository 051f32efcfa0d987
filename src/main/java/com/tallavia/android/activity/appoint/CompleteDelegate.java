/*
 * Supplies only the appoint-complete layout, adding no widgets, data or handlers of its own.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;

public class CompleteDelegate extends ViewDelegate{
    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_complete;
    }
}
