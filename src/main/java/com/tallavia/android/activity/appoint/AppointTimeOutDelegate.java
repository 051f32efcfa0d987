/*
 * Drives a reservation screen whose countdown row is reset to zero days, hours and minutes.
 * initWidget reads the order status the activity received under "data" and shows the park name and
 * space name. It then fills the time row through setTime. The buttons use that stored status to
 * start navigation to the park, to place a help call, or to go back to the main map and close this
 * screen.
 */
package com.tallavia.android.activity.appoint;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ApponintOrderStatus;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.MediumTextView;
import com.tallavia.android.widget.ShadowMainBtn;
import com.tallavia.android.widget.timeview.TimeLoadingView;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.AlphaTextView;

import java.util.ArrayList;
import java.util.List;

public class AppointTimeOutDelegate extends ViewDelegate {

    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle;
    @Bind(R.id.time_loading)
    TimeLoadingView mTimeLoading;
    @Bind(R.id.ll_time_view)
    LinearLayout mLlTimeView;
    @Bind(R.id.tv_parkItemNo)
    AlphaTextView mTvParkItemNo;
    @Bind(R.id.tv_navigation_out)
    AlphaTextView mTvNavigationOut;
    @Bind(R.id.tv_navigation_in)
    AlphaTextView mTvNavigationIn;
    @Bind(R.id.tv_pull_down)
    AlphaTextView mTvPullDown;
    @Bind(R.id.tv_help)
    AlphaTextView mTvHelp;
    @Bind(R.id.tv_ok)
    ShadowMainBtn mTvOk;

    private ApponintOrderStatus mApponintOrderStatus;

    @Override
    public void initWidget() {
        super.initWidget();
        mTimeLoading.setProgress(0.0);
        mTvNavigationOut.setEnabled(true);
        // The activity must have put an ApponintOrderStatus under "data" before this runs, because
        // the next lines read it without checking for null.
        mApponintOrderStatus = (ApponintOrderStatus) getActivity().getParam("data");
        final HeadTitleView headTitleView = mTvTitle;
        headTitleView.setHeadTitle(mApponintOrderStatus.getParkName());
        final AlphaTextView alphaTextView = mTvParkItemNo;
        alphaTextView.setText(mApponintOrderStatus.getParkItemName());

        // Values and unit labels alternate, so even indexes hold numbers and odd indexes hold the
        // day, hour and minute labels; setTime depends on this order.
        List<String> list = new ArrayList<>();
        list.add("00");
        list.add("  天  ");
        list.add("00");
        list.add("  时 ");
        list.add("00");
        list.add("  分  ");
        setTime(list);
    }

    /**
     * Writes entry i into the child of mLlTimeView at index i, so the row needs at least
     * list.size() children, and every even-index child must be a MediumTextView to survive the
     * cast. For example, with six entries, index 4 ("00") gets the 24sp accent style and index 5
     * gets the 12sp grey style. An empty list changes nothing.
     */
    public void setTime(List<String> list) {
        if (NullUtils.isEmpty(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            TextView textView = (TextView) mLlTimeView.getChildAt(i);
            textView.setText(list.get(i));
            if (i % 2 == 0) {
                textView.setTextColor(Res.getColor(R.color.app_new_color));
                textView.setTextSize(24);
                MediumTextView mediumTextView = (MediumTextView) textView;
                mediumTextView.setWideStyle(4);
            } else {
                textView.setTextColor(Res.getColor(R.color.color_919397));
                textView.setTextSize(12);
            }
        }
    }

    @OnClick(R.id.tv_navigation_out)
    public void onClickNavigationOut() {
        // Navigation needs the park's coordinates and id, so the click does nothing when no status
        // is stored; the id is turned into a string by concatenation.
        if (mApponintOrderStatus != null) {
            OpenUtils.openNavigationActivity(getActivity(), mApponintOrderStatus.getLat(), mApponintOrderStatus.getLng(), mApponintOrderStatus.getParkId() + "");
        }
    }

    @OnClick(R.id.tv_help)
    public void onClickHelp() {
        OpenUtils.callPhone(getActivity());
    }

    @OnClick(R.id.tv_ok)
    public void onClickMainMap() {
        OpenUtils.openMainMapActivity(getActivity(), 1);
        // Finishing after opening the map takes this screen off the back stack.
        getActivity().finish();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_timeout;
    }
}
