/*
 * View delegate that only supplies the activity_nofeel_useragree layout, with no widget logic of
 * its own.
 */
package com.tallavia.android.activity.my;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;

public class NoFeelingArgeementVIewDeledate extends ViewDelegate {
    @Override
    public int getRootLayoutID() {
        return R.layout.activity_nofeel_useragree;
    }
}
