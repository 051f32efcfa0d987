/*
 * Shows the fee rules of one park. initWidget sets the title, attaches two adapters over the ones
 * and twos lists and starts loadData. loadData reads the parkId extra and asks LeaseImpl for
 * "propotion" data. A reply containing "childOver" opens AppointOutTimeActivity instead; otherwise
 * the "result" entry becomes a Result whose proportion drives updateUI. updateUI refills both
 * lists in place and then notifies the adapters.
 */
package com.tallavia.android.activity.appoint;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.adapter.RuleInfoAdapter;
import com.tallavia.android.api.LeaseImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.FeeRules;
import com.tallavia.android.entity.ParkReserResult;
import com.tallavia.android.entity.Result;
import com.tallavia.android.util.JsonUtils;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.ListViewForScrollView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChargeRuleViewDelegate extends ViewDelegate{

    private RuleInfoAdapter mOneAdapter;
    private RuleInfoAdapter mTwoAdapter;

    /**
     * The adapters are built over these lists and notified after each refill, so the lists are
     * cleared and refilled rather than replaced.
     */
    private List<FeeRules> ones;
    private List<FeeRules> twos;

    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle;
    @Bind(R.id.lv_data_one)
    ListViewForScrollView mLvDataOne;
    @Bind(R.id.lv_data_two)
    ListViewForScrollView mLvDataTwo;

    @Bind(R.id.tv_percentNormal)
    TextView mTvPercentNormal;
    @Bind(R.id.tv_percentOver)
    TextView mTvPercentOver;

    @Override
    public void initWidget() {
        super.initWidget();
        mTvTitle.setHeadTitle("收费规则");
        ones = new ArrayList<>();
        twos = new ArrayList<>();
        mOneAdapter = new RuleInfoAdapter(getActivity(), ones, R.layout.item_charge_rule);
        mTwoAdapter = new RuleInfoAdapter(getActivity(), twos, R.layout.item_charge_rule);
        mLvDataOne.setAdapter(mOneAdapter);
        mLvDataTwo.setAdapter(mTwoAdapter);
        // Loading starts only after both adapters are attached, so a reply fills lists that are
        // already on screen.
        loadData();
    }

    private void loadData() {
        // A missing extra gives 0, which is still sent as "0".
        Long parkId = getActivity().getIntent().getLongExtra("parkId", 0);
        LeaseImpl.get()
                .getData("propotion", String.valueOf(parkId), new OnLoadDataListener<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // The childOver case returns here without touching the lists, so both rule
                        // lists stay empty.
                        if(data.containsKey("childOver")){
                            String str = data.get("childOver").toString();
                            Bundle bundle = new Bundle();
                            bundle.putString("childOver", str);
                            getActivity().startActivity(AppointOutTimeActivity.class, bundle);
                            return;
                        }
                        // Round-trips the raw result value through JSON to turn the untyped map
                        // entry into a Result.
                        Result result = JsonUtils.fromJson(JsonUtils.toJson(data.get("result")), Result.class);
                        updateUI(result.getProportion());
                    }

                    @Override
                    public void onFailure(String warn) {

                    }
                });
    }

    private void updateUI(ParkReserResult result) {
        // Each percent is shown after the prefix with a trailing percent sign, e.g. 30 ends in
        // "30%".
        mTvPercentNormal.setText("分成比" + result.getPercentNormal() + "%");
        mTvPercentOver.setText("分成比" + result.getPercentOver() + "%");

        ones.clear();
        // Mutates the rule objects in place before adding them. Each gets a date of begin time, "
        // - ", end time (begin "a" and end "b" give "a - b") and an hour unit.
        for(FeeRules tmp : result.getFeeRules()){
            tmp.setDate(tmp.getBeginTime() + " - " + tmp.getEndTime());
            tmp.setUnit("小时");
        }
        List<FeeRules> feerules = result.getFeeRules();
        ones.addAll(feerules);

        // The second list always holds exactly two built rows from time. One is priced by reserve
        // within that many minutes, the other by fee beyond it. Example: time 15 gives a
        // within-15-minutes row and an over-15-minutes row.
        twos.clear();
        FeeRules tmpOne = new FeeRules();
        tmpOne.setDate(result.getTime() + "分钟以内");
        tmpOne.setReserFee(result.getReserve());
        tmpOne.setUnit("分钟");

        FeeRules tmpTwo = new FeeRules();
        tmpTwo.setDate("超过" + result.getTime() + "分钟");
        tmpTwo.setReserFee(result.getFee());
        tmpTwo.setUnit("分钟");

        twos.add(tmpOne);
        twos.add(tmpTwo);

        Logger.i("listview one size = " + ones.size() + " two size =" + twos.size());

        // Both adapters are notified only after both lists are rebuilt.
        mOneAdapter.notifyDataSetChanged();
        mTwoAdapter.notifyDataSetChanged();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_charge_rule;
    }

}
