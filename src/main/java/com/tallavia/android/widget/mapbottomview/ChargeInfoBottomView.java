/*
 * Shows one charging station's details in a hideable bottom sheet. loadData marks loading and
 * records whether the sheet was already hidden, then requests the station info. On success,
 * setValue fills the texts, picks either the time-slot list or the rules text, fills the tags, and
 * after layout sets the peek height from the measured card. On failure it falls back to
 * showDefaultView. onStateChanged uses mIsDo to tell a hide that follows a visible state from one
 * that did not. The navigation click reads chargeStation, so setValue must have run first.
 */
package com.tallavia.android.widget.mapbottomview;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.adapter.MainChargeServerTimeAdapter;
import com.tallavia.android.api.ChargeImpl;
import com.tallavia.android.entity.ChargeStation;
import com.tallavia.android.entity.HttpChargeStation;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.widget.ListViewForScrollView;
import com.tallavia.android.widget.MediumTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.lihang.ShadowLayout;
import com.widget.lib.listener.OnLoadDataListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 首页充电站信息栏
 */
public class ChargeInfoBottomView extends BaseMapBottomView {

    public ChargeInfoBottomView(Context context, FrameLayout flCountDown) {
        super(context, flCountDown);
    }

    /**
     * Returns 0 here because setValue later sets the real peek height from the info card's
     * measured height.
     */
    @Override
    public int getPeekHeight() {
        return 0;
    }

