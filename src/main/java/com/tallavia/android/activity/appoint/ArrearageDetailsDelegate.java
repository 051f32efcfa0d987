/*
 * Loads the arrears details of one order and fills a label-and-value row for each field.
 * initWidget reads the order number the activity received, resolves two colors and calls loadData,
 * which asks ReserveImpl for the occupied-parking detail. On success every row is filled, and the
 * same value string is passed to setTextArrColor. On failure a tip is shown and the activity
 * closes.
 */
package com.tallavia.android.activity.appoint;

import android.text.TextUtils;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.api.ReserveImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.reserve.ReserParkingDetail;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.MediumTextView;
import com.tallavia.android.widget.css.CSSTextView;
import com.tallavia.android.widget.rule.DetailRuleView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.TimeUtil;
import com.widget.lib.utils.Tip;

public class ArrearageDetailsDelegate extends ViewDelegate {

    @Bind(R.id.tv_park_name)
    MediumTextView mTvParkName;
    @Bind(R.id.tv_start_time)
    CSSTextView mTvStartTime;
    @Bind(R.id.tv_end_time)
    CSSTextView mTvEndTime;
    @Bind(R.id.tv_cards)
    CSSTextView mTvCards;
    @Bind(R.id.tv_car_number)
    CSSTextView mTvCarNumber;
    @Bind(R.id.tv_have_time)
    CSSTextView mTvHaveTime;
    @Bind(R.id.tv_pay_price)
    CSSTextView mTvPayPrice;
    @Bind(R.id.rule_view)
    DetailRuleView mRuleView;

    private String orderNo;
    /**
     * Colors are resolved once in initWidget, before loadData, because the success callback uses
     * them for every row.
     */
    private int color919397;
    private int colorFF8421;

    @Override
    public void initWidget() {
        super.initWidget();

        orderNo = (String) getActivity().getParam("orderNo");
        color919397 = Res.getColor(R.color.color_919397);
        colorFF8421 = Res.getColor(R.color.color_ff8421);
        loadData();
    }

    private void loadData() {
        ReserveImpl.get().getOccupyParkingDetail(orderNo, new OnLoadDataListener<ReserParkingDetail>() {
            @Override
            public void onSuccess(ReserParkingDetail data) {
                mTvParkName.setText(data.getParkName());
                String startTime = TimeUtil.getYYMMDDHHMMSS(data.getParkStartTime());
                // Each row formats its label first and its value second, and the same value string
                // then goes to setTextArrColor with the grey color.
                mTvStartTime.setText(String.format("%1s%2s", "开始:  ", startTime));
                mTvStartTime.setTextArrColor(startTime, color919397);
                // The end time is always shown as a dash; only the start time comes from the
                // loaded data.
                mTvEndTime.setText(String.format("%1s%2s", "结束:  ", "-"));
                mTvEndTime.setTextArrColor("-", color919397);
                String plateNo = data.getPlateNo();
                mTvCards.setText(String.format("%1s%2s", "车牌号:  ", plateNo));
                mTvCards.setTextArrColor(plateNo, color919397);
                String parkItemName = data.getParkItemName();

                mTvCarNumber.setText(String.format("%1s%2s", "车位号:  ", parkItemName));
                mTvCarNumber.setTextArrColor(parkItemName, color919397);
                String foramtTime = Utils.foramtTimeByChinse(data.getDuration());
                //时长
                mTvHaveTime.setText(String.format("%1s%2s", "停车时长:  ", foramtTime));
                mTvHaveTime.setTextArrColor(foramtTime, color919397);
                //产生费用
                String price = String.format("¥%1s", Utils.getMoney(data.getPostage()));
                mTvPayPrice.setText(String.format("%1s%2s", "产生费用:  ", price));
                mTvPayPrice.setTextArrColor(price, colorFF8421);

                mRuleView.setData(data.getRules());
            }

            @Override
            public void onFailure(String error) {
                // A null or empty error falls back to a fixed message; the activity then finishes,
                // so no half-filled details screen stays open.
                Tip.show(getActivity(), TextUtils.isEmpty(error) ? "加载失败!" : error);
                getActivity().finish();
            }
        });

    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_arrearage_details;
    }
}
