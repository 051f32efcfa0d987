/*
 * Status screen shown while an appointment opening is in progress. On setup it closes the earlier
 * screens of the flow, and it offers a help button that starts a phone call after a
 * fast-double-click check.
 */
package com.tallavia.android.activity.appoint;

import butterknife.OnClick;

import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;

public class OpenIngAppointDelegate extends ViewDelegate {
    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_open_ing;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The opening, information and two deposit screens of the flow are each asked to close
        // through AppContext.killActivity once this screen is set up.
        AppContext.getApplication().killActivity(OpenAppointActivity.class);
        AppContext.getApplication().killActivity(BaseInformationActivity.class);
        AppContext.getApplication().killActivity(PayDepositConfirmActivity.class);
        AppContext.getApplication().killActivity(PayDepositActivity.class);
    }


    @OnClick(R.id.tv_help)
    public void onClickHelp() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        OpenUtils.callPhone(getActivity());
    }
}
