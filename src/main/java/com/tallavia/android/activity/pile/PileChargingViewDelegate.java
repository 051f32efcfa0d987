/*
 * Shows the live state of one charging session. initWidget reads the charge item number from the
 * launching intent and binds the views. updateUI is then called with each status snapshot and
 * refreshes the status text, ring progress, elapsed and remaining time, energy and power. Times
 * are in minutes: timeDisplay turns them into text, and formateTime resizes the unit words of the
 * remaining time.
 */
package com.tallavia.android.activity.pile;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ChargeStatusEntity;
import com.tallavia.android.util.Constants;
import com.tallavia.android.widget.RoundProgressView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.widget.OverScrollView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 充电详情
 */

public class PileChargingViewDelegate extends ViewDelegate {
    public OverScrollView mOverScrollView;
    private TextView mTvStatus;
    private TextView mTvPower;

    TextView startView;
    TextView endView;
    TextView elecView;//电量
    private RoundProgressView roundProgressView;
    private TextView mTvChargeNo;
    public String chargeItemNo;
    public String plateNumber;

    @Override
    public void initWidget() {
        super.initWidget();
        // Both extras come from the intent that started the hosting activity; chargeItemNo is
        // shown later by updateUI.
        plateNumber = getActivity().getIntent().getStringExtra("plateNumber");
        chargeItemNo = getActivity().getIntent().getStringExtra("chargeItemNo");
        mOverScrollView = bindView(R.id.scrollview);
        mTvStatus = bindView(R.id.tv_status);
        endView = bindView(R.id.end_time_view);
        startView = bindView(R.id.start_time_view);
        elecView = bindView(R.id.elec_view);
        roundProgressView = bindView(R.id.view_round_progrss);
        mTvChargeNo = bindView(R.id.tv_charge_no);
        mTvPower = bindView(R.id.tv_power);
        // throttleFirst lets only the first click in each window of Constants.THROTTLE_TIME
        // milliseconds through.
        RxView.clicks(bindView(R.id.btn_pay))
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                    }
                });
    }

    public void updateUI(ChargeStatusEntity.Status status) {
        // Codes 0 to 6 each map to a fixed label; any other value matches no case and leaves the
        // previous text in place.
        switch (status.getStatus()) {
            case 0:
                mTvStatus.setText("空闲中");
                break;
            case 1:
                mTvStatus.setText("准备中");
                break;
            case 2:
                mTvStatus.setText("充电中");
                break;
            case 3:
                mTvStatus.setText("充电结束");
                break;
            case 4:
                mTvStatus.setText("启动失败");
                break;
            case 5:
                mTvStatus.setText("预约状态");
                break;
            case 6:
                mTvStatus.setText("系统故障");
                break;
        }

        // The ring's maximum is the whole session length, so the filled part is the elapsed share;
        // 30 minutes charged and 90 left gives max 120 and progress 30, a quarter of the ring.
        roundProgressView.setMax(status.getChargeTime() + status.getResidualTime());
        roundProgressView.setProgress(status.getChargeTime());
        // Only the remaining time gets the resized unit words; the elapsed time is set as plain
        // text.
        formateTime(endView, timeDisplay(status.getResidualTime()));
        startView.setText(timeDisplay(status.getChargeTime()));
        elecView.setText(status.getElectricity() + "度");//电量
        mTvChargeNo.setText(chargeItemNo);
        mTvPower.setText(String.valueOf(status.getChargingPower()));//充电功率
    }

    /**
     * 时间格式化（字符大小不一样）
     */
    private void formateTime(TextView textView, String s) {
        // Both indexes are found in any string timeDisplay returns, so each span covers exactly
        // the two-character unit word; for "2 小时 15 分钟 " they are 2 and 8.
        int i = s.indexOf("小时");
        int j = s.indexOf("分钟");
        Spannable WordtoSpan = new SpannableString(s);
        // The size is 15 density-independent pixels because the second argument is true.
        WordtoSpan.setSpan(new AbsoluteSizeSpan(15, true), i, i + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        WordtoSpan.setSpan(new AbsoluteSizeSpan(15, true), j, j + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(WordtoSpan);

    }

    /**
     * 时间展示
     */
    public String timeDisplay(int time) {
        // Zero or negative minutes give a fixed zero string; otherwise 135 minutes becomes "2 小时
        // 15 分钟 " by integer division and remainder by 60.
        if (time <= 0) {
            return "0 小时 0 分钟";
        } else {
            return time / 60 + " 小时 " + time % 60 + " 分钟 ";
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_pilecharging;
    }
}
