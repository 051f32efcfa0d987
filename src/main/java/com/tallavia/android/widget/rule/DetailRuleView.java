/*
 * Compound view that shows parking reservation charge rules: a title, an optional free-text rules
 * row and a RecyclerView list of rule entries. The adapter receives the data field at init, so
 * setData refreshes the list by editing that list in place and notifying the adapter. setData
 * picks one text source in priority order: the postage rule text first, then the charge rule
 * description. Only when both are empty does it build text from the individual fee fields and
 * reload the list.
 */
package com.tallavia.android.widget.rule;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.activity.appoint.adapter.AppointRecordRulesAdapter;
import com.tallavia.android.entity.ParkingCharge;
import com.tallavia.android.entity.RulesEntity;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.MediumTextView;
import com.widget.lib.view.DividerItemDecoration;

import java.util.ArrayList;

/**
 * 预约订单规则界面
 */

public class DetailRuleView extends LinearLayout {

    private ViewHolder mViewHolder;
    private AppointRecordRulesAdapter mAdapter;
    private ArrayList<RulesEntity> data;

    public DetailRuleView(Context context) {
        this(context, null);
    }

    public DetailRuleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailRuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation comes before init because the holder binds against the inflated children.
        LayoutInflater.from(context).inflate(R.layout.rule_detail_parking_view, this, true);
        init(context);
    }

    private void init(Context context) {
        mViewHolder = new ViewHolder(this);
        data = new ArrayList<>();
        mViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mViewHolder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        // The adapter is built on the data field, so that same list object must be kept and
        // edited, not replaced.
        mAdapter = new AppointRecordRulesAdapter(context, data);
        mViewHolder.recyclerView.setAdapter(mAdapter);
    }

    public void setData(ParkingCharge data) {
        // A null argument leaves every child view as it was.
        if (data == null) {
            return;
        }

        // The layout is VISIBLE only when the charge rule description is empty, and GONE
        // otherwise.
        mViewHolder.layout.setVisibility(NullUtils.isEmpty(data.getChargeRuleDesc()) ? VISIBLE : GONE);
        // Rule type 1 takes its title from the cost type; any other rule type uses the plain
        // title.
        mViewHolder.textView.setText(data.getRuleType() == 1 ? getReservationRuleSt(data.getCostType()) : "收费规则");
        StringBuilder mText = new StringBuilder();
        // Postage rule text, when present, is shown as is and takes priority over the description
        // and the computed text; this branch and the next leave the list untouched.
        if (NullUtils.isNotEmpty(data.getPostageRuleChinese())) {
            setRulesText(data.getPostageRuleChinese());
        } else if (NullUtils.isNotEmpty(data.getChargeRuleDesc())) {
            // This one exact description gets a leading '*'. Here %1s is a width of 1, not an
            // argument index, so the text itself is not padded.
            if ("暂无资费规则".equals(data.getChargeRuleDesc())) {
                mText.append(String.format("*%1s", data.getChargeRuleDesc()));
            } else {
                mText.append(data.getChargeRuleDesc());
            }
            setRulesText(mText.toString());
            mText.reverse();
        } else {
            // For rule type 1 no text is built here, so the rules row keeps its earlier visibility
            // and text.
            if (data.getRuleType() != 1) {
                mText.reverse();
                mText.append(String.format("免费时长: %1s分钟", data.getFreeTime())).append("\n");
                // Each %Ns is a width, so the arguments fill in order: start 08:00 and end 20:00
                // give the open-hours line ending in 08:00-20:00.
                mText.append(String.format("开放时长: %1s-%2s", data.getTimeS(), data.getTimeE())).append("\n");
                String fee = "-";
                // fee stays "-" when topFee is empty or zero, and a non-numeric topFee makes
                // Long.valueOf throw NumberFormatException.
                if (!TextUtils.isEmpty(data.getTopFee()) && Long.valueOf(data.getTopFee()) != 0) {
                    fee = "¥" + Utils.getMoney(Long.valueOf(data.getTopFee()));
                }
                String fee1 = String.format("%1s h封顶: %2s", data.getTopTime(), fee);
                String fee2 = String.format("封顶: %1s", fee);
                // With a top time, the cap line shows both hours and fee; without one it shows
                // only the fee.
                mText.append(!NullUtils.isEmpty(data.getTopTime()) ? fee1 : fee2).append("\n");
                mText.append("不满半小时按半小时收费");

                setRulesText(mText.toString());
            }
            // The adapter was built on this list, so changes must be followed by
            // notifyDataSetChanged. Items replace earlier ones on each call, and getList() must not be
            // null for ArrayList.addAll.
            this.data.clear();
            this.data.addAll(data.getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * ButterKnife.bind locates the generated DetailRuleView$ViewHolder$$ViewBinder for this class
     * and fills the annotated fields from the given view.
     */
    static class ViewHolder {

        @Bind(R.id.tv_rule_title)
        MediumTextView textView;
        @Bind(R.id.recyclerview)
        RecyclerView recyclerView;
        @Bind(R.id.tv_rules)
        TextView mTvRules;
        @Bind(R.id.rules_view)
        LinearLayout layout;
        @Bind(R.id.rules_view_one)
        LinearLayout layoutOne;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    /**
     * A null or empty value hides the second rules row; otherwise the row shows the given text.
     */
    private void setRulesText(String value) {
        if (TextUtils.isEmpty(value)) {
            mViewHolder.layoutOne.setVisibility(GONE);
        } else {
            mViewHolder.mTvRules.setText(value);
            mViewHolder.layoutOne.setVisibility(VISIBLE);
        }
    }

    /**
     * Cost type 1 maps to the time-period title, 2 and 3 share one title, and every other value
     * gets the plain title.
     */
    private String getReservationRuleSt(int ct) {
        String value = null;
        switch (ct) {
            case 1: {
                value = "收费规则·按时段计费";
                break;
            }
            case 2: {
                value = "收费规则(按时长计费)";
                break;
            }
            case 3: {
                value = "收费规则(按时长计费)";
                break;
            }
            default: {
                value = "收费规则";
                break;
            }
        }
        return value;
    }
}
