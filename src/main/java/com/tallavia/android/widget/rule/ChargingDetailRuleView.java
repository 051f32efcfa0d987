/*
 * Compound view that inflates a charge-rule layout into itself and lists charge order sub-items
 * through an adapter. The constructor inflates first and only then binds the holder, because
 * binding looks up the freshly inflated children. init attaches an adapter that starts with an
 * empty list, and setData passes items to that adapter. The other methods reach the child views
 * through the holder's fields.
 */
package com.tallavia.android.widget.rule;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.adapter.ChargeRecordServerTimeAdapter;
import com.tallavia.android.entity.ChargeOrderDetail;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.widget.ListViewForScrollView;
import com.tallavia.android.widget.MediumTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电订单详情规则界面
 */

public class ChargingDetailRuleView extends LinearLayout {

    private ViewHolder mViewHolder;
    private ChargeRecordServerTimeAdapter mAdapter;

    public ChargingDetailRuleView(Context context) {
        this(context, null);
    }

    public ChargingDetailRuleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargingDetailRuleView(Context context, @Nullable AttributeSet attrs,  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot set to true, this LinearLayout becomes the parent of the inflated
        // views, so the holder can be bound against this.
        LayoutInflater.from(context).inflate(R.layout.rule_detail_charging_view, this, true);
        init(context);
    }

    private void init(Context context) {
        mViewHolder = new ViewHolder(this);
        mAdapter = new ChargeRecordServerTimeAdapter(context, new ArrayList<>());
        // This must follow the ViewHolder creation, because listView stays null until
        // ButterKnife.bind has run.
        mViewHolder.listView.setAdapter(mAdapter);
    }

    public void setData(List<ChargeOrderDetail.SubElecListBean> data) {
        // Visibility changes only for a non-empty list. Inside this branch the size is positive,
        // so the layout becomes VISIBLE, while a null or empty list leaves it as it was. The list
        // goes to the adapter's addAll in every case.
        if (NullUtils.isNotEmpty(data)) {
            mViewHolder.layout.setVisibility( data.size() > 0 ? VISIBLE:GONE);
        }
        mAdapter.addAll(data);
    }

    static class ViewHolder {

        @Bind(R.id.tv_rule_title)
        MediumTextView textView;
        @Bind(R.id.lv_data)
        ListViewForScrollView listView;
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
     * An empty or null value hides the second rules row; otherwise the text is set first and then
     * the row is shown.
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
     * Cost type 1 gets its own title, 2 and 3 map to the same title, and any other value falls
     * back to the plain title.
     */
    private String getReservationRuleSt(int ct){
        String value = null;
        switch (ct) {
            case 1: {
                value = "收费规则·按时段计费"; break;
            }
            case 2: {
                value = "收费规则(按时长计费)"; break;
            }
            case 3:{
                value = "收费规则(按时长计费)"; break;
            }
            default: {
                value = "收费规则"; break;
            }
        }
        return value;
    }
}
