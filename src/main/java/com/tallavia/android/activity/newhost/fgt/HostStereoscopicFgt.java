/*
 * Shows a map indicator card for a parking record with a plate, a park name, a time readout and
 * one action button. onFirstShow formats the text, picks the timer mode from the indicator status,
 * and wires the button to requestCheckSaveCar with type 0 or 1 from isCarTariff. Type 0 queries
 * the server and opens the fetch-car screen. Type 1 also takes a location fix and requires the
 * user to be within 200 of the park point. It then checks the first returned entry against the
 * indicator's order and plate before querying order status. The loading dialog shown at request
 * start is cancelled by the branches that end the flow.
 */
package com.tallavia.android.activity.newhost.fgt;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDrawable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.tallavia.android.R;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.entity.CheckSaveCar;
import com.tallavia.android.entity.CheckSaveCarEntity;
import com.tallavia.android.entity.CommonStereoscopic;
import com.tallavia.android.entity.HomeIndicator;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.interceptor.amp.LocationClient;
import com.tallavia.android.interceptor.amp.OnLocationGetListenerIml;
import com.tallavia.android.listener.interfaceiml.OnOrderStatusListenerImpl;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.tallavia.android.widget.dialog.PromptDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HostStereoscopicFgt extends BaseMapFgt {
    private static volatile HostStereoscopicFgt sInstance;
    @Bind(R.id.tv_solid_plateNo)
    CSSTextView tvPlateNo;
    @Bind(R.id.tv_solid_name)
    CSSTextView tvNameNo;
    @Bind(R.id.tv_solid_time)
    CSSTextView tvTimeReserve;
    @Bind(R.id.ll_time_view)
    LinearLayout mLlTimeView;
    @Bind(R.id.tv_deposit)
    AlphaTextView butDeposit;
    @BindColor(R.color.color_4C86FF)
    int color4C86ff;
    @BindColor(R.color.color_ff8421)
    int colorFf8421;
    @BindColor(R.color.color_919397)
    int color_919397;
    @BindDrawable(R.drawable.app_new_btn_gradient_r15)
    Drawable drawableYellow;
    @BindDrawable(R.drawable.clip_btn_stereoscopic)
    Drawable drawableDefault;
    /**
     * Set in onFirstShow's non-"1" status branch to whether the indicator has a save-car record,
     * and read at each click to choose request type 1 (true) or 0.
     */
    private boolean isCarTariff = false;
    private HomeIndicator item;
    private PromptDialog promptDialog;
    /**
     * Holds the last requested type, so the asynchronous callback in requestCheckSaveCar branches
     * on it.
     */
    private int type = 0;
    /**
     * Replaced on each type-1 request; onDestroy destroys only the latest client.
     */
    private LocationClient locationClient;

    public static HostStereoscopicFgt getInstance(HomeIndicator ind) {
        HostStereoscopicFgt.sInstance = new HostStereoscopicFgt();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", ind);
        HostStereoscopicFgt.sInstance.setArguments(bundle);
        return HostStereoscopicFgt.sInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (HomeIndicator) getArguments().getSerializable("data");
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        if (NullUtils.isNull(item)) return;
        // Status "1" selects the entry countdown mode; any other value, including null, selects
        // the duration mode.
        boolean mParking = "1".equals(item.getStatus());

        String plateNo = item.getPlateNo();
        // An empty plate or the unlicensed-plate literal shows that literal. Longer plates get a
        // space after two characters, e.g. "AB12345" becomes "AB 12345", while plates of one to
        // three characters are shown as given.
        if (plateNo.length() == 0 || "无牌车".equalsIgnoreCase(plateNo))
            plateNo = "无牌车";
        else if (plateNo.length() > 3)
            plateNo = plateNo.substring(0, 2) + " " + plateNo.substring(2);

        if (tvPlateNo != null) {
            tvPlateNo.setText(plateNo);
        }

        String parkName = item.getParkName();
        // Same truncation as the recharge card: over eight characters keeps eight plus "...", then
        // any park item is appended after a spaced bar.
        if (NullUtils.isNotEmpty(parkName) && parkName.length() > 8) {
            parkName = String.format("%1s...", parkName.substring(0, 8));
        }
        String parkItem = item.getParkItemName();
        if (NullUtils.isNotEmpty(parkItem)) {
            parkName = String.format("%1$s    |    %2$s", parkName, parkItem);
        }

        if (tvNameNo != null) {
            tvNameNo.setText(parkName);
        }

        RxView.clicks(butDeposit).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (NullUtils.isNotNull(item))
                    requestCheckSaveCar(isCarTariff ? 1 : 0);
            }
        });

        if (mParking) {
            tvTimeReserve.setText("入场倒计时");
            // Remaining time is the end timestamp minus now in milliseconds, e.g. an end 90000 ms
            // ahead passes 90000 to calTime_ddhhmm; in this mode the button label stays as the
            // layout set it.
            long endTime = item.getParkingEndTime() - System.currentTimeMillis();
            setTime(Utils.calTime_ddhhmm(endTime), true);
        } else {
            // Parking stage "222" together with a save-car record makes the label put the total
            // money in front of the pick-up text.
            boolean isRealCarTariff = item.isSaveCarRecord() && "222".equals(item.getParkingStage());
            butDeposit.setText(item.isSaveCarRecord() ? "立即取车" : "一键存车");
            butDeposit.setBackgroundResource(item.isSaveCarRecord() ? R.drawable.app_new_btn_blue_r15
                    : R.drawable.app_new_btn_gradient_r15);
            if (item.isSaveCarRecord()) {
                isCarTariff = true;
                long time = item.getHowLong();
                setTime(Utils.calTime_ddhhmm(time), true);

                if (isRealCarTariff) {
                    butDeposit.setText(String.format("¥%1s  立即取车", Utils.getMoney(item.getTotalMoney())));
                }
            } else {
                isCarTariff = false;
            }
            tvTimeReserve.setText("停车时长");
            long time = item.getHowLong();
            // The highlight colour follows isCarTariff: color4C86ff for a save-car record,
            // colorFf8421 otherwise.
            setTime(Utils.calTime_ddhhmm(time), isCarTariff);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog and stops the location client, so neither outlives the
        // fragment.
        cancelDialog();
        if (locationClient != null) {
            locationClient.destroyLocation();
        }
    }

    /**
     * Entries are written to mLlTimeView's children by index, so the layout must hold at least
     * times.size() TextViews. Even indices get 12sp text in the colour chosen by isS and odd ones
     * get 10sp grey. For four entries, children 0 and 2 are highlighted and 1 and 3 are grey. An
     * empty list leaves the views as they were.
     */
    public void setTime(List<String> times, boolean isS) {
        if (NullUtils.isEmpty(times)) return;

        for (int i = 0; i < times.size(); i++) {
            TextView textView = (TextView) mLlTimeView.getChildAt(i);
            textView.setText(times.get(i));
            if (i % 2 == 0) {
                textView.setTextSize(12f);
                textView.setTextColor(isS ? color4C86ff : colorFf8421);
            } else {
                textView.setTextSize(10f);
                textView.setTextColor(color_919397);
            }
        }
    }

    private void requestCheckSaveCar(int carType) {
        this.type = carType;
        // 查询当前的用户停车状态
        showDialog("加载中...");
        UserImpl.get().queryCheckSaveCar(String.valueOf(type), new OnLoadDataListener<CheckSaveCar>() {
            @Override
            public void onSuccess(final CheckSaveCar data) {
                if (type == 0) {
                    cancelDialog();
                    CommonStereoscopic stereoscopic = new CommonStereoscopic(type);

                    // When the plate list has entries, the first one supplies the biz code and car
                    // entity; the whole list is set on the stereoscopic object either way.
                    if (NullUtils.isNotEmpty(data.getPlateList())) {
                        CheckSaveCarEntity carEntity = data.getPlateList().get(0);
                        stereoscopic.setBizCode(carEntity.getBizCode());
                        stereoscopic.setCarEntity(carEntity);
                    }

                    stereoscopic.setPlateList(data.getPlateList());

                    OpenActivity.openFetchCarActivity(getActivity(), stereoscopic, false);
                } else {
                    // A new client is created for each request; a location error only closes the
                    // loading dialog and shows no message.
                    locationClient = new LocationClient(getActivity(), new OnLocationGetListenerIml() {
                        @Override
                        public void locationSuccess(AMapLocation aMapLocation) {
                            DPoint parkPoint = item.getdPoint();
                            DPoint myPoint = new DPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                            float distance = CoordinateConverter.calculateLineDistance(parkPoint, myPoint);
                            Logger.d("==========距离取车====================" + distance);
                            // Written as a negated at-most test, so a NaN distance also counts as
                            // out of range; e.g. 250 shows the prompt and 200 goes on to
                            // queryOrder.
                            if (!(distance <= 200f)) {
                                cancelDialog();
                                // The prompt is built once with no cancel button and reused on
                                // later out-of-range attempts.
                                if (promptDialog == null) {
                                    promptDialog = new PromptDialog(mActivity);
                                    promptDialog.setButCancel(false);
                                    promptDialog.setViewContent("温馨提示", "请在车场范围内进行取车");
                                }
                                promptDialog.show();
                            } else {
                                queryOrder(data);
                            }
                        }

                        @Override
                        public void locationError(String errorInfo, int errorCode) {
                            cancelDialog();
                        }
                    }, true);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                cancelDialog();
                Tip.show(getActivity(), errorMsg);
            }
        });
    }

    @Override
    public int getHeight() {
        return Res.dp2px(132);
    }

    private void queryOrder(CheckSaveCar data) {
        List<CheckSaveCarEntity> plateLists = data.getPlateList();
        if (NullUtils.isNotEmpty(plateLists)) {
            CheckSaveCarEntity entity = plateLists.get(0);
            // Only the first entry is compared, case-insensitively, with both the indicator's
            // order number and its plate; either mismatch stops the flow with a tip.
            if (!item.getOrderNo().equalsIgnoreCase(entity.getOrderNo())
                    || !item.getPlateNo().equalsIgnoreCase(entity.getPlateNo())) {
                cancelDialog();
                Tip.show(getActivity(), "订单车牌不匹配");
                return;
            }
            Utils.queryOrderStatusStereoscopic(getActivity(), entity,
                    new OnOrderStatusListenerImpl() {
                        @Override
                        public void onSuccess(Object data) {
                            if (data instanceof OrderStatus) {
                                cancelDialog();
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            cancelDialog();
                            Tip.show(getActivity(), errorMsg, "订单查询失败");
                        }
                    });
        } else {
            // An empty plate list ends the flow quietly after the dialog is closed.
            cancelDialog();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fgt_map_indicator_stereoscopic;
    }
}
