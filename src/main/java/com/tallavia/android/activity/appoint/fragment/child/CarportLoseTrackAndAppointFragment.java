/*
 * Child page that uses the lose-track layout for two blocking states. A MyCarportEvent with tag 1
 * shows the appointment-payment image and messages, and tag 3 shows the connection-error image and
 * messages. Every other tag leaves the views as they were. Tapping the help text starts a phone
 * call through OpenUtils.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.event.MyCarportEvent;
import com.tallavia.android.fragment.BaseFragment;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.widget.lib.widget.AlphaTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarportLoseTrackAndAppointFragment extends BaseFragment {

    @Bind(R.id.iv_disuo_status)
    ImageView mIvDisuoStatus;

    @Bind(R.id.tv_state)
    TextView mTvState;

    @Bind(R.id.tv_tip)
    TextView mTvTip;

    @Bind(R.id.tv_help)
    AlphaTextView mTvHelp;


    @Override
    public int getLayoutResId() {
        return R.layout.layout_appoint_mycarport_lose_track;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(MyCarportEvent event) {
        int tag = event.getTag();
        // Unlike the sibling pages, this one sets no parking number. It has no mTvParkingNo field,
        // even though it inflates the same layout as CarportLoseTrackFragment.
        switch (tag) {
            // an appointment order is being paid
            case 1:
                mIvDisuoStatus.setImageResource(R.mipmap.ic_disuo_yuyue);
                mTvState.setText("有一笔预约订单正在支付");
                mTvTip.setText("您可以在预约结束或支付取消后控制地锁");
                break;

            // lock lost connection
            case 3:
                mIvDisuoStatus.setImageResource(R.mipmap.ic_disuo_error);
                mTvState.setText("很抱歉，地锁失去连接");
                mTvTip.setText("请检查电池电量是否充足，仍有问题\n请联系管理员");
                break;


            default:
                break;
        }

    }

    @OnClick({R.id.tv_help})
    public void onClick() {

        // Returns without dialing when Utils.isFastDoubleClick reports true.
        if (Utils.isFastDoubleClick()) {
            return;
        }

        // OpenUtils.callPhone decides the number dialed and how the call is placed; it is given
        // the hosting activity.
        OpenUtils.callPhone(getActivity());

    }
}
