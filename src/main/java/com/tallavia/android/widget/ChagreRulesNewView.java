/*
 * Shows a parking lot's charging rules. The constructor inflates charge_rules_view into this
 * layout, binds its views through ViewHolder and attaches an empty MapInfoRuleAdapter to the list.
 * setData picks one of two modes. When a rule description is present, that text is shown alone.
 * Otherwise it shows a summary line built from the charge fields plus the charge items in the
 * list.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.adapter.MapInfoRuleAdapter;
import com.tallavia.android.entity.ParkingCharge;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.Utils;

import java.util.ArrayList;

public class ChagreRulesNewView extends LinearLayout {

    private ViewHolder mViewHolder;
    /**
     * Created once with an empty list; setData replaces its contents on each call.
     */
    private MapInfoRuleAdapter mAdapter;

    public ChagreRulesNewView(Context context) {
        this(context, null);
    }

    public ChagreRulesNewView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChagreRulesNewView(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.charge_rules_view, this,
                true);
        init(context);
    }

    private void init(Context context) {
        mViewHolder = new ViewHolder(this);
        mAdapter = new MapInfoRuleAdapter(context, new ArrayList<>());
        mViewHolder.mLvData.setAdapter(mAdapter);
    }

    /**
     * A null argument is ignored, and the view keeps whatever it showed before.
     */
    public void setData(ParkingCharge info) {
        if (info == null) {
            return;
        }
        // Description mode hides the list and its title row.
        if (NullUtils.isNotEmpty(info.getChargeRuleDesc())) {
            //规则描述
            mViewHolder.mLvData.setVisibility(GONE);
            mViewHolder.mLlTitle.setVisibility(GONE);
            // When the description equals this fixed placeholder, the tv_gz label is hidden and
            // the text gets a leading "*".
            if ("暂无资费规则".equals(info.getChargeRuleDesc())) {
                mViewHolder.mTvGz.setVisibility(View.GONE);
                mViewHolder.mTvRules.setText("*" + info.getChargeRuleDesc());
            } else {
                mViewHolder.mTvGz.setVisibility(View.VISIBLE);
                mViewHolder.mTvRules.setText(info.getChargeRuleDesc());
            }
            //资费规则
        } else {
            // With freeTime 15, times 08:00 and 20:00, an empty topTime and an empty topFee, the
            // line ends in "封顶:-".
            StringBuilder sb = new StringBuilder();
            sb.append("免费时长:").append(info.getFreeTime() + "分钟," );
            sb.append("开放时间:").append(info.getTimeS() + "-" + info.getTimeE() + ",");
            String topPrice;
            // topFee must parse as a whole number, or Long.valueOf throws; an empty value or zero
            // shows "-".
            if (!TextUtils.isEmpty(info.getTopFee()) && Long.valueOf(info
                    .getTopFee()) != 0) {
                topPrice = "¥" + Utils.getMoney(Long.valueOf(info.getTopFee
                        ()));
            } else {
                topPrice = "-";
            }
            // An empty topTime drops the hour prefix and leaves just the cap label.
            sb.append(NullUtils.isEmpty(info.getTopTime()) ? "封顶:" : info
                    .getTopTime() + "h封顶:").append(topPrice);
            mViewHolder.mTvRules.setText(sb.toString());

            // Both modes set visibility explicitly because the same view can switch modes between
            // calls.
            mViewHolder.mLvData.setVisibility(VISIBLE);
            mViewHolder.mLlTitle.setVisibility(VISIBLE);

            //数据
            mViewHolder.mLvData.setVisibility(VISIBLE);
            mViewHolder.mTvGz.setVisibility(View.VISIBLE);
            // Clearing first makes repeated setData calls replace the items rather than append; an
            // empty list leaves the adapter empty.
            mAdapter.removeAll();
            if (NullUtils.isNotEmpty(info.getList())) {
                mAdapter.addAll(info.getList());
            }
        }
    }

    /**
     * Its fields are filled by the generated binder when ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.tv_gz)
        MediumTextView mTvGz;
        @Bind(R.id.ll_title)
        RelativeLayout mLlTitle;
        @Bind(R.id.lv_data)
        ListViewForScrollView mLvData;
        @Bind(R.id.tv_rules)
        TextView mTvRules;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
