/*
 * Binds unpaid parking orders into item_arrears rows and derives payment inputs from the rows that
 * are ticked. convert fills each row from its order and takes the checkbox state from the order's
 * own isChecked flag. Taps on the check container are passed to an optional
 * OnCheckViewClickListener. getPayNoList, getCheckedMoney and getPayChannelWay each scan the whole
 * current data list and read only checked orders, so their results follow whatever check flags the
 * orders hold at call time.
 */
package com.tallavia.android.adapter.quickpay;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.util.MoneyUtil;
import com.tallavia.android.util.data.DateStyle;
import com.tallavia.android.util.data.DateUtil;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 欠费 适配器
 */
public class QuickPayAdapter extends BaseQuickAdapter<OrderStatus.HistoryNonPaymentOrder, BaseViewHolder> {

    private OnCheckViewClickListener onCheckViewClickListener;
    private View.OnClickListener mCheckViewclickListener;

    public void setCheckViewclickListener(View.OnClickListener checkViewclickListener) {
        mCheckViewclickListener = checkViewclickListener;
    }

    //创建一个接口
    public interface OnCheckViewClickListener {
        /**
         * Receives the order bound to the tapped row and the adapter position it had when bound.
         */
        void onCheckViewClick(OrderStatus.HistoryNonPaymentOrder item, int pos);
    }

    public QuickPayAdapter(@Nullable List<OrderStatus.HistoryNonPaymentOrder> data) {
        super(R.layout.item_arrears, data);
    }

    /**
     * Rows are recycled, so every view is rewritten from the order on each bind; the checked state
     * lives on the order, not on the CheckBox.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderStatus.HistoryNonPaymentOrder item, int position) {
        // 复选框
        CheckBox checkBox = helper.getView(R.id.item_arrears_tv_name);
        //第一步、设置tag，用于区分
        checkBox.setTag(position);
        //第二步,每次调用getView都要清除掉以前的监听器,这样就不会造成干扰
        checkBox.setOnCheckedChangeListener(null);
        //第三步,根据数据项的选中状态设置是否选中
        checkBox.setChecked(item.isChecked());

        // 金额
        TextView tvMoney = helper.getView(R.id.item_arrears_money_view);
        String plateNo = item.getPlateNo();
        // Null, empty or the fixed label itself all show that label. Otherwise a plate longer than
        // 3 chars gets a space after its first two, e.g. "AB12345" becomes "AB 12345", and a plate
        // of 1 to 3 chars stays as is.
        if (plateNo == null || plateNo.length() == 0 || "无牌车".equalsIgnoreCase(plateNo)) {
            plateNo = "无牌车";
        } else {
            if (plateNo.length() > 3) {
                plateNo = plateNo.substring(0, 2) + " " + plateNo.substring(2);
            }
        }
        // "%1s" is a width-1 %s, so values print unpadded; the total is cut to an int and passed
        // through MoneyUtil.convertToYuan before display.
        tvMoney.setText(String.format("¥%1s", MoneyUtil.convertToYuan(item.getTotalMoney().intValue()).toString()));
        helper.setText(R.id.item_arrears_name, item.getParkName());
        helper.setText(R.id.item_arrears_plateNo,
                String.format("车牌:  %1s", plateNo));
        helper.setText(R.id.item_arrears_how_long, String.format("时长:  %1s",
                DateUtil.formatDateTime2(item.getHowLong())));
        helper.setText(R.id.item_arrears_time,
                DateUtil.DateToString(new Date(item.getEndDate()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        // 复选框点击事件
        FrameLayout frameLayout = helper.getView(R.id.check_container);
        // The tap handler is attached only if a listener was set before this row bound, so
        // setOnCheckViewClickListener must run before the list shows; the lambda keeps this bind's
        // item and position.
        if (onCheckViewClickListener != null) {
            frameLayout.setOnClickListener(v -> {
                onCheckViewClickListener.onCheckViewClick(item, position);
            });
        }
    }

    //提供一个对外的公开方法
    public void setOnCheckViewClickListener(OnCheckViewClickListener onCheckViewClickListener) {
        this.onCheckViewClickListener = onCheckViewClickListener;
    }

    /**
     * 获取要结算的账单编号
     *
     * @return
     */
    public List<String> getPayNoList() {
        // Pay numbers of the checked rows, in list order. The list is empty when nothing is
        // checked.
        List<String> checkedData = new ArrayList<>();
        for (int index = 0; index < getData().size(); index++) {
            OrderStatus.HistoryNonPaymentOrder data = getData().get(index);
//            数据不为空 && 选中状态
            if (data.isChecked() && data != null) {
                checkedData.add(data.getPayNo());
            }
        }
        return checkedData;
    }

    /**
     * 合计支付金额
     *
     * @return
     */
    public int getCheckedMoney() {
        // Sums getTotalMoney().intValue() of the checked orders, in the raw unit that convert
        // passes to convertToYuan; 0 when nothing is checked, e.g. checked totals 150 and 200 give
        // 350.
        int money = 0;
        for (int index = 0; index < getData().size(); index++) {
            OrderStatus.HistoryNonPaymentOrder data = getData().get(index);
            if (data.isChecked()) {
                money = money + data.getTotalMoney().intValue();
            }
        }
        return money;
    }

    /**
     * 获取支付渠道
     * 选中的订单属于同一车场主时返回其支付方式，否则返回 30
     * @return
     */
    public int getPayChannelWay() {
        // No checked order leaves the defaults, so 10 is returned. The first checked order sets
        // ownerId and payChannelWay; each later checked order must have an equal owner id,
        // otherwise the loop stops and 30 is returned. With owners 5 then 5, the pay way of the
        // last checked order wins; with 5 then 7 the result is 30.
        Long ownerId = 0L;
        int payChannelWay = 10;
        boolean isPayed = true;
        int checkedCount = 0;
        for (int index = 0; index < getData().size(); index++) {
            OrderStatus.HistoryNonPaymentOrder data = getData().get(index);
            if (data.isChecked()) {
                // checkedCount > 0 skips the comparison for the first checked order, so the 0L
                // seed never counts as a mismatch.
                if (checkedCount>0 && !ownerId.equals(data.getParkOwnerId())){
                    isPayed = false;
                    break;
                }
                ownerId = data.getParkOwnerId();
                payChannelWay = data.getPayWay();
                checkedCount++;
            }
        }
        if (isPayed) {
            return payChannelWay;
        }
        return 30;
    }

}
