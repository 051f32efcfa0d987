/*
 * Shows one parking lot's details in the reservation flow. initWidget reads the ReservePark and
 * the user's coordinates from the hosting activity's params, sets up an empty rules list and the
 * expandable rules panel, then asks ReserveImpl for the park detail. On success updateUI fills in
 * the price, name, spaces, distance and rules; on failure the message is shown as a tip. The
 * request also sends the place type and selected time currently held in ReserveCache. onClick
 * handles the appoint, navigation and rule views, and it reads parkingInfo for the park id and
 * coordinates.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.adapter.AppointRulesAdapter;
import com.tallavia.android.api.ReserveImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.reserve.ReservePark;
import com.tallavia.android.entity.reserve.ReserveParkDetail;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.ReserveCache;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.ExpandLayout;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.ListViewForScrollView;
import com.widget.lib.event.LoginCheckEvent;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>停车场详情页面</p>
 */
public class AppointParkingInfoDelegate extends ViewDelegate {

    /**
     * Starts empty. Each successful load in updateUI replaces its rows.
     */
    private AppointRulesAdapter mAdapter;

    @Bind(R.id.tv_rule)
    TextView mTvRule;
    @Bind(R.id.tv_park_name)
    TextView mTvParkName;
    @Bind(R.id.tv_indoor_navigation)
    TextView mTvIndoorNavigation;
    @Bind(R.id.tv_navigation)
    TextView mTvNavigation;
    @Bind(R.id.ll_title)
    LinearLayout mLlTitle;
    @Bind(R.id.lv_data)
    ListViewForScrollView mLvData;
    @Bind(R.id.expandLayout_rules)
    ExpandLayout mExpandLayoutRules;
    @Bind(R.id.layout_title)
    HeadTitleView mLayoutTitle;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.ll_price)
    LinearLayout mLlPrice;
    @Bind(R.id.tv_cw)
    TextView mTvCw;

    private String userLng;
    private String userLat;
    /**
     * Set once in initWidget and read later by onClick for the park id and the park's coordinates.
     */
    private ReservePark parkingInfo;

    @Override
    public void initWidget() {
        super.initWidget();
        // The "data" param must hold a ReservePark, because loadData below reads its park id right
        // away.
        parkingInfo = (ReservePark) getActivity().getParam("data");
        userLng = (String) getActivity().getParam("userLng");
        userLat = (String) getActivity().getParam("userLat");

        mAdapter = new AppointRulesAdapter(getActivity(), new ArrayList<>());
        mLvData.setAdapter(mAdapter);
        mExpandLayoutRules.setAnimationDuration(400);
        // Swaps the arrow on the rule text as the panel opens (arrow_top) or closes
        // (arrow_bottom). The null checks cover callbacks that arrive after unbind has cleared
        // mTvRule.
        mExpandLayoutRules.setExpandListener(new ExpandLayout.onExpandListener() {
            @Override
            public void expand() {
                if (mTvRule != null) {
                    mTvRule.setCompoundDrawablesWithIntrinsicBounds(null, null, Res.getDrawable(R.mipmap.arrow_top), null);
                }
            }

            @Override
            public void collapse() {
                if (mTvRule != null) {
                    mTvRule.setCompoundDrawablesWithIntrinsicBounds(null, null, Res.getDrawable(R.mipmap.arrow_bottom), null);
                }
            }
        });
        // The numeric park id becomes a string by concatenation, for example 15 becomes "15".
        loadData(parkingInfo.getParkId() + "", userLng, userLat);
    }

    private void updateUI(ReserveParkDetail reserveParkDetail) {
        mTvPrice.setText(Utils.getMoney(reserveParkDetail.getCost()));
        mTvParkName.setText(reserveParkDetail.getName());

        // Shows free spaces over total spaces, for example left 3 and total 20 gives "3/20".
        mTvCw.setText(reserveParkDetail.getLeft() + "/" + reserveParkDetail.getTotal());
        // 设置距离
        mTvNavigation.setText(reserveParkDetail.getDist());

        // Clears the list first so that a repeated load does not append the same rules twice.
        mAdapter.removeAll();

        mAdapter.addAll(reserveParkDetail.getReserRules().getList());

        // post queues initExpand(true) behind work already waiting on the view's message queue, so
        // it runs after the list changes above rather than during them.
        mExpandLayoutRules.post(new Runnable() {
            @Override
            public void run() {
                mExpandLayoutRules.initExpand(true);
            }
        });
    }


    /**
     * 加载数据
     */
    public void loadData(String parkId, String userLng, String mUserLat) {
        // Besides the park and the user position, the query carries ReserveCache's place type and
        // selected time, whatever those hold when the call is made.
        ReserveImpl.get().getReserParkDetail(parkId, userLng, mUserLat, ReserveCache.get().getPlaceType(),
                ReserveCache.get().getSelectTime(), new OnLoadDataListener<ReserveParkDetail>() {
                    @Override
                    public void onSuccess(ReserveParkDetail reserveParkDetail) {
                        updateUI(reserveParkDetail);
                    }

                    @Override
                    public void onFailure(String msg) {
                        Tip.show(getActivity(), msg);
                    }
                });
    }


    @OnClick({R.id.btn_appoint, R.id.tv_navigation, R.id.tv_rule})
    public void onClick(View view) {
        // Returns early on a quick repeat, on top of the debouncing in the click listener.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.btn_appoint) {
            // A selected time of 0 means no time has been chosen yet, so the reservation cannot go
            // ahead.
            if (ReserveCache.get().getSelectTime() == 0) {
                Tip.show(getActivity(), "请选择预约停车时间");
                return;
            }

            if (!CacheManager.getInstance().isLogin()) {
                // 没有登录需要登录
                EventBus.getDefault().post(new LoginCheckEvent(0));
                return;
            }
            // As the map's chooser does: this park into ReserveCache, then the confirm screen.
            ReserveCache.get().setParkId(parkingInfo.getParkId());
            OpenUtils.openConfirmAppointActivity(getActivity());

        } else if (i == R.id.tv_navigation) {
            // The park's latitude comes before its longitude here, and the park id is passed as a
            // string.
            OpenUtils.openNavigationActivity(getActivity(), parkingInfo.getParkLat(), parkingInfo
                    .getParkLng(), parkingInfo.getParkId() + "");

        } else if (i == R.id.tv_rule) {
            // The toggle fires the expand listener set in initWidget, which updates the arrow.
            mExpandLayoutRules.toggleExpand();

        }
    }

    @Override
    public int getRootLayoutID() {
        // This layout must contain every id bound above, or the required-view lookup throws.
        return R.layout.layout_appoint_parking_info;
    }



}
