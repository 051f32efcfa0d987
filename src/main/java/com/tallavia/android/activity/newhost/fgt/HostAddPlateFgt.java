/*
 * Shows a fixed-height card whose OK button opens the plate import screen. The generated view
 * binder wires the button, and onClick ignores taps that come too soon after a previous one.
 */
package com.tallavia.android.activity.newhost.fgt;

import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.util.Utils;
import com.widget.lib.utils.Res;

public class HostAddPlateFgt extends BaseMapFgt {

    public static final HostAddPlateFgt newInstance() {
        return new HostAddPlateFgt();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fgt_map_add_plate;
    }

    @Override
    public int getHeight() {
        return Res.dp2px(44);
    }

    @OnClick(R.id.tv_ok)
    public void onClick() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        OpenActivity.openImportPlateActivity(getBaseActivity(), 1);
    }
}
