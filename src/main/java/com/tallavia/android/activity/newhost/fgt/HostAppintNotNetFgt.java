/*
 * Shows a parking appointment card with plate number, park name and park item, and its OK button
 * opens the matching appointment screen. onCreate reads the HomeIndicator from the arguments.
 * onFirstShow fills the texts and loads the saved order status for that plate. onClick then picks
 * the activity from that status's page code, so it does nothing before onFirstShow has loaded
 * mData.
 */
package com.tallavia.android.activity.newhost.fgt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.activity.appoint.ArrearageActivity;
import com.tallavia.android.activity.appoint.NoEntryCountDownActivity;
import com.tallavia.android.entity.ApponintOrderStatus;
import com.tallavia.android.entity.HomeIndicator;
import com.tallavia.android.util.Utils;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.SpUtils;
import com.widget.lib.widget.AlphaTextView;

public class HostAppintNotNetFgt extends BaseMapFgt {

    /**
     * If this is null, onFirstShow returns early and the card stays unfilled.
     */
    private HomeIndicator mItem;

    @Bind(R.id.tv_parkItemNo)
    TextView mTvParkItemNo;
    @Bind(R.id.tv_plateNo)
    TextView mTvPlateNo;
    @Bind(R.id.tv_parkName)
    TextView mTvParkName;
    @Bind(R.id.tv_ok)
    AlphaTextView mTvOk;
    @Bind(R.id.data_view)
    LinearLayout mDataView;


    public static final HostAppintNotNetFgt newInstance(HomeIndicator item) {
        HostAppintNotNetFgt fgt = new HostAppintNotNetFgt();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        fgt.setArguments(bundle);
        return fgt;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fgt_map_appoint_not_net;
    }

    @Override
    public int getHeight() {
        return Res.dp2px(149);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mItem = (HomeIndicator) getArguments().getSerializable("item");
    }


    private ApponintOrderStatus mData;

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        if (mItem == null) {
            return;
        }
        // The key ends with the plate number. For example, plate AB123 reads
        // appoint_indicator_data_AB123 from the appoint_indicator store, and a null plate gives
        // the suffix "null".
        mData = SpUtils.getObject("appoint_indicator", "appoint_indicator_data_" + mItem.getPlateNo(), ApponintOrderStatus.class);
        mTvOk.setSelected(true);
        mTvPlateNo.setText(mItem.getPlateNo());
        mTvParkName.setText(mItem.getParkName());
        // A null or empty park item name shows "-" instead of a blank.
        if (!TextUtils.isEmpty(mItem.getParkItemName()))
            mTvParkItemNo.setText(mItem.getParkItemName());
        else
            mTvParkItemNo.setText("-");
    }


    @OnClick(R.id.tv_ok)
    public void onClick() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        if (mData != null) {
            // reserOccupy opens the not-yet-entered countdown, and parkingFreeTime or parking
            // opens the billing screen. Any other page code, including null, does nothing.
            if ("reserOccupy".equals(mData.getPageCode())) {
                Logger.i("预约停车倒计时页面(未入场)");
                // Both branches pass the same extras: order number, page code and the whole status
                // object.
                Intent intent = new Intent(getActivity(), NoEntryCountDownActivity.class);
                intent.putExtra("orderNo", mData.getParkOrderNo());
                intent.putExtra("code", mData.getPageCode());
                intent.putExtra("data", mData);
                getActivity().startActivity(intent);
            } else if ("parkingFreeTime".equals(mData.getPageCode()) || "parking".equals(mData.getPageCode())) {
                Logger.i("预约计时计费页面(已经入场)");
                Intent intent = new Intent(getActivity(), ArrearageActivity.class);
                intent.putExtra("orderNo", mData.getParkOrderNo());
                intent.putExtra("code", mData.getPageCode());
                intent.putExtra("data", mData);
                getActivity().startActivity(intent);
            }
        }
    }
}