    @Override
    public View getView() {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_map_bottom_charge, null);
    }

    @Override
    public void initView() {
        // throttleFirst lets the first click through and drops further clicks for
        // Constants.THROTTLE_TIME ms, observed on the main thread.
        RxView.clicks((LinearLayout) mView.findViewById(R.id.navigation_layout))
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Relies on chargeStation having been set by setValue. Coordinates and
                        // park id are passed as strings built by concatenation.
                        OpenUtils.openNavigationActivity(
                                mContext,
                                "" + chargeStation.getLat(),
                                "" + chargeStation.getLng(),
                                "" + chargeStation.getParkId());
                    }
                });

        RxView.clicks(mView.findViewById(R.id.iv_toggle_park)).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        hidden();
                    }
                });
    }

    @Override
    public boolean getHideAble() {
        return true;
    }

    @Override
    public int getBottomType() {
        return BottomViewManger.bottom_type_charge_info;
    }

    @Override
    public void onStateChanged(int newState) {
        // mIsDo becomes true on COLLAPSED or EXPANDED. A HIDDEN that follows one of those calls
        // showDefaultView. A HIDDEN without a prior visible state instead marks isHideFinish and
        // calls collapsedLazy. Both paths reset mIsDo, so the next hide needs a fresh visible
        // state to reach showDefaultView.
        switch (newState) {
            case BottomSheetBehavior.STATE_HIDDEN:
                if (mIsDo) {
                    //隐藏状态
                    showDefaultView();
                } else {
                    isHideFinish = true;
                    collapsedLazy();
                }
                mIsDo = false;
                break;
            case BottomSheetBehavior.STATE_COLLAPSED:
                mIsDo = true;
                break;
            case BottomSheetBehavior.STATE_EXPANDED:
                mIsDo = true;
                break;
            case BottomSheetBehavior.STATE_DRAGGING:
                break;


            case BottomSheetBehavior.STATE_SETTLING:
                break;
        }
    }


    /**
     * Stays null until setValue stores the station; getChargeStation returns null before that.
     */
    private ChargeStation chargeStation;

    public ChargeStation getChargeStation() {
        return chargeStation;
    }

    /**
     * Must run after the view is inflated, because every lookup goes through mView.
     */
    public void setValue(final ChargeStation chargeStation) {

        this.chargeStation = chargeStation;
        final LinearLayout ll_gz = (LinearLayout) mView.findViewById(R.id.ll_gz);
        TextView carport_name = (TextView) mView.findViewById(R.id.carport_name);
        TextView navigation = (TextView) mView.findViewById(R.id.navigation);
        MediumTextView price_textView = (MediumTextView) mView.findViewById(R.id.price_textView);
        MediumTextView tv_zhi_have = (MediumTextView) mView.findViewById(R.id.tv_zhi_have);
        TextView tv_zhi_total = (TextView) mView.findViewById(R.id.tv_zhi_total);
        MediumTextView tv_jiao_have = (MediumTextView) mView.findViewById(R.id.tv_jiao_have);
        TextView tv_jiao_total = (TextView) mView.findViewById(R.id.tv_jiao_total);
        TextView tv_rules = (TextView) mView.findViewById(R.id.tv_rules);

        TagFlowLayout fl_tag = (TagFlowLayout) mView.findViewById(R.id.fl_tag);
        final ShadowLayout sl_info = (ShadowLayout) mView.findViewById(R.id.sl_info);

        final ListViewForScrollView lv_data = (ListViewForScrollView) mView.findViewById(R.id.lv_data);


        carport_name.setText(chargeStation.getParkName());
        navigation.setText(chargeStation.getDist());
        // Example: a fee of 1.2 is shown as "¥1.2/度".
        price_textView.setText("¥" + chargeStation.getElecFee() + "/度");

        tv_zhi_have.setText(chargeStation.getElecTypeDCLeft());
        // Totals are prefixed with "/" so the pair reads as left over total, e.g. "3" next to
        // "/10".
        tv_zhi_total.setText("/" + chargeStation.getElecTypeDCTotal());
        tv_jiao_have.setText(chargeStation.getElecTypeACLeft());
        tv_jiao_total.setText("/" + chargeStation.getElecTypeACTotal());
        // With no sub-list, only tv_rules is shown and both the list and its header ll_gz are
        // hidden. Otherwise the rules text is hidden and the adapter also receives the service
        // fee.
        if (NullUtils.isEmpty(chargeStation.getSubElecList())) {
            tv_rules.setVisibility(View.VISIBLE);
            lv_data.setVisibility(View.GONE);
            ll_gz.setVisibility(View.GONE);

        } else {
            ll_gz.setVisibility(View.VISIBLE);
            tv_rules.setVisibility(View.GONE);
            lv_data.setVisibility(View.VISIBLE);
            MainChargeServerTimeAdapter chargeServerTimeAdapter = new MainChargeServerTimeAdapter(mContext, chargeStation.getSubElecList());
            chargeServerTimeAdapter.setServerFee(chargeStation.getServerFee());
            lv_data.setAdapter(chargeServerTimeAdapter);

        }


        //标签
        fl_tag.setAdapter(new TagAdapter<String>(chargeStation.getLabel()) {
            // Inflates one tag TextView per label with attachToRoot false, so TagFlowLayout adds
            // it itself.
            @Override
            public View getView(FlowLayout parent, int position, String labelName) {
                TextView taginfo = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_flowlayout_park_tag, parent, false);
                taginfo.setText(labelName);
                return taginfo;
            }
        });

        // Cleared only on this success path. loadData sets it to true.
        isLoadingData = false;

        // Posted so it runs after the layout pass. Before that, sl_info.getHeight() can still be
        // 0, which would give a zero peek height.
        sl_info.post(new Runnable() {
            @Override
            public void run() {
                mBehavior.setPeekHeight(sl_info.getHeight());
                collapsedLazy();
            }
        });


    }


    /**
     * isHideFinish is captured before the request, so it reflects the sheet state at the time the
     * load started.
     */
    public void loadData(String parkId, String lat, String lng) {
        isLoadingData = true;
        //收起状态的隐藏
        isHideFinish = mBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN;

        // If data or its station info is null, nothing is updated and isLoadingData stays true.
        ChargeImpl.get().parkElecInfo(parkId, lat, lng, new OnLoadDataListener<HttpChargeStation>() {
            @Override
            public void onSuccess(HttpChargeStation data) {
                if (data != null && data.getParkElecInfo() != null) {
                    setValue(data.getParkElecInfo());
                }
            }

            @Override
            public void onFailure(String e) {
                // A failed request falls back to the default view instead of leaving stale station
                // data.
                showDefaultView();
            }

        });
    }
}
