/*
 * Lets the user pick a place type and a parking end time for one park before reserving. initWidget
 * reads the park id and name from the activity params, preselects the normal-place button and
 * calls getParkPlace. That call's answer enables only the buttons the park supports and stores
 * leaseLastTime. onClickChooseTime opens ChooseEndTimeDialog with that limit and turns the chosen
 * time into reserEndTime. onClickAppoint needs a login and a chosen end time, then writes the park
 * id, place type, end time and limit into ReserveCache and opens the confirm screen.
 */
package com.tallavia.android.activity.appoint;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.api.ReserveImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.reserve.ReserParkPlace;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.ReserveCache;
import com.tallavia.android.widget.ChooseEndTimeDialog;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.event.LoginCheckEvent;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.TimeUtil;
import com.widget.lib.utils.Tip;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 功能描述:预约准备的界面事件处理 <br>
 * <p>
 */
public class AppointPrepareDelegate extends ViewDelegate {
    @Bind(R.id.tv_parkName)
    TextView mTvParkName;

    /**
     * Kept as a string from the params. onClickAppoint parses it with Long.parseLong, so a
     * non-numeric value throws NumberFormatException there.
     */
    private String parkId;
    private String parkName;
    @Bind(R.id.tv_noxianshi)
    TextView mTvNoXianshi;
    @Bind(R.id.tv_xianshi)
    TextView mTvXianshi;
    @Bind(R.id.tv_xianshi_lastTime)
    TextView mTvXianLastTime;

    /**
     * 1:普通车位，2:限时车位，默认普通车位
     */
    private int placeType = 1;
    @Bind(R.id.tv_appoint_time)
    TextView mTvAppointTime;

    /**
     * 车位限时时长
     */
    private long leaseLastTime;

    /**
     * 选择的停车结束时间，0 表示尚未选择
     */
    private long reserEndTime = 0;

    @Override
    public void initWidget() {
        super.initWidget();

        parkId = (String) getActivity().getParam("parkId");
        parkName = (String) getActivity().getParam("parkName");
        mTvParkName.setText(parkName);

        // Matches the default placeType of 1. No type request has answered yet at this point.
        mTvNoXianshi.setSelected(true);

        // 获取车位类型
        getParkPlace(parkId);

    }

    @OnClick(R.id.tv_noxianshi)
    public void onClickNoxianshi() {
        // placeType and the two selected states are always changed together, so the highlighted
        // button shows the type that will be stored.
        placeType = 1;
        mTvNoXianshi.setSelected(true);
        mTvXianshi.setSelected(false);
    }

    @OnClick(R.id.tv_xianshi)
    public void onClickXianshi() {
        placeType = 2;
        mTvNoXianshi.setSelected(false);
        mTvXianshi.setSelected(true);
    }

    @OnClick(R.id.btn_appoint)
    public void onClickAppoint() {
        // 点击预约
        if (!CacheManager.getInstance().isLogin()) {

            // 没有登录需要登录
            EventBus.getDefault().post(new LoginCheckEvent(0));
            return;
        }

        // 0 is the "not chosen" sentinel. Only the dialog listener in onClickChooseTime sets a
        // real value.
        if (reserEndTime == 0) {
            Tip.show(getActivity(), "请选择停车结束时间");
            return;
        }

        // 统计---点击预约 功能号0002
        MobclickAgent.onEvent(getActivity(),"000007000002");
        // As the map's chooser does: the park, place type, end and limit into ReserveCache, then
        // the confirm screen.
        ReserveCache.get().setParkId(Long.parseLong(parkId));
        ReserveCache.get().setPlaceType(placeType);
        ReserveCache.get().setSelectTime(reserEndTime);
        ReserveCache.get().setLeaseLastTime(leaseLastTime);
        // All four ReserveCache values are written before the confirm screen opens.
        OpenUtils.openConfirmAppointActivity(getActivity());
    }


    /**
     * 点击选择预约停车结束时间
     */
    @OnClick(R.id.layout_choose_time)
    public void onClickChooseTime() {

        // 统计事件 ---选择结束时间的点击（功能号）0001
        MobclickAgent.onEvent(getActivity(),"000007000001");

        // leaseLastTime is still 0 if getParkPlace has not answered yet or has failed.
        ChooseEndTimeDialog timeDialog = new ChooseEndTimeDialog(getActivity(),leaseLastTime);
        timeDialog.setTimeListener(new ChooseEndTimeDialog.OnTimeListener() {
            @Override
            public void onTime(String time) {
                Logger.i("--->time:" + time);

                // reserEndTime is assigned only in this callback, so onClickAppoint stays blocked
                // until the user picks a time here. The text color changes to color_666 once a
                // time is shown.
                mTvAppointTime.setText(TimeUtil.reserTime(time));
                mTvAppointTime.setTextColor(Res.getColor(R.color.color_666));
                // 停车结束时间字符串
                String endTimeStr = time + "00秒";
                // 获取停车结束时间
                reserEndTime = ChooseEndTimeDialog.getLongTime(endTimeStr);
            }
        }).show();
    }

    /**
     * 根据停车场id获取停车场的车位类型和限时车位限时时长
     * <p>
     * 接口返回的placeCode 代表停车场车位类型（1:普通车位，2:限时车位，3:普通/限时）
     * <p>
     * 为 1 的时候只能点击普通车位
     * <p>
     * 为 2 的时候只能点击限时车位
     * <p>
     * 为 3 的时候两个按钮都是可以点击的
     */

    private void getParkPlace(String parkId) {
        // Enables the two buttons by placeCode: 1 only normal, 2 only limited, 3 both. Any other
        // code leaves both buttons as they are.
        ReserveImpl.get().getParkPlace(parkId, new OnLoadDataListener<ReserParkPlace>() {
            @Override
            public void onSuccess(ReserParkPlace reserParkPlace) {
                // 获取车位类型 车位限时时间
                if (reserParkPlace.getPlaceCode() == 1) {
                    // 普通车位，不限时
                    // 只能点击普通车位
                    mTvNoXianshi.setEnabled(true);
                    // The selection and placeType are left unchanged, and they already point at
                    // the normal place by default.
                    mTvXianshi.setEnabled(false);
                } else if (reserParkPlace.getPlaceCode() == 2) {
                    mTvNoXianshi.setEnabled(false);
                    mTvXianshi.setEnabled(true);
                    // Because the normal button is now disabled, selecting the limited one also
                    // switches placeType to 2.
                    onClickXianshi();

                    //设置车位不能停车时间
                    mTvXianLastTime.setText(TimeUtil.getForceLeaveTimeFormat(reserParkPlace.getLeaseLastTime()));
                    // 限时车位 不能停超过限时时间
                } else if (reserParkPlace.getPlaceCode() == 3) {
                    // Both buttons are enabled and the current selection is kept, which is normal
                    // unless the user changed it.
                    mTvNoXianshi.setEnabled(true);
                    mTvXianshi.setEnabled(true);

                    // 可选择限时或者不限时的车位
                    // 设置车位不能停车时间
                    mTvXianLastTime.setText(TimeUtil.getForceLeaveTimeFormat(reserParkPlace.getLeaseLastTime()));
                }

                // Stored for every placeCode, including 1, and later passed to the dialog and to
                // ReserveCache.
                leaseLastTime = reserParkPlace.getLeaseLastTime();

            }

            // A failure shows nothing. The buttons keep their initial states and leaseLastTime
            // stays 0.
            @Override
            public void onFailure(String msg) {

            }
        });


    }


    @Override
    public int getRootLayoutID() {
        // This layout must hold every id bound in the binder.
        return R.layout.layout_appoint_preare;
    }
}
