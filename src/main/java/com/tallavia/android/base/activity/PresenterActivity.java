/*
 * Scales screen density to a fixed design height: each resources lookup re-applies AutoSizeCompat
 * with 734 dp on the height axis, and the CustomAdapt methods report the same size and axis.
 */
package com.tallavia.android.base.activity;

import android.content.res.Resources;

import com.tallavia.android.base.view.IDelegate;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 以下为自动化布局，高度固定
 *
 */
public abstract class PresenterActivity<T extends IDelegate> extends PresenterBaseActivity<T> implements CustomAdapt {

    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensity(super.getResources(), 734, false);
        return super.getResources();
    }

    @Override
    public float getSizeInDp() {
        return 734;
    }


    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
