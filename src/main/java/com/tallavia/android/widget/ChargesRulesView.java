/*
 * Builds the charge-rules panel for one unpaid reservation record. It is a plain helper that owns
 * an inflated layout rather than being a View, so callers add getView() to their own hierarchy.
 * Construction inflates the layout, looks up its child views, and then wires the expandable rules
 * section. setData fills the time range, duration and order fee, and adds one row for each
 * reservation fee period. Tapping the rules title toggles that section, and the title's end arrow
 * changes to match the expanded or collapsed state.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.reserve.ReserUnPayEntity;
import com.tallavia.android.entity.reserve.ReserveFee;
import com.tallavia.android.util.Utils;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.TimeUtil;

import java.util.List;

public class ChargesRulesView {

    private TextView mTvTime;
    private TwolineView mTlDuration;
    private TwolineView mTlRrderFee;
    private LinearLayout mLayoutFeeRule;
    private ExpandLayout mExpandLayoutRules;
    private TextView mTvRule;
    private View mView;
    private LinearLayout mLayoutFee;
    /**
     * Kept so that setData can inflate fee rows with the same context.
     */
    private Context mContext;

    /**
     * bindView must run before init, because init attaches listeners to mTvRule and
     * mExpandLayoutRules and would fail on null fields.
     */
    public ChargesRulesView(Context context) {
        this.mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.layout_appoint_chargesrules_2, null);
        bindView();
        init();
    }


    private void bindView() {
        mTvTime = (TextView) mView.findViewById(R.id.tv_time);
        mTlDuration = (TwolineView) mView.findViewById(R.id.tl_duration);
        mTlRrderFee = (TwolineView) mView.findViewById(R.id.tl_orderfee);
        mLayoutFeeRule = (LinearLayout) mView.findViewById(R.id.layout_fee_rule);
        mLayoutFee = (LinearLayout) mView.findViewById(R.id.layout_fee);
        mExpandLayoutRules = (ExpandLayout) mView.findViewById(R.id.expandLayout_rules);
        mTvRule = (TextView) mView.findViewById(R.id.tv_rule);
    }


    public void setData(ReserUnPayEntity.ReserUnPayRecordItem reserUnPayRecordItem) {
        // Both ends go through TimeUtil.getDate2 and are joined with " - "; the fee rows below
        // join their raw begin and end values instead.
        mTvTime.setText(TimeUtil.getDate2(reserUnPayRecordItem.getBeginTime()) + " - " + TimeUtil.getDate2(reserUnPayRecordItem.getEndTime()));
        mTlDuration.setContentValue(reserUnPayRecordItem.getDuration());
        // The fee is formatted by Utils.getMoney before the currency sign is prepended.
        mTlRrderFee.setContentValue("¥" + Utils.getMoney(reserUnPayRecordItem.getOrderFee()));
        // A null or empty fee list hides the whole fee section instead of leaving an empty block.
        if (reserUnPayRecordItem.getReserFeeList() != null && reserUnPayRecordItem.getReserFeeList().size() > 0) {
            List<ReserveFee> reserveFees = reserUnPayRecordItem.getReserFeeList();
            // Rows are appended to mLayoutFeeRule; nothing here removes earlier rows or makes
            // mLayoutFee visible again.
            for (ReserveFee reserveFee : reserveFees) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_reserfee, null);
                TextView timeTv = (TextView) itemView.findViewById(R.id.tv_time);
                TextView moneyTv = (TextView) itemView.findViewById(R.id.tv_money);
                timeTv.setText(reserveFee.getBeginTime() + "-" + reserveFee.getEndTime());
                moneyTv.setText(reserveFee.getReserFee());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every row, including the first, gets a 15 dp top margin, converted to pixels by
                // Res.dp2px.
                layoutParams.topMargin = Res.dp2px(15);
                mLayoutFeeRule.addView(itemView, layoutParams);
            }
        } else {
            this.mLayoutFee.setVisibility(View.GONE);
        }
    }

    public View getView() {
        return mView;
    }

    /**
     * The expand listener only swaps the arrow icon on the rules title; the expanded state itself
     * is kept by ExpandLayout.
     */
    private void init() {
        mTvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpandLayoutRules.toggleExpand();
            }
        });
        // Expansion and collapse each animate over 400 milliseconds.
        mExpandLayoutRules.setAnimationDuration(400L);
        mExpandLayoutRules.setExpandListener(new ExpandLayout.onExpandListener() {
            @Override
            public void expand() {
                if (mTvRule != null) {
                    mTvRule.setCompoundDrawablesWithIntrinsicBounds(null, null, Res.getDrawable(R.mipmap.arrow_top), null);
                }
            }

            @Override
            public void collapse() {
                if (mTvRule != null) {
                    mTvRule.setCompoundDrawablesWithIntrinsicBounds(null, null, Res.getDrawable(R.mipmap.arrow_bottom), null);
                }
            }
        });
        // initExpand is deferred with post so that it runs on a later main-thread pass, not inside
        // the constructor, where the panel is not yet attached or laid out.
        mExpandLayoutRules.post(new Runnable() {
            @Override
            public void run() {
                mExpandLayoutRules.initExpand(true);
            }
        });
    }
}
