/*
 * Shows the state of a parking lock and passes the user's lock actions to the parent fragment.
 * Lock data arrives as MyCarportEvent through the EventBus subscriber updateData, which runs on
 * the main thread. The up, down and disconnect buttons call lockUp, lockDown and lockDisConnect on
 * the parent, which onAttach casts to MyCarportInterface. A parent that does not implement that
 * interface makes attaching fail with a ClassCastException.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.activity.appoint.infer.MyCarportInterface;
import com.tallavia.android.event.MyCarportEvent;
import com.tallavia.android.fragment.BaseFragment;
import com.tallavia.android.util.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的车位
 */

public class CarportBluetoothConnectedFragment extends BaseFragment {


    @Bind(R.id.tv_carport_state)
    TextView mTvCarportState;
    @Bind(R.id.iv_disuo_status)
    ImageView mIvDisuoStatus;
    @Bind(R.id.tv_parkingNo)
    TextView mTvParkingNo;
    private MyCarportInterface mInterface;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_appoint_mycarport_bluetooth_connected;
    }

    @Override
    public void setLoaderService() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without a parent fragment this is null, and the null checks in onClick then make every
        // button do nothing.
        mInterface = (MyCarportInterface) getParentFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(MyCarportEvent event) {
        // Only tag 4 is handled; events with any other tag leave the view unchanged.
        switch (event.getTag()) {
            case 4://更新地锁信息
                mTvParkingNo.setText(event.getParkingNo());
                int lockState = event.getLockState();
                // Any state other than 1 is shown as lowered; for example, 0 and 2 both give the
                // lowered text and image.
                if (lockState == 1) {
                    mTvCarportState.setText("地锁已升起");
                    mIvDisuoStatus.setImageResource(R.mipmap.icon_disuo_up);
                } else {
                    mTvCarportState.setText("地锁已降下");
                    mIvDisuoStatus.setImageResource(R.mipmap.icon_disuo_down);
                }
                break;
        }
    }


    @OnClick({R.id.btn_lock_up, R.id.btn_lock_down, R.id.tv_connect_bluetooth})
    public void onClick(View view) {
        if (Utils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.btn_lock_up:
                if (mInterface != null)
                    mInterface.lockUp();
                break;
            case R.id.btn_lock_down:
                if (mInterface != null)
                    mInterface.lockDown();
                break;
            case R.id.tv_connect_bluetooth:
                if (mInterface != null)
                    mInterface.lockDisConnect();
                break;
        }
    }
}
