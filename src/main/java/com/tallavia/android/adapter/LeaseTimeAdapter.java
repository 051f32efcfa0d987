/*
 * Renders lease time slots in item_lease_manger rows: a time range, an on/off switch image, and a
 * TagFlowLayout of repeat days. The delete text and the switch image are registered as child
 * clicks, so the hosting screen handles delete and toggle; the adapter itself changes no data.
 * Repeat days collapse into one tag ("每天", "工作日" or "周末") when the day digits form exactly one of
 * those sets. Otherwise weekRepeatStr is split into one tag per comma-separated entry.
 */
package com.tallavia.android.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.LeaseTime;
import com.tallavia.android.util.NullUtils;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class LeaseTimeAdapter extends BaseQuickAdapter<LeaseTime, BaseViewHolder> {
    public LeaseTimeAdapter(@Nullable List<LeaseTime> data) {
        super(R.layout.item_lease_manger, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseTime item, int position) {
        // "%1s" imposes only a minimum width of one, so begin and end times appear unpadded around
        // the dash.
        helper.setText(R.id.tv_time, String.format("%1s—%2s", item.getBeginTime(), item.getEndTime()))
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.img_open);
        // Only onStatus 1 shows the on image; any other value shows off. One of the two is set on
        // every bind, so recycled rows never keep an earlier switch state.
        if (item.getOnStatus() == 1) {
            helper.setImageResource(R.id.img_open, R.mipmap.ic_ios_switch_on);
        } else {
            helper.setImageResource(R.id.img_open, R.mipmap.ic_ios_switch_off);
        }
        // The branch is picked by weekRepeatStr, while the day tests below read getWeekRepeat.
        // Both must be filled together for an item to show tags.
        if (!NullUtils.isEmpty(item.getWeekRepeatStr())) {
            //添加条目
            final TagFlowLayout mFlowLayout = helper.getView(R.id.flowlayout);
            // All seven digits 1 to 7 must be found by contains. For example, a repeat holding
            // 1,2,3,4,5,6,7 gives the single tag "每天". Missing any one digit moves on to the next
            // test.
            if (item.getWeekRepeat().contains("1") && item.getWeekRepeat().contains("2")
                    && item.getWeekRepeat().contains("3") && item.getWeekRepeat().contains("4")
                    && item.getWeekRepeat().contains("5") && item.getWeekRepeat().contains("6") && item.getWeekRepeat().contains("7")) {
                // 一周7天都选了
                String[] weekRepeatList = {"每天"};
                // Each tag is inflated from item_flowlayout_lease_time with attachToRoot false, so
                // the flow layout adds the view itself. The three single-tag branches and the
                // split branch all build their views this way.
                mFlowLayout.setAdapter(new TagAdapter<String>(weekRepeatList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_lease_time,
                                parent, false);
                        tv.setText(s);
                        return tv;
                    }
                });
            } else {
                // Requires 1 to 5 present and both 6 and 7 absent. A repeat of 1,2,3,4,5 gives
                // "工作日", but adding 6 fails this test and reaches the weekend check.
                if (item.getWeekRepeat().contains("1") && item.getWeekRepeat().contains("2")
                        && item.getWeekRepeat().contains("3") && item.getWeekRepeat().contains("4")
                        && item.getWeekRepeat().contains("5") && !item.getWeekRepeat().contains("6") && !item.getWeekRepeat().contains("7")) {
                    // 周一至周五
                    String[] weekRepeatList = {"工作日"};
                    mFlowLayout.setAdapter(new TagAdapter<String>(weekRepeatList) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_lease_time,
                                    parent, false);
                            tv.setText(s);
                            return tv;
                        }
                    });
                } else {
                    // Requires 6 and 7 present and none of 1 to 5. A repeat holding only 6 matches
                    // neither special set and falls to the split below.
                    if (!item.getWeekRepeat().contains("1") && !item.getWeekRepeat().contains("2")
                            && !item.getWeekRepeat().contains("3") && !item.getWeekRepeat().contains("4")
                            && !item.getWeekRepeat().contains("5") && item.getWeekRepeat().contains("6") && item.getWeekRepeat().contains("7")) {
                        // 周末
                        String[] weekRepeatList = {"周末"};
                        mFlowLayout.setAdapter(new TagAdapter<String>(weekRepeatList) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_lease_time,
                                        parent, false);
                                tv.setText(s);
                                return tv;
                            }
                        });
                    } else {
                        // Each comma-separated entry becomes one tag. For example, a string with
                        // two commas yields three tags.
                        String[] weekRepeatList = item.getWeekRepeatStr().split(",");
                        mFlowLayout.setAdapter(new TagAdapter<String>(weekRepeatList) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_lease_time,
                                        parent, false);
                                tv.setText(s);
                                return tv;
                            }
                        });
                    }
                }
            }
        } else {
            final TagFlowLayout mFlowLayout = helper.getView(R.id.flowlayout);
            // With no repeat string, tags left on this recycled row by a previous item are
            // removed, so the row shows none.
            mFlowLayout.removeAllViews();
        }
    }
}
