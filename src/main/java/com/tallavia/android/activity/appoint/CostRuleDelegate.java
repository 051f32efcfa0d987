/*
 * Shows a charging-rule list passed to the host activity under the key "data". initWidget reads
 * that param, fills the adapter's backing list and sets a title that depends on the cost type.
 * Without the param it returns early, leaving both the list and the title as the layout defines
 * them.
 */
package com.tallavia.android.activity.appoint;

import android.widget.TextView;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.adapter.AppointRulesAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ReserveRules;
import com.tallavia.android.widget.ListViewForScrollView;

import java.util.ArrayList;

/**
 * 计费规则
 */

public class CostRuleDelegate extends ViewDelegate {
    @Bind(R.id.lv_data)
    ListViewForScrollView mLvData;

    @Bind(R.id.tv_reules_title)
    TextView mTvReulesTitle;

    private AppointRulesAdapter mAdapter;

    private ReserveRules mEntity;

    private ArrayList<ReserveRules.ReserveRulesItem> mData = new ArrayList<>();

    @Override
    public void initWidget() {
        super.initWidget();
        mEntity = (ReserveRules) getActivity().getParam("data");
        if (mEntity == null) {
            return;
        }

        // The adapter is given mData before mData is filled, so notifyDataSetChanged is what makes
        // the list show the added rules. A cost type outside 1 to 3 keeps the layout's title.
        mAdapter = new AppointRulesAdapter(getActivity(), mData);
        mData.addAll(mEntity.getList());
        mLvData.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        if (mEntity.getCostType() == 1) {
            mTvReulesTitle.setText("预约占位收费规则·按时段计费");
        } else if (mEntity.getCostType() == 2) {
            mTvReulesTitle.setText("预约占位收费规则·按时长计费");
        } else if (mEntity.getCostType() == 3) {
            mTvReulesTitle.setText("预约占位收费规则·按次计费");
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_costrule;
    }
}
