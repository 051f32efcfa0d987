/*
 * Entry screen for opening the appointment feature. A help button starts a phone call, and an open
 * button goes on to BaseInformationActivity only for a logged-in user. One onClick serves both
 * buttons, chooses by view ID and first drops fast repeated clicks.
 */
package com.tallavia.android.activity.appoint;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.widget.lib.event.LoginCheckEvent;

import org.greenrobot.eventbus.EventBus;

public class OpenAppointDelegate extends ViewDelegate {
    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_open;
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }


    @OnClick({R.id.tv_help, R.id.tv_open_appoint})
    public void onClick(View view) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_help:
                OpenUtils.callPhone(getActivity());
                break;
            case R.id.tv_open_appoint:
                // When the user is not logged in, no screen is started here. Instead a
                // LoginCheckEvent is posted on the default EventBus for whichever subscriber
                // handles login.
                if (CacheManager.getInstance().isLogin()) {
                    getActivity().startActivity(new Intent(getActivity(), BaseInformationActivity.class));
                } else {
                    EventBus.getDefault().post(new LoginCheckEvent(6));
                }
                break;
        }
    }
}
