/*
 * Shows the parking charge rules passed to the screen under the "data" parameter, in one of two
 * layouts. When the charge's rule type is 1, the appointment-rules block is shown with a title
 * picked by cost type and a vertical list of rule rows. Any other rule type hides that block and
 * hands the whole charge to the custom rules view. Everything happens once in initWidget, which
 * depends on the bound views already being set.
 */
package com.tallavia.android.activity.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.activity.appoint.adapter.AppointRecordRulesAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ParkingCharge;
import com.tallavia.android.entity.RulesEntity;
import com.tallavia.android.widget.ChagreRulesNewView;
import com.widget.lib.view.DividerItemDecoration;

import java.util.ArrayList;

public class ParkRecordExpensesDelegate extends ViewDelegate {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.layout_appoint_rules)
    LinearLayout mLayoutAppointRules;
    @Bind(R.id.chagreView)
    ChagreRulesNewView mChagreView;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Read from the activity parameters, and initWidget calls methods on it straight away, so a
     * ParkingCharge must be supplied under "data".
     */
    private ParkingCharge mParkingCharge;
    /**
     * Backing list handed to the adapter; it is created empty and filled from the charge after the
     * adapter is attached.
     */
    private ArrayList<RulesEntity> mAppointRulesDatas = new ArrayList<RulesEntity>();
    private AppointRecordRulesAdapter mAdapter;

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_parkrecord_expenses;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mParkingCharge = (ParkingCharge) getActivity().getParam("data");
        // Rule type 1 selects the list layout. For example, ruleType 1 with costType 2 shows the
        // list under the duration-billing title, while any other ruleType shows only the custom
        // view.
        if (mParkingCharge.getRuleType() == 1) {
            mLayoutAppointRules.setVisibility(View.VISIBLE);
            mChagreView.setVisibility(View.GONE);
            // Cost types 1, 2 and 3 give titles for billing by time slot, by duration and per
            // visit; any other value falls back to the plain appointment title.
            if (mParkingCharge.getCostType() == 1) {
                mTvTitle.setText("预约停车收费规则·按时段计费");
            } else if (mParkingCharge.getCostType() == 2) {
                mTvTitle.setText("预约停车收费规则·按时长计费");
            } else if (mParkingCharge.getCostType() == 3) {
                mTvTitle.setText("预约停车收费规则·按次计费");
            } else {
                mTvTitle.setText("预约停车收费规则");
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.addItemDecoration(itemDecoration);
            mAdapter = new AppointRecordRulesAdapter(getActivity(), mAppointRulesDatas);
            mRecyclerView.setAdapter(mAdapter);
            // Rows are appended to the list passed to the adapter, then notifyDataSetChanged asks
            // the RecyclerView to redraw them.
            mAppointRulesDatas.addAll(mParkingCharge.getList());
            mAdapter.notifyDataSetChanged();

        } else {
            mLayoutAppointRules.setVisibility(View.GONE);
            mChagreView.setVisibility(View.VISIBLE);
            mTvTitle.setText("停车收费规则");
            // This branch leaves the RecyclerView unconfigured and lets the custom view render the
            // charge.
            mChagreView.setData(mParkingCharge);
        }
    }
}
