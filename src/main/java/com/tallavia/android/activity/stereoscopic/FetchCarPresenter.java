/*
 * Drives the parking screen's two buttons. The code button either opens the QR scan list or
 * submits a save-car request. The take button first gets a device location and asks for the fetch
 * check only when the user is within 200 metres of the selected car's point. Both requests show
 * the delegate's loading dialog, and the callbacks below cancel it. A save answered with business
 * code 3001 passes an enriched CheckSaveCar to the success/failure screen, and a successful fetch
 * check finishes this activity.
 */
package com.tallavia.android.activity.stereoscopic;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.entity.CheckSaveCar;
import com.tallavia.android.entity.CheckSaveCarEntity;
import com.tallavia.android.interceptor.amp.LocationClient;
import com.tallavia.android.interceptor.amp.OnLocationGetListenerIml;
import com.tallavia.android.listener.interfaceiml.OnOrderStatusListenerImpl;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.JsonUtils;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.dialog.PromptDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.Tip;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 车位停车业务
 */
public class FetchCarPresenter extends IPresenter<FetchCarDelegate> {

    /**
     * Created on the first out-of-range fetch attempt and reused afterwards, so the prompt's
     * title, text and button are configured only once.
     */
    private PromptDialog promptDialog;
    /**
     * Holds the client from the latest take-button press so onDestroy can release it.
     */
    private LocationClient locationClient;

    @Override
    public void onStop() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both button subscriptions are wired once, when the presenter is created.
        setViewOnClickListener();

    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

        // Still null when the take button was never pressed, because the client is only created in
        // locationRequestFetchCar.
        if (locationClient != null) {
            locationClient.destroyLocation();
        }
    }

    /**
     * 设置各种监听事件
     */
    private void setViewOnClickListener() {

        // 扫一扫
        RxView.clicks(delegate.butCode)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // 如果是扫码
                        if (delegate.isScanCode) {
                            // In scan mode the button only navigates; no request is made and no
                            // loading dialog is shown.
                            OpenUtils.openScanQrListActvity(
                                    delegate.getActivity());
                        } else {
                            // 确认存车
                            requestSaveCar();
                        }
                    }
                });

        // 取车
        RxView.clicks(delegate.butTake)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // throttleFirst above passes only the first click within
                        // Constants.THROTTLE_TIME milliseconds, so a double tap starts a single
                        // location request.
                        locationRequestFetchCar();
                    }
                });

    }

    //*********************  停车相关请求    **********************

    /**
     * 停车
     */
    private void requestSaveCar() {
        // Both onSuccess and onFailure below cancel this dialog.
        delegate.showDialog("加载中...");
        // The entity's plate, park, ent and version values are the request parameters.
        final CheckSaveCarEntity carEntity = delegate.stereoscopic.getCarEntity();
        Logger.i("===确认存车参数========" + JsonUtils.toJson(carEntity));
        UserImpl.get().requestSaveCar(carEntity.getPlateNo(), carEntity.getParkNo(),
                carEntity.getEntNo(), carEntity.getVersion(), new OnLoadDataListener<CheckSaveCar>() {
                    @Override
                    public void onSuccess(CheckSaveCar checkSaveCar) {
                        delegate.cancelDialog();
                        // Only business code 3001, compared without case, counts as a saved car;
                        // any other code shows getBizCodeStr as a tip and stays on this screen.
                        if ("3001".equalsIgnoreCase(checkSaveCar.getBizCode())) {
                            checkSaveCar.setSuccess(true);
                            checkSaveCar.setIsFetchCar(delegate.stereoscopic.getIsFetchCar());
                            // The park number and fetch flag are copied onto the response because
                            // the result screen polls with this record's park number and picks its
                            // icon and text from the fetch flag.
                            checkSaveCar.setParkNo(carEntity.getParkNo());
                            Logger.i("======确认存车===================="+JsonUtils.toJson(checkSaveCar));
                            OpenActivity.openSuccessFailureCarActivity(
                                    delegate.getActivity(),
                                    checkSaveCar);
                        } else {
                            Tip.show(delegate.getActivity(), checkSaveCar.getBizCodeStr());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        delegate.cancelDialog();
                        Tip.show(delegate.getActivity(), errorMsg);
                    }
                });
    }

    // **************  取车相关请求  ***************

    /**
     * 取车
     */
    private void requestFetchCar(CheckSaveCarEntity data) {
        // The loading dialog opened in locationRequestFetchCar stays up until one of these
        // callbacks cancels it.
        Utils.queryOrderStatusStereoscopic(delegate.getActivity(), data, new OnOrderStatusListenerImpl() {

            @Override
            public void onSuccess(Object t) {
                delegate.cancelDialog();
                // A successful order-status check closes this screen.
                delegate.getActivity().finish();
            }

            @Override
            public void onFailure(String msg) {
                delegate.cancelDialog();
            }
        });
    }

    private void locationRequestFetchCar() {
        delegate.showDialog("加载中...");
        // A new client is built on every press and replaces the field.
        locationClient = new LocationClient(
                delegate.getActivity()
                , new OnLocationGetListenerIml() {
            @Override
            public void locationSuccess(AMapLocation amapLocation) {
                DPoint dPoint = new DPoint(amapLocation.getLatitude(), amapLocation
                        .getLongitude());
                CheckSaveCarEntity data = delegate.mAdapter.getSelectData();
                data.setIsFetchCar(delegate.stereoscopic.getIsFetchCar());

                // calculateLineDistance gives the metres between the car's stored point and the
                // current fix; for example 250 shows the prompt, while 150 goes on to the
                // order-status check.
                if (CoordinateConverter.calculateLineDistance(data.getdPoint(), dPoint) > 200) {
                    delegate.cancelDialog();
                    if (promptDialog == null) {
                        promptDialog = new PromptDialog(
                                delegate.getActivity());
                        promptDialog.setButCancel(false);
                        promptDialog.setViewContent("温馨提示", "请在车场范围内进行取车");
                    }
                    promptDialog.show();
                } else {
                    requestFetchCar(data);
                }
            }

            @Override
            public void locationError(String message, int code) {
                // A location error closes the loading dialog without any message.
                delegate.cancelDialog();
            }
        }, true);
    }

}
