/*
 * Shows the details of one charging order. initWidget reads the order number from the launching
 * Intent, resolves the highlight colours and requests the order via ChargeImpl. On success,
 * updateUI writes each field as a label plus a value and colours the value part. The rule view is
 * handed the order's price list. A failed request leaves the screen unfilled, and onNotNetRefresh
 * repeats the same request.
 */
package com.tallavia.android.activity.my;

import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.api.ChargeImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ChargeOrderDetail;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.css.CSSTextView;
import com.tallavia.android.widget.rule.ChargingDetailRuleView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.TimeUtil;

public class ChargeRecordDetailViewDalegate extends ViewDelegate {
    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle;
    @Bind(R.id.tv_charging_number)
    TextView tvChargingNumber;
    @Bind(R.id.tv_park_name)
    TextView mTvParkName;
    @Bind(R.id.tv_start_time)
    CSSTextView mTvStartTime;
    @Bind(R.id.tv_end_time)
    CSSTextView mTvEndTime;
    @Bind(R.id.tv_car_number)
    CSSTextView mTvCarNumber;
    @Bind(R.id.tv_electricity)
    CSSTextView tvElectricity;
    @Bind(R.id.tv_charging_time)
    CSSTextView tvChargingTime;
    @Bind(R.id.tv_charging_billing)
    CSSTextView tvChargingBilling;
    @Bind(R.id.tv_deduction)
    CSSTextView tvDeduction;
    @Bind(R.id.tv_actual)
    CSSTextView tvActual;
    @Bind(R.id.charging_rule_view)
    ChargingDetailRuleView chargingDetailRuleView;

    /**
     * Colour ints resolved once in initWidget: grey for ordinary values, blue for the deduction
     * amount, orange for the amount actually paid.
     */
    private int color919397;
    private int colorFF8421;
    private int color3676FF;
    /**
     * Order key read from the Intent extra "orderGunNo", the same key ChargeRecordViewDelagate
     * puts in the Bundle when a list item is clicked.
     */
    private String orderGunNo;

    @Override
    public void initWidget() {
        super.initWidget();
        mTvTitle.setHeadTitle("充电详情");
        // The colours are resolved before loadData is called, because updateUI reads them once the
        // response arrives.
        color919397 = Res.getColor(R.color.color_919397);
        colorFF8421 = Res.getColor(R.color.color_ff8421);
        color3676FF = Res.getColor(R.color.color_3676FF);

        Intent intent = getActivity().getIntent();
        orderGunNo = intent.getStringExtra("orderGunNo");

        loadData();
    }

    private void loadData() {
        // onFailure does nothing, so on an error the views keep their layout defaults and no
        // message is shown.
        ChargeImpl.get().gunElecOrderInfo(orderGunNo, new OnLoadDataListener<ChargeOrderDetail>() {
            @Override
            public void onSuccess(ChargeOrderDetail bean) {
                updateUI(bean);
            }
            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Start and end times are parsed as long values, so a missing or non-numeric time throws
     * NumberFormatException here. The difference between them is treated as milliseconds when the
     * duration is shown.
     */
    private void updateUI(ChargeOrderDetail bean) {
        tvChargingNumber.setText(bean.getOrderGunNo());
        mTvParkName.setText(bean.getParkName());

        String startTime = TimeUtil.getYYMMDDHHMMSS(Long.parseLong(bean.getStartTime()));
        // "%1s%2s" gives minimum widths of 1 and 2, so a value one character long gets a leading
        // space. The value string is then passed separately with the grey colour so it can be
        // styled apart from the label.
        mTvStartTime.setText(String.format("%1s%2s", "开始:  ", startTime));
        mTvStartTime.setTextArrColor(startTime, color919397);

        String endTime = TimeUtil.getYYMMDDHHMMSS(Long.parseLong(bean.getEndTime()));
        mTvEndTime.setText(String.format("%1s%2s", "结束:  ", endTime));
        mTvEndTime.setTextArrColor(endTime, color919397);

        String carNumber=bean.getParkItemNo();
        mTvCarNumber.setText(String.format("%1s%2s", "车位号:  ",carNumber));
        mTvCarNumber.setTextArrColor(carNumber,color919397);

        // Electricity is parsed as a double and formatted through Utils.formatBy2 before the unit
        // is added; a non-numeric value throws here.
        String elecNum=Utils.formatBy2(Double.parseDouble(bean.getElecNum())) + "度";
        tvElectricity.setText(String.format("%1s%2s", "用电量:  ",elecNum));
        tvElectricity.setTextArrColor(elecNum, color919397);

        // Duration is end minus start; it is the only line shown without a separately coloured
        // value.
        String time=getHMS(Long.parseLong(bean.getEndTime())-Long.parseLong(bean.getStartTime()));
        tvChargingTime.setText(String.format("%1s%2s", "充电时长:  ", time));

        String tvChargingBillingStr=String.format("￥%1s", bean.getMoney());
        tvChargingBilling.setText(String.format("%1s%2s", "充电计费:  ", tvChargingBillingStr));
        tvChargingBilling.setTextArrColor(tvChargingBillingStr, color919397);

        // The amount shown under the deduction label comes from the service-fee field and uses the
        // blue colour.
        String tvDeductionStr=String.format("￥%1s", bean.getElecServiceFee());
        tvDeduction.setText(String.format("%1s%2s", "抵扣金额:  ", tvDeductionStr));
        tvDeduction.setTextArrColor(tvDeductionStr, color3676FF);

        String elecFeeStr=String.format("￥%1s", bean.getElecFee());
        tvActual.setText(String.format("%1s%2s", "实际支付:  ",elecFeeStr));
        tvActual.setTextArrColor(elecFeeStr, colorFF8421);

        chargingDetailRuleView.setData(bean.getParkElecList());
    }
    /**
     * Splits milliseconds into hours, minutes and seconds. Minutes and seconds are padded to two
     * digits and hours are not, so 3,725,000 ms gives 3725 s, h=1, remainder 125, m=2, s=5, shown
     * as "1时02分05秒".
     */
    private String getHMS(long msl) {
        long sl = msl / 1000; // s
        long h = sl / 3600;   // h
        long m1 = sl % 3600;  // s
        long m = m1 / 60;     // m
        long s = m1 % 60;     // s
        String strH = h  + "";
        String strM = m < 10 ? ("0" + m) : (m + "");
        String strS = s < 10 ? ("0" + s) : (s + "");
        return strH + "时" + strM + "分" + strS + "秒";
    }

    /**
     * Retries the detail request; the order key from the Intent is reused as is.
     */
    @Override
    public void onNotNetRefresh() {
        loadData();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_my_charge_record_detail;
    }
}
