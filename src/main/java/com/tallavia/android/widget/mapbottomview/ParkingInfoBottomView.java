/*
 * Shows one parking lot's details in a hideable bottom sheet over the map. loadData records the
 * park id and the user's position, then asks APIManager for the lot. On success setView fills the
 * card and stores the ParkingInfo, and once the card has been laid out it sets the sheet's peek
 * height to the card height and calls collapsedLazy; on failure showDefaultView is called. The
 * click handlers set up in initView read that stored id, position and ParkingInfo, so the
 * navigation button depends on setView having run first. onStateChanged uses mIsDo to tell a hide
 * after the sheet was shown from a hide before it was shown.
 */
package com.tallavia.android.widget.mapbottomview;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.ParkingInfo;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.widget.MediumTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.lihang.ShadowLayout;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.listener.OnLoadDataListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 停车场详细信息BottomView
 */
public class ParkingInfoBottomView extends BaseMapBottomView {

    /**
     * Park id and user coordinates from the latest loadData call; the card click passes them to
     * the detail screen with longitude before latitude.
     */
    private String mParkId = "";
    private double mUserLat = 0D;
    private double mUserLng = 0D;
    /**
     * Set by setView from the last successful response and null until the first one arrives.
     */
    private ParkingInfo parkingInfo;
    private View.OnClickListener onAppointChickListener;

    public ParkingInfoBottomView(Context context, FrameLayout frameLayout) {
        super(context, frameLayout);
    }

    public ParkingInfo getParkingInfo() {
        return parkingInfo;
    }

    @Override
    public View getView() {
        // Inflated with no parent, so the root's XML layout attributes are not turned into layout
        // params here.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_map_bottom_parkinfo, null);
    }

    @Override
    public void initView() {
        LinearLayout navigation_layout = mView.findViewById(R.id.navigation_layout);
        // Each click stream is throttled on the main thread, so taps within
        // Constants.THROTTLE_TIME ms of the first give one action.
        RxView.clicks(mView.findViewById(R.id.iv_toggle_park))
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void unused) {
                        hidden();
                    }
                });

        RxView.clicks(mView.findViewById(R.id.park_info_root))
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void unused) {
                        OpenUtils.openParkDetailActivity(mContext, mParkId, mUserLng, mUserLat);
                    }
                });

        RxView.clicks(navigation_layout)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void unused) {
                        MobclickAgent.onEvent(mContext, "000004000005");
                        // Uses the loaded ParkingInfo's coordinates and id rather than mParkId, so
                        // it follows the last successful response.
                        OpenUtils.openNavigationActivity(mContext, parkingInfo.getLat(), parkingInfo.getLng(), parkingInfo.getId());
                    }
                });
    }


    @Override
    public int getBottomType() {
        // Type code 1 marks this sheet; the list sheet returns 2.
        return 1;
    }

    @Override
    public int getPeekHeight() {
        // Starts at zero; setView replaces the peek height with the measured card height once data
        // arrives.
        return 0;
    }

    @Override
    public boolean getHideAble() {
        return true;
    }

    @Override
    public void onStateChanged(int newState) {
        // mIsDo is set when the sheet settles expanded or collapsed and cleared on every hide. A
        // hide after the sheet was shown calls showDefaultView; a hide while mIsDo is false sets
        // isHideFinish and calls collapsedLazy.
        switch (newState) {
            case BottomSheetBehavior.STATE_HIDDEN:
                if (mIsDo) {
                    showDefaultView();
                } else {
                    isHideFinish = true;
                    collapsedLazy();
                }
                mIsDo = false;
                break;
            case BottomSheetBehavior.STATE_EXPANDED:
            case BottomSheetBehavior.STATE_COLLAPSED:
                mIsDo = true;
                break;
        }
    }


    private void setView(final ParkingInfo parkingInfo) {
        this.parkingInfo = parkingInfo;
        final MediumTextView carport_name = mView.findViewById(R.id.carport_name);
        final TextView tv_number_have = mView.findViewById(R.id.tv_number_have);
        final ShadowLayout sl_info = mView.findViewById(R.id.sl_info);
        TextView tv_appoint = mView.findViewById(R.id.tv_appoint);
        TextView tv_charge = mView.findViewById(R.id.tv_charge);
        TextView navigation = mView.findViewById(R.id.navigation);

        final TagFlowLayout fl_tag = mView.findViewById(R.id.fl_tag);

        // Status 1 shows the appointment badge and any other value hides it; the charging badge
        // below follows the same rule.
        if (parkingInfo.getReserStatus() == 1) {
            tv_appoint.setVisibility(View.VISIBLE);
        } else {
            tv_appoint.setVisibility(View.GONE);
        }
        if (parkingInfo.getElecServerState() == 1) {
            tv_charge.setVisibility(View.VISIBLE);
        } else {
            tv_charge.setVisibility(View.GONE);
        }
        carport_name.setText(parkingInfo.getName());
        // A null count of remaining spaces shows "-".
        if (parkingInfo.getLeft() != null) {
            tv_number_have.setText(parkingInfo.getLeft());
        } else {
            tv_number_have.setText("-");
        }
        navigation.setText(parkingInfo.getDist());

        // The tag row is hidden only when none of the four sources applies. Tags are added in the
        // order pay, park type, no-sense payment, indoor navigation; for example, payStr "A", an
        // empty parkTypeStr, noSense 2 and navigat 1 give the tags A, 无感支付, 室内导航.
        if (TextUtils.isEmpty(parkingInfo.getParkTypeStr()) && TextUtils.isEmpty(parkingInfo.getPayStr()) && parkingInfo.getNoSenseStatus() != 2 && parkingInfo.getNavigatStatus() == 0) {
            fl_tag.setVisibility(View.GONE);
        } else {
            List<String> tags = new ArrayList<>();
            if (!TextUtils.isEmpty(parkingInfo.getPayStr())) {
                tags.add(parkingInfo.getPayStr());
            }
            if (!TextUtils.isEmpty(parkingInfo.getParkTypeStr())) {
                tags.add(parkingInfo.getParkTypeStr());
            }
            if (parkingInfo.getNoSenseStatus() == 2) {
                tags.add("无感支付");
            }
            if (parkingInfo.getNavigatStatus() == 1) {
                tags.add("室内导航");
            }
            fl_tag.setVisibility(View.VISIBLE);
            fl_tag.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_park_tag, parent, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }
        // Loading is marked finished here, before the posted peek-height update runs.
        isLoadingData = false;
        // peek height follows the measured info card once it is laid out
        sl_info.post(() -> {
            mBehavior.setPeekHeight(sl_info.getHeight());
            collapsedLazy();
        });
    }

    public void loadData(final double userLng, final double userLat, final String parkId) {
        // The flags are set before the request starts, and isHideFinish records whether the sheet
        // was hidden when this load began.
        isLoadingData = true;
        isHideFinish = mBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN;
        mParkId = parkId;
        mUserLat = userLat;
        mUserLng = userLng;
        APIManager.get().getParkInfo(String.valueOf(userLng), String.valueOf(userLat), parkId, new OnLoadDataListener<ParkingInfo>() {
            @Override
            public void onSuccess(ParkingInfo parkingInfoEntity) {
                // A null entity leaves the previous card in place, and isLoadingData stays true.
                if (parkingInfoEntity != null) {
                    setView(parkingInfoEntity);
                }
            }

            @Override
            public void onFailure(String message) {
                showDefaultView();
            }
        });
    }
}
