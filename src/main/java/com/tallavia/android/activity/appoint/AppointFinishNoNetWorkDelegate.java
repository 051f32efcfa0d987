package com.tallavia.android.activity.appoint;

import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;

/**
 * Tells that the reservation time is over while there is no network; help calls the service line.
 */
public class AppointFinishNoNetWorkDelegate extends ViewDelegate {

    @OnClick(R.id.tv_help)
    public void onClickHelp() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        OpenUtils.callPhone(getActivity());
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_finish_nonetwork;
    }
}
