/*
 * Scales screen density to a fixed design width: each resources lookup re-applies AutoSizeCompat
 * with 375 dp on the width axis, and the CustomAdapt methods report the same size and axis.
 */
package com.tallavia.android.base.activity;

import android.content.res.Resources;

import com.tallavia.android.base.view.IDelegate;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 以下为自动化布局，宽度固定
 *
 */
public abstract class PresenterOnWidthActivity<T extends IDelegate> extends PresenterBaseActivity<T> implements CustomAdapt {

    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        return super.getResources();
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }


    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
