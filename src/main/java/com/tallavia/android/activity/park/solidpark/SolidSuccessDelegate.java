/*
 * Shows the result of a stereo garage operation and closes when the close button is tapped. An
 * operType of A shows a fixed stored-vehicle message; any other value, including a missing one,
 * shows the parkStr parameter as passed. A close tap that Utils.isFastDoubleClick flags is
 * ignored; otherwise the activity finishes.
 */
package com.tallavia.android.activity.park.solidpark;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.util.Utils;

/**
 * 立体车库存取车成功
 */

public class SolidSuccessDelegate extends ViewDelegate {
    @Bind(R.id.tv_content)
    TextView mTvContent;

    @Override
    public void initWidget() {
        super.initWidget();
        String operType = getActivity().getParam("operType");
        String parkStr = getActivity().getParam("parkStr");

        String text = "A".equals(operType) ? "车辆已存放!" : parkStr;
        mTvContent.setText(text);
    }

    @OnClick(R.id.img_close)
    public void onClick() {

        if (Utils.isFastDoubleClick()) return;

        getActivity().finish();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_solid_success;
    }
}
