/*
 * Child page shown when the carport's lock has lost its connection. It reacts only to
 * MyCarportEvent with tag 3. It fills in the parking number, a fixed error image, a state line,
 * and a tip about checking the battery and contacting an administrator.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.event.MyCarportEvent;
import com.tallavia.android.fragment.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarportLoseTrackFragment extends BaseFragment {




    @Bind(R.id.iv_disuo_status)
    ImageView mIvDisuoStatus;

    @Bind(R.id.tv_state)
    TextView mTvState;

    @Bind(R.id.tv_tip)
    TextView mTvTip;

    @Bind(R.id.tv_parkingNo)
    TextView mTvParkingNo;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_appoint_mycarport_lose_track;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Overridden empty, so any loader setup that BaseFragment's version would do is skipped for
     * this page.
     */
    @Override
    public void setLoaderService() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(MyCarportEvent event) {
        // tag 3: lock lost connection
        if (event.getTag() == 3) {
            mTvParkingNo.setText(event.getParkingNo());
            mIvDisuoStatus.setImageResource(R.mipmap.ic_disuo_error);
            mTvState.setText("很抱歉，地锁失去连接");
            mTvTip.setText("请检查电池电量是否充足，仍有问题\n请联系管理员");

        }

    }
}
