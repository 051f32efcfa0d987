/*
 * Deprecated fragment that shows an over-time carport notice. It relies on the base fragment's
 * view creation with its own layout, and on a carport event it updates the parking number, state
 * text and money. None of its methods load data, since setLoaderService is empty.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.event.MyCarportEvent;
import com.tallavia.android.fragment.BaseFragment;
import com.tallavia.android.util.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class CarportOutTimeFragment extends BaseFragment {

  @Bind(R.id.tv_carport_state) TextView mTvCarportState;
  @Bind(R.id.tv_money) TextView mTvMoney;
  @Bind(R.id.ll_money) LinearLayout mLlMoney;
  @Bind(R.id.tv_yuji) TextView mTvYuji;
  @Bind(R.id.tv_state) TextView mTvState;
  @Bind(R.id.tv_tip) TextView mTvTip;
  @Bind(R.id.tv_parkingNo) TextView mTvParkingNo;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void setLoaderService() {

  }

  /**
   * EventBus delivers this on the main thread, so the views can be set directly. Only events
   * tagged 2 change anything and all others are ignored. The state text is fixed to the over-time
   * label, and the money value goes through Utils.getMoney before display.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void updateData(MyCarportEvent event) {
    if (event.getTag() == 2) {
      mTvParkingNo.setText(event.getParkingNo());
      mTvCarportState.setText("已超时");
      mTvMoney.setText(Utils.getMoney(event.getMoney()));
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public int getLayoutResId() {
    // This layout must hold every id that the view binder requires, or binding fails.
    return R.layout.layout_appoint_mycarport_outtime;
  }
}
