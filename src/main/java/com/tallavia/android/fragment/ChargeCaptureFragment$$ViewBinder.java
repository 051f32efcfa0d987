/*
 * Finds the view with id zxingview in the bound source and stores it in the fragment's mQRCodeView
 * field; ButterKnife fails at bind time if that view is missing. unbind clears the field again.
 */
package com.tallavia.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.tallavia.android.R;

public class ChargeCaptureFragment$$ViewBinder<T extends ChargeCaptureFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.zxingview, "field 'mQRCodeView'");
        target.mQRCodeView = finder.<QRCodeView>castView(view, R.id.zxingview, "field 'mQRCodeView'");
    }

    @Override
    public void unbind(T target) {
        target.mQRCodeView = null;
    }
}
