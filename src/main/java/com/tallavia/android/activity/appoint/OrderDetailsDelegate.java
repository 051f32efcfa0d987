/*
 * Shows the details of a parking reservation order. initWidget copies the record id, order number,
 * coupon id and a pay-mode flag from the hosting activity, shows the order number and sends one of
 * two ReserveImpl requests. The unpaid response goes to updateUI2, which writes the fee totals,
 * adds one record view for the first standard record and fills the forced-fee block from the first
 * type-2 record. initExpandLayoutRulesListener ties each rule title's arrow icon to its
 * ExpandLayout, and the two @OnClick handlers toggle those panels. The @Bind fields must be
 * injected before loadData runs, because it writes to them at once.
 */
package com.tallavia.android.activity.appoint;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.api.ReserveImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ApponintOrderStatus;
import com.tallavia.android.entity.reserve.ForceFee;
import com.tallavia.android.entity.reserve.ReserOrderDetail;
import com.tallavia.android.entity.reserve.ReserUnPayEntity;
import com.tallavia.android.entity.reserve.ReserveFee;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.ChargesRulesView;
import com.tallavia.android.widget.ExpandLayout;
import com.tallavia.android.widget.TwolineView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.TimeUtil;

import java.util.List;

public class OrderDetailsDelegate extends ViewDelegate{

    @Bind(R.id.tv_orderno)
    TextView mTvOrderNo;

    @Bind(R.id.tv_actualfee)
    TextView mTvActualFee;

    @Bind(R.id.tv_totalfee)
    TextView mTvTotalFee;

    @Bind(R.id.tv_couponfee)
    TextView mTvCouponlFee;

    @Bind(R.id.layout_record)
    LinearLayout mLayoutRecord;

    @Bind(R.id.layout_force_record)
    LinearLayout mLayoutForceRecord;

    @Bind(R.id.tv_time)
    TextView mTvTime;

    @Bind(R.id.tv_time2)
    TextView mTvTime2;

    @Bind(R.id.tl_duration)
    TwolineView mTlDuration;

    @Bind(R.id.tl_orderfee)
    TwolineView mTlRrderFee;

    @Bind(R.id.tl_duration2)
    TwolineView mTlDuration2;

    @Bind(R.id.tl_orderfee2)
    TwolineView mTlRrderFee2;

    @Bind(R.id.layout_fee_rule)
    LinearLayout mLayoutFeeRule;

    @Bind(R.id.layout_fee_rule2)
    LinearLayout mLayoutFeeRule2;

    @Bind(R.id.tv_rule)
    TextView mTvRule;

    @Bind(R.id.tv_rule_force)
    TextView mTvRuleForce;

    @Bind(R.id.expandLayout_rules)
    ExpandLayout mExpandLayoutRules;

    @Bind(R.id.expandLayout_rules_force)
    ExpandLayout mExpandLayoutRulesForce;

    /**
     * recordId is sent with both requests, while orderNo and couponId are sent only with the
     * unpaid one.
     */
    private String recordId;

    /**
     * Chooses which request loadData sends. initWidget overwrites it from the activity parameter,
     * so the false default only holds before that.
     */
    private boolean isAppointPay = false;

    private String orderNo;

