/*
 * Adds or edits one lease time slot, made of a start and end time picked in a shared
 * ChooseLeaseTimeDailog and a set of repeat weekdays chosen from checkboxes built at run time.
 * When the activity passes a LeaseTime as "data", the screen is pre-filled from it and saving
 * sends "upd" with its id. Otherwise the screen starts from defaults and saves with "add". A
 * success reply posts the slot list on EventBus and closes the screen; other result codes only
 * show a tip.
 */
package com.tallavia.android.activity.appoint;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.api.LeaseImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.LeaseTime;
import com.tallavia.android.entity.LeaseTimeResult;
import com.tallavia.android.util.JsonUtils;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.ChooseLeaseTimeDailog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加时间段
 */
public class AddLeseTimeViewDelegate extends ViewDelegate {
    @Bind(R.id.tv_start_time)
    TextView mTvStartTime;
    @Bind(R.id.ll_start_time)
    LinearLayout mLlStartTime;
    @Bind(R.id.tv_end_time)
    TextView mTvEndTime;
    @Bind(R.id.ll_end_time)
    LinearLayout mLlEndTime;
    @Bind(R.id.ll_cb)
    LinearLayout weekView;

    private ChooseLeaseTimeDailog mTimeDailog;
    /**
     * Selects which time the dialog edits: 0 for start, 1 for end. onClick sets it just before
     * showing the dialog, and the dialog callback reads it.
     */
    private int chooseType = 0;

    /**
     * Defaults for a new slot, 00:00 to 23:50. They seed the dialog and are joined as hour:min in
     * the save request.
     */
    private String start_hour = "00";
    private String start_min = "00";
    private String end_hour = "23";
    private String end_min = "50";

    /**
     * Null in add mode; a non-null value switches both the pre-fill and the save request to edit
     * mode.
     */
    private LeaseTime mLeaseTime;

