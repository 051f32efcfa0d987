/*
 * Child page shown when the carport's ground lock can be controlled. On a tag 4 MyCarportEvent it
 * shows the parking number and picks the raised or lowered text and icon from the event's lock
 * state. The raise and lower buttons only forward to the parent fragment's MyCarportInterface,
 * which onAttach obtains.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class CarportLockingFrament extends BaseFragment {

    private MyCarportInterface mInterface;

    @Bind(R.id.tv_carport_state)
    TextView mTvCarportState;


    @Bind(R.id.iv_disuo_status)
    ImageView mIvDisuoStatus;

    @Bind(R.id.tv_parkingNo)
    TextView mTvParkingNo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This is null when the fragment has no parent, and the click handler checks for that; a
        // parent that does not implement MyCarportInterface makes this cast throw.
        mInterface = (MyCarportInterface) getParentFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_appoint_mycarport_locking;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setLoaderService() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(MyCarportEvent event) {
        // tag 4: lock is controllable
        if (event.getTag() == 4) {
            mTvParkingNo.setText(event.getParkingNo());

            // lock state 1: raised
            if (event.getLockState() == 1) {
                mTvCarportState.setText("地锁已升起");
                mIvDisuoStatus.setImageResource(R.mipmap.icon_disuo_up);


            } else {
                mTvCarportState.setText("地锁已降下");
                mIvDisuoStatus.setImageResource(R.mipmap.icon_disuo_down);

            }
        }
    }


    @OnClick({R.id.btn_lock_up, R.id.btn_lock_down})
    public void onClick(View view) {

        // Returns before touching the lock when Utils.isFastDoubleClick reports true.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        // One handler serves both buttons: the view id picks lockUp or lockDown, and any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.btn_lock_up:
                if (mInterface != null) {
                    mInterface.lockUp();
                }
                break;

            case R.id.btn_lock_down:
                if (mInterface != null) {
                    mInterface.lockDown();
                }
                break;
        }
    }
}