    private String couponId;

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_orderdetail;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Each cast assumes the parameter has the stated type. isAppointPay is unboxed from
        // Boolean, so the activity must always supply that parameter.
        recordId = (String)getActivity().getParam("recordId");
        isAppointPay =(Boolean) getActivity().getParam("isAppointPay");
        orderNo = (String)getActivity().getParam("orderNo");
        couponId = (String)getActivity().getParam("couponId");
        // Runs last so that all four parameters are set before either request is built.
        loadData();
    }


    private void loadData(){
        // The order number comes straight from the parameter and is shown before any response
        // arrives.
        mTvOrderNo.setText(orderNo);
        if(isAppointPay) {
            ReserveImpl.get().reserOrderDetail(recordId, new OnLoadDataListener<ApponintOrderStatus>() {
                @Override
                public void onSuccess(ApponintOrderStatus data) {
                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
        }else{
            // In the unpaid case the response is drawn by updateUI2, and a failure leaves the
            // screen as it was.
            ReserveImpl.get().reserAfterNotPay(recordId,orderNo,couponId,new OnLoadDataListener<ReserUnPayEntity>() {
                @Override
                public void onSuccess(ReserUnPayEntity data) {
                    updateUI2(data);
                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
        }
    }

    /**
     * Fills the standard and forced fee sections from a ReserOrderDetail. The totals and the time
     * range come from getReserOrder, and each list entry becomes one inflated row.
     */
    private void upateUI(ReserOrderDetail data){

        mTvActualFee.setText(Utils.getMoney(data.getReserOrder().getActualFee()));
        mTvTotalFee.setText("总金额:¥"+Utils.getMoney(data.getReserOrder().getTotalFee()));
        mTvCouponlFee.setText("代金券抵扣:¥"+Utils.getMoney(data.getReserOrder().getCouponFee()));
        mTvTime.setText(data.getReserOrder().getBeginTime()+" - "+data.getReserOrder().getEndTime());
        mTlDuration.setContentValue(data.getReserOrder().getHowLong());
        mTlRrderFee.setContentValue("¥"+Utils.getMoney(data.getReserOrder().getTotalFee()));

        // The container is cleared before the check, so rows from an earlier call never remain
        // even when the new list is empty and the panel is hidden.
        mLayoutFeeRule.removeAllViews();
        if(data.getReserFeeList()!=null&&data.getReserFeeList().size()>0) {
            // The expand listener is installed only when there is at least one rule row; a null or
            // empty list hides the panel instead.
            initExpandLayoutRulesListener(mTvRule,mExpandLayoutRules);
            for (ReserveFee reserveFee : data.getReserFeeList()) {
                // Each row is inflated with a null parent, so the params below set its size. -1 is
                // MATCH_PARENT width, -2 is WRAP_CONTENT height, and the top margin is 15 dp
                // converted to pixels.
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_reserfee, null);
                TextView tvTime = (TextView) v.findViewById(R.id.tv_time);
                TextView tvMoney = (TextView) v.findViewById(R.id.tv_money);
                tvTime.setText(reserveFee.getBeginTime() + "-" + reserveFee.getEndTime());
                tvMoney.setText(reserveFee.getReserFee());

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.topMargin = Res.dp2px(15);
                mLayoutFeeRule.addView(v, params);
            }
        }else{
            mExpandLayoutRules.setVisibility(View.GONE);
        }

        if(data.getForceFeeList()!=null&&data.getForceFeeList().size()>0) {
            // Unlike the standard list, this container is cleared only when the new list is
            // non-empty. An empty forced list keeps the earlier rows but hides their panel.
            mLayoutFeeRule2.removeAllViews();
            initExpandLayoutRulesListener(mTvRuleForce,mExpandLayoutRulesForce);
            for (ForceFee forceFee : data.getForceFeeList()) {
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_reserfee, null);
                TextView tvTime = (TextView) v.findViewById(R.id.tv_time);
                TextView tvMoney = (TextView) v.findViewById(R.id.tv_money);
                tvTime.setText(forceFee.getTimePeriod());
                tvMoney.setText(forceFee.getForceFee());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.topMargin = Res.dp2px(15);
                mLayoutFeeRule2.addView(v, params);
            }
        }else{
            mExpandLayoutRulesForce.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the unpaid-order response. Example: records of order types [1, 2, 1, 2] add one
     * ChargesRulesView for the first record and use the second for the time, duration, fee and
     * forced-fee rows. The two flags make the loop skip the third and fourth records.
     */
    private void updateUI2(ReserUnPayEntity data){
        mTvActualFee.setText(Utils.getMoney(data.getActualFee()));
        mTvTotalFee.setText("总金额:¥"+Utils.getMoney(data.getTotalFee()));
        mTvCouponlFee.setText("代金券抵扣:¥"+Utils.getMoney(data.getCouponFee()));

        // A null or empty list hides the forced-record block and leaves mLayoutRecord untouched.
        if(data.getList()!=null&&data.getList().size()>0) {
            // The forced block is shown only when some record has order type 2, which is also the
            // only case in which the loop below fills it.
            if(hasForceRecord(data.getList())){
                mLayoutForceRecord.setVisibility(View.VISIBLE);
            }else {
                mLayoutForceRecord.setVisibility(View.GONE);
            }
            // Cleared so that only the record view added in this call remains.
            mLayoutRecord.removeAllViews();
            // only the first record of each order type is shown
            boolean isAddCommonFee = false;
            boolean isAddForceFee = false;
            for(int i = 0;i<data.getList().size();i++){
                if(1 == data.getList().get(i).getOrderType() &&
                        isAddCommonFee == false){
                    ChargesRulesView changesView = new ChargesRulesView(getActivity());
                    changesView.setData(data.getList().get(i));
                    mLayoutRecord.addView(changesView.getView());
                    isAddCommonFee = true;
                }else if(2 == data.getList().get(i).getOrderType() &&
                        isAddForceFee == false){
                    // The panel's listener and its initial expand call are set up again on every
                    // response, before the panel's rows are rebuilt.
                    initExpandLayoutRulesListener(mTvRuleForce,mExpandLayoutRulesForce);
                    // The begin and end times are each formatted through TimeUtil.getDate2 and
                    // then joined with " - ".
                    mTvTime2.setText(TimeUtil.getDate2(data.getList().get(i).getBeginTime())+" - "+TimeUtil.getDate2(data.getList().get(i).getEndTime()));
                    mTlDuration2.setContentValue(data.getList().get(i).getDuration());
                    mTlRrderFee2.setContentValue("¥"+Utils.getMoney(data.getList().get(i).getOrderFee()));
                    // The forced-fee rows follow the same rule as in upateUI: they are rebuilt
                    // when the record's list is non-empty, and otherwise the panel is hidden.
                    if(data.getList().get(i).getForceFeeList()!=null&&data.getList().get(i).getForceFeeList().size()>0) {
                        mLayoutFeeRule2.removeAllViews();
                        for (ForceFee forceFee : data.getList().get(i).getForceFeeList()) {
                            View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_reserfee, null);
                            TextView tvTime = (TextView) v.findViewById(R.id.tv_time);
                            TextView tvMoney = (TextView) v.findViewById(R.id.tv_money);
                            tvTime.setText(forceFee.getTimePeriod());
                            tvMoney.setText(forceFee.getForceFee());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                            params.topMargin = Res.dp2px(15);
                            mLayoutFeeRule2.addView(v, params);
                        }
                    }else{
                        mExpandLayoutRulesForce.setVisibility(View.GONE);
                    }
                    isAddForceFee = true;
                }
            }
        }else{
            mLayoutForceRecord.setVisibility(View.GONE);
        }
    }


    /**
     * Scans the records in order and returns true at the first one with order type 2. An empty
     * list gives false, and updateUI2 checks for null before calling.
     */
    private boolean hasForceRecord(List<ReserUnPayEntity.ReserUnPayRecordItem> records){
        for(int i = 0;i<records.size();i++){
            if(2 == records.get(i).getOrderType()){
                return true;
            }
        }

        return false;
    }


    /**
     * Sets up one title and panel pair. The listener switches the title's right-hand drawable to
     * the up arrow on expand and to the down arrow on collapse, and clears the other three
     * compound drawables.
     */
    private void initExpandLayoutRulesListener(final TextView tvrule, final ExpandLayout expandLayoutRules){
        expandLayoutRules.setAnimationDuration(400);
        expandLayoutRules.setExpandListener(new ExpandLayout.onExpandListener() {
            @Override
            public void expand() {
                // With a null title, the panel still expands and collapses but no icon is changed.
                if(tvrule!=null)
                tvrule.setCompoundDrawablesWithIntrinsicBounds(null, null, Res.getDrawable(R.mipmap.arrow_top), null);
            }

            @Override
            public void collapse() {
                if(tvrule!=null)
                tvrule.setCompoundDrawablesWithIntrinsicBounds(null, null, Res.getDrawable(R.mipmap.arrow_bottom), null);

            }
        });
        // View.post queues the initExpand(true) call on the UI thread's message queue, so it runs
        // after the current setup code returns rather than inside it.
        expandLayoutRules.post(new Runnable() {
            @Override
            public void run() {
                expandLayoutRules.initExpand(true);
            }
        });
    }

    /**
     * Toggles the standard rules panel when its title is tapped. The binder delivers these taps
     * through a debouncing listener.
     */
    @OnClick(R.id.tv_rule)
    public void onClickExpandTitle(){
        mExpandLayoutRules.toggleExpand();
    }


    /**
     * Toggles the forced-fee rules panel in the same way for its own title.
     */
    @OnClick(R.id.tv_rule_force)
    public void onClickExpandTitleForce(){
        mExpandLayoutRulesForce.toggleExpand();
    }
}
