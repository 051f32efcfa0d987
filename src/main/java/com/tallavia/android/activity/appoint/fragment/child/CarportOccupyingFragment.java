/*
 * Child page shown while the carport is occupied. A tag 0 MyCarportEvent sets the expected-income
 * line and passes the occupying order item to updateUI. updateUI sets the plate, the state text,
 * the time texts and the progress of TimeLoadingView. Status "1" shows the time left until the
 * parking end; any other status shows getHowLong with full progress.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.entity.HomeDetailEntity;
import com.tallavia.android.event.MyCarportEvent;
import com.tallavia.android.fragment.BaseFragment;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.timeview.TimeLoadingView;
import com.widget.lib.widget.AlphaTextView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarportOccupyingFragment extends BaseFragment {


    @Bind(R.id.time_loading)
    TimeLoadingView mTimeLoading;


    @Bind(R.id.ll_time_view)
    LinearLayout mLlTimeView;

    @Bind(R.id.tv_plate)
    AlphaTextView mTvPlate;

    @Bind(R.id.tv_money)
    TextView mTvMoney;


    @Bind(R.id.tv_state)
    TextView mTvState;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_appoint_mycarport_occupying;
    }

    @Override
    public void setLoaderService() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(MyCarportEvent event) {
        // tag 0: carport is occupied
        if (event.getTag() == 0) {
            mTvMoney.setText("预计收入 " + Utils.getMoney(event.getMoney()) + "元");
            updateUI(event.getOccupyOrderInfo());

        }
    }

    private void updateUI(HomeDetailEntity.Item item) {
        // A missing order item leaves these views untouched, though updateData has already updated
        // the income line.
        if (item == null) {
            return;
        }

        mLlTimeView.setGravity(Gravity.BOTTOM);
        mTvPlate.setText(item.getPlateNo());
        if ("1".equals(item.getStatus())) {

            mTvState.setText("车位已被预约");

            setTime(Utils.calTime_ddhhmm(item.getParkingEndTime() - System.currentTimeMillis()));
            // 计算进度

            double progressValue = (item.getParkingEndTime() - System.currentTimeMillis()) * 1.0 / (item.getParkingEndTime() - item.getParkingTime());
            mTimeLoading.setProgress(progressValue);

        } else {
            mTvState.setText("预约车辆在停");
            setTime(Utils.calTime_ddhhmm(item.getHowLong()));
            mTimeLoading.setProgress(1.0);
        }
    }

    public void setTime(List<String> timeList) {
        // Each list entry goes into the child of mLlTimeView at the same index, so the list must
        // not be longer than the number of children.
        if (NullUtils.isEmpty(timeList)) {
            return;
        }


        for (int i = 0; i < timeList.size(); i++) {
            TextView tempTv = (TextView) mLlTimeView.getChildAt(i);
            tempTv.setText(timeList.get(i));
        }
    }
}
