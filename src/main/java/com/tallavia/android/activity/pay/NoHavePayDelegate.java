/*
 * Fills two text views with the park name and park-item name of the OrderStatus passed as the
 * activity's "data" parameter. Tapping the close image finishes the activity.
 */
package com.tallavia.android.activity.pay;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.OrderStatus;
import com.widget.lib.widget.AlphaImageView;

public class NoHavePayDelegate extends ViewDelegate {

    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.img_close)
    AlphaImageView mImgClose;
    @Bind(R.id.tv_parkitem_name)
    TextView mTvParkitemName;

    private OrderStatus data;

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_not_have_pay;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The "data" parameter must hold an OrderStatus before initWidget runs, because its
        // getters are called directly on the next lines.
        data = (OrderStatus) getActivity().getParam("data");

        mTvName.setText(data.getParkName());
        mTvParkitemName.setText(data.getParkItemName());
    }

    @OnClick(R.id.img_close)
    public void onClick() {
        getActivity().finish();
    }
}
