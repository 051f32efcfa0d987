/*
 * Child page of a carport screen, shown while the lock is not connected over bluetooth. It fills
 * in the parking number from MyCarportEvent, and its two buttons hand off to the parent fragment
 * through MyCarportInterface. The connect button may show a connecting overlay and then calls
 * lockConnect; the close icon hides the overlay and calls lockDisConnect. onAttach must already
 * have run, under a parent fragment that implements that interface, before either button is
 * pressed.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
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

public class CarportBluetoothDisconnectedFragment extends BaseFragment {
    private MyCarportInterface mInterface;

    @Bind(R.id.layout_connecting)
    RelativeLayout mLayoutConnecting;

    @Bind(R.id.tv_parkingNo)
    TextView mTvParkingNo;

    public CarportBluetoothDisconnectedFragment() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_appoint_mycarport_bluetooth_disconnected;
    }

    /**
     * No error page over it (as its sibling pages): it is the page shown with no network.
     */
    @Override
    public void setLoaderService() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onHide() {
        super.onHide();
        // Hiding the page also drops the overlay, so the page shows without the connecting overlay
        // the next time it appears.
        mLayoutConnecting.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(MyCarportEvent event) {
        // tag 5: lock not connected over bluetooth
        if (event.getTag() == 5) {
            mTvParkingNo.setText(event.getParkingNo());
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the parent does not implement MyCarportInterface,
        // and gives null if there is no parent fragment.
        mInterface = (MyCarportInterface) getParentFragment();
    }

    @OnClick(R.id.tv_connect_bluetooth)
    public void onClick(View view) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.tv_connect_bluetooth) {

            // The overlay appears only when the parent reports a non-empty bluetooth name, but
            // lockConnect is called either way.
            if(!TextUtils.isEmpty(mInterface.getBluetoothName())){
                mLayoutConnecting.setVisibility(View.VISIBLE);
            }

            mInterface.lockConnect();

        }
    }

    @OnClick(R.id.iv_loading_close)
    public void onClickLoadingClose() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        mLayoutConnecting.setVisibility(View.GONE);
        mInterface.lockDisConnect();

    }
}
