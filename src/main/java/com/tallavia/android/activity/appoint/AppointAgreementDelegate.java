/*
 * Displays the reservation agreement screen; it only supplies the layout to inflate.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;

/**
 * 预约协议
 */
public class AppointAgreementDelegate extends ViewDelegate {

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_agreement;
    }
}
