/*
 * Shows a 44dp login prompt card on the map. Its single button, after a fast double-click check,
 * posts LoginCheckEvent(0) on the default EventBus, so the login check is left to whichever
 * subscriber handles that event.
 */
package com.tallavia.android.activity.newhost.fgt;

import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.util.Utils;
import com.widget.lib.event.LoginCheckEvent;
import com.widget.lib.utils.Res;

import org.greenrobot.eventbus.EventBus;

public class HostLoginFgt extends BaseMapFgt {

    public static final HostLoginFgt newInstance(){
        return new HostLoginFgt();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fgt_map_login;
    }

    @Override
    public int getHeight() {
        return Res.dp2px(44);
    }

    @OnClick(R.id.tv_ok)
    public void onClick() {
        if (Utils.isFastDoubleClick())
            return;
        EventBus.getDefault().post(new LoginCheckEvent(0));
    }

}
