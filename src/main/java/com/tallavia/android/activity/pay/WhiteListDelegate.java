/*
 * Shows the whitelist page for an order: initWidget sizes the top area, reads the order status and
 * order number passed to the activity, and fills in the plate and parking lot, while the close
 * icon ends the payment flow and the page.
 */
package com.tallavia.android.activity.pay;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.util.Utils;
import com.widget.lib.utils.Tip;

/**
 * 白名单
 */
public class WhiteListDelegate extends ViewDelegate {
    @Bind(R.id.ll_title)
    LinearLayout mLlTitle;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.ll_top)
    LinearLayout mLlTop;
    @Bind(R.id.tv_plateNo)
    TextView mTvPlateNo;
    @Bind(R.id.tv_parkItemNo)
    TextView mTvParkItemNo;
    protected OrderStatus mOrderStatus;
    private String orderNo;

    @Override
    public void initWidget() {
        super.initWidget();
        Utils.setTopBgHeight(mLlTop);
        mOrderStatus = getActivity().getParam("data");
        orderNo=getActivity().getParam("orderNo");
        // With no order status a tip is shown, and the plate and parking text keep their layout
        // defaults.
        if (mOrderStatus == null) {
            Tip.show(getActivity(), "mOrderStatus == null");
            return;
        }

        mTvPlateNo.setText(mOrderStatus.getPlateNo());
        if (!TextUtils.isEmpty(mOrderStatus.getParkItemName())) {
            mTvParkItemNo.setText(mOrderStatus.getParkItemName());
        }
    }

    @OnClick(R.id.img_close)
    public void onClickClose(){
        // finishPay runs before finish, matching the close handler of the countdown page.
        Utils.finishPay(getActivity());
        getActivity().finish();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_white_list;
    }
}