    @Override
    public void initWidget() {
        super.initWidget();
        // Read before initWeekView, whose posted task needs it to choose between pre-filling and
        // the default weekdays.
        mLeaseTime = (LeaseTime) getActivity().getIntent().getSerializableExtra("data");
        initWeekView();

        mTimeDailog = new ChooseLeaseTimeDailog(getActivity());
        mTimeDailog.setListener(new ChooseLeaseTimeDailog.OnTimeListener() {
            @Override
            public void getTime(String hour, String min) {
                // The dialog is shared, so chooseType decides whether the picked time updates the
                // start or the end label and fields.
                switch (chooseType) {
                    case 0:
                        mTvStartTime.setText(hour + ":" + min);
                        start_hour = hour;
                        start_min = min;
                        break;
                    case 1:
                        mTvEndTime.setText(hour + ":" + min);
                        end_hour = hour;
                        end_min = min;
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_cancle, R.id.tv_save, R.id.ll_start_time, R.id.ll_end_time})
    public void onClick(View v) {
        // A second tap inside the Utils double-click window is ignored, on top of the binder's
        // debouncing.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_cancle:
                getActivity().onBackPressed();
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.ll_end_time:
                chooseType = 1;
                // The dialog opens at the stored value for the chosen end, so reopening it shows
                // the last pick.
                mTimeDailog.setInitTime(end_hour, end_min);
                mTimeDailog.show();
                break;
            case R.id.ll_start_time:
                chooseType = 0;
                mTimeDailog.setInitTime(start_hour, start_min);
                mTimeDailog.show();
                break;
        }
    }

    private void save() {
        // Each checked box adds its tag, so Monday to Friday yields "1,2,3,4,5,". An empty string
        // means no day is picked, and nothing is sent.
        String checked = getChecked();
        if (TextUtils.isEmpty(checked)) {
            Tip.show(getActivity(), "请至少选择一个重复日期");
            return;
        }

        if (mLeaseTime != null) {
            // Edit mode sends "upd" with the start and end as hour:min, the weekday string and the
            // slot id.
            LeaseImpl.get().setLeaseTime("upd", start_hour + ":" + start_min, end_hour + ":" + end_min, checked.toString(), String.valueOf(mLeaseTime.getId()), new OnLoadDataListener<Map<String, Object>>() {
                @Override
                public void onSuccess(Map<String, Object> data) {
                    // A childOver key in the reply opens AppointOutTimeActivity with that value
                    // and skips result handling.
                    if (data.containsKey("childOver")) {
                        String childOver = data.get("childOver").toString();
                        Bundle bundle = new Bundle();
                        bundle.putString("childOver", childOver);
                        getActivity().startActivity(AppointOutTimeActivity.class, bundle);
                        return;
                    }

                    LeaseTimeResult result = JsonUtils.fromJson(JsonUtils.toJson(data.get("resultList")), LeaseTimeResult.class);
                    Log.v("result", "timeResult==" + (result == null));
                    // Result codes: "1" succeeds, posts the returned lease time list on EventBus
                    // and goes back. "2", "3" and "4" show tips for a start after the end, an
                    // overlap, and an unfinished reservation. Anything else shows a generic
                    // failure.
                    switch (result.getOperResult()) {
                        case "1":
                            Tip.show(getActivity(), "修改成功");
                            EventBus.getDefault().post(result.getLeaseTimeList());
                            getActivity().onBackPressed();
                            break;
                        case "2":
                            Tip.show(getActivity(), "开始时间晚于结束时间");
                            break;
                        case "3":
                            Tip.show(getActivity(), "与已经设置的时间段重复");
                            break;
                        case "4":
                            Tip.show(getActivity(), "当前有未结束的预约停车，请结束后再进行操作");
                            break;
                        default:
                            Tip.show(getActivity(), "操作失败");
                            break;
                    }

                }

                @Override
                public void onFailure(String err) {
                    Tip.show(getActivity(), "操作失败");
                }
            });
        } else {
            // Add mode sends the same request with "add" and a null id; the reply is handled the
            // same way apart from the success text.
            LeaseImpl.get().setLeaseTime("add", start_hour + ":" + start_min, end_hour + ":" + end_min, checked.toString(), null, new OnLoadDataListener<Map<String, Object>>() {
                @Override
                public void onSuccess(Map<String, Object> data) {
                    if (data.containsKey("childOver")) {
                        String childOver = data.get("childOver").toString();
                        Bundle bundle = new Bundle();
                        bundle.putString("childOver", childOver);
                        getActivity().startActivity(AppointOutTimeActivity.class, bundle);
                        return;
                    }

                    LeaseTimeResult result = JsonUtils.fromJson(JsonUtils.toJson(data.get("resultList")), LeaseTimeResult.class);
                    switch (result.getOperResult()) {
                        case "1":
                            Tip.show(getActivity(), "添加成功");
                            EventBus.getDefault().post(result.getLeaseTimeList());
                            getActivity().onBackPressed();
                            break;
                        case "2":
                            Tip.show(getActivity(), "开始时间晚于结束时间");
                            break;
                        case "3":
                            Tip.show(getActivity(), "与已经设置的时间段重复");
                            break;
                        case "4":
                            Tip.show(getActivity(), "当前有未结束的预约停车，请结束后再进行操作");
                            break;
                        default:
                            Tip.show(getActivity(), "操作失败");
                            break;
                    }
                }

                @Override
                public void onFailure(String err) {
                    Tip.show(getActivity(), "操作失败");
                }
            });
        }
    }

    private void initWeekView() {

        // Posting to weekView defers the work until after layout, when getWidth returns the
        // measured width instead of 0.
        weekView.post(() -> {
            final String[] weeks = new String[] {"一", "二", "三", "四", "五", "六", "日"};

            final int count = weeks.length - 1;
            int width = weekView.getWidth();
            // Seven square boxes share the width left after six 12dp gaps. For example, a 1080px
            // row where 12dp is 36px gives (1080 - 216) / 7 = 123px per box.
            int cwidth = (width - count * Res.dp2px(12)) / weeks.length;
            for (int i = 0; i < weeks.length; i++) {
                CheckBox cb = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.layout_add_lease_time_week, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cwidth, cwidth);
                params.rightMargin = Res.dp2px(12);
                cb.setLayoutParams(params);
                cb.setText(weeks[i]);
                // "%1s," turns index i into its day number followed by a comma, so the tags run
                // "1," to "7," and concatenate directly into the weekday string.
                cb.setTag(String.format("%1s,", (i + 1)));

                weekView.addView(cb);
            }
            if (mLeaseTime != null) {
                // Spaces are stripped before splitting, so a stored " 08 : 30" becomes hour "08"
                // and minute "30".
                String[] start = mLeaseTime.getBeginTime().replace(" ", "").split(":");
                start_hour = start[0];
                start_min = start[1];
                mTvStartTime.setText(start_hour + ":" + start_min);

                String[] end = mLeaseTime.getEndTime().replace(" ", "").split(":");
                end_hour = end[0];
                end_min = end[1];
                mTvEndTime.setText(end_hour + ":" + end_min);

                // Weekday numbers are 1-based while child indexes are 0-based, so "1,3" checks the
                // first and third boxes. A trailing comma adds no entry, because split drops
                // trailing empty strings.
                String[] temp = mLeaseTime.getWeekRepeat().split(",");
                if (NullUtils.isNotEmpty(temp)) {
                    for (int j = 0; j < temp.length; j++) {
                        ((CheckBox) weekView.getChildAt(Integer.parseInt(temp[j]) - 1)).setChecked(true);
                    }
                }


            } else {
                // With no slot to edit, the first five boxes, 一 to 五, start checked.
                for (int i = 0; i < 5; i++) {
                    ((CheckBox) weekView.getChildAt(i)).setChecked(true);
                }
            }
        });

    }

    private String getChecked() {
        StringBuilder checked = new StringBuilder();
        // Children are scanned in order, so the string lists days in ascending order whatever
        // order they were tapped in.
        for (int i = 0; i < weekView.getChildCount(); i++) {
            CheckBox cb = (CheckBox) weekView.getChildAt(i);
            if (cb.isChecked()) {
                checked.append(cb.getTag().toString());
            }
        }
        return checked.toString();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_add_lease_time;
    }

}
