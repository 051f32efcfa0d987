/*
 * Runs the QR scanning screen. Once camera permission is granted, the delegate registers itself
 * with QRCodeView, and onScanQRCodeSuccess routes each decoded string by its content to the
 * fetch-car, roadside parking payment, web page or charge-pile flow. A flashlight toggle and a
 * manual pile-number dialog sit in the title area. Both the manual path and the fallback scan path
 * check the number with ChargeImpl before opening the pile screen. The hosting activity starts and
 * stops the camera, and destroy releases the scanner view.
 */
package com.tallavia.android.activity.pile;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.activity.pay.TimeLeaveActivity;
import com.tallavia.android.activity.stereoscopic.FetchCarActivity;
import com.tallavia.android.api.ChargeImpl;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ChargePileDetail;
import com.tallavia.android.entity.CommonStereoscopic;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.entity.ParkingLock;
import com.tallavia.android.entity.ParkingLockMode;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.MPermissionUtils;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.dialog.InputPileNumDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.dialog.MyAlertDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class PilePlateEntryViewDelegate extends ViewDelegate implements QRCodeView.Delegate {

    @Bind(R.id.zxingview)
    public QRCodeView mQRCodeView;
    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle;

    @Bind(R.id.tv_light)
    AlphaTextView mTvLight;
    /**
     * True means the next tap turns the light on; each toggle flips this flag and the button label
     * together.
     */
    public boolean flashMode = true;

    @Override
    public void initWidget() {
        super.initWidget();
        //初始化授权
        requestPermission();

        RxView.clicks(mTvLight)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "000002000001");
                        // 开关闪光灯前先确认相机权限
                        MPermissionUtils.requestPermission(getActivity(), "摄像头权限说明",
                                "用于为您提供扫码、车主认证以及拍照服务",
                                "相机服务未开启，影响部分功能正常使用，建议开启",
                                () -> {
                                    if (flashMode) {
                                        mTvLight.setText("关灯");
                                        mQRCodeView.openFlashlight();
                                        flashMode = false;
                                    } else {
                                        mTvLight.setText("开灯");
                                        mQRCodeView.closeFlashlight();
                                        flashMode = true;
                                    }
                                }, null, Manifest.permission.CAMERA);

                    }
                });
        mTvTitle.setHeadTitle("扫描二维码");
        mTvTitle.setRightBtn("充电桩编号");
        mTvTitle.setOnHeadClickListener(new HeadTitleView.OnHeadClickListener() {
            @Override
            public void onHeadBtnLeftClick(View view) {

            }

            @Override
            public void onHeadTitleClick(View view) {

            }

            @Override
            public void onHeadBtnSearchClick(View v) {

            }

            @Override
            public void onHeadBtnRightClick(View v) {
                MobclickAgent.onEvent(getActivity(), "000002000002");

                //跳转充电桩
                InputPileNumDialog inputPileNumDialog = new InputPileNumDialog(getActivity());
                // The dialog hands back the typed number, which is checked with
                // getChargePileDetail before the pile screen opens; on success this screen
                // finishes, and on failure only a tip is shown.
                inputPileNumDialog.setOnClickListener(s -> {

                    ChargeImpl.get().getChargePileDetail(s, new OnLoadDataListener<ChargePileDetail>() {
                        @Override
                        public void onSuccess(ChargePileDetail response) {

                            OpenUtils.openChargePileActivity(getActivity(), s);
                            getActivity().finish();
                        }

                        @Override
                        public void onFailure(String s) {
                            Tip.show(getActivity(), "编号错误");
                        }
                    });
                });
                inputPileNumDialog.showDilog();


            }
        });

    }

    private void requestPermission() {
        MPermissionUtils.requestPermission(getActivity(), "摄像头权限说明",
                "用于为您提供扫码、车主认证以及拍照服务",
                "相机服务未开启，影响部分功能正常使用，建议开启",
                () -> mQRCodeView.setDelegate(PilePlateEntryViewDelegate.this),
                null, Manifest.permission.CAMERA);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The camera stops before the result is handled, so no further codes are decoded
        // meanwhile; only the charge-pile failure path calls startSpot again.
        mQRCodeView.stopCamera();//停止相机
        Vibrator vibrator = (Vibrator) Res.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);

        // Branches are tried in order, so any result containing backCode= takes the fetch-car path
        // even if it also matches a later test.
        if (result.contains("backCode=")) {
            String[] tags;//有版本区分
            if (result.contains("version=")) {
                // With a version, "version=2&backCode=E01_A_P5" gives tags ["2",
                // "backCode=E01_A_P5"]; without one, "backCode=E01_B_P5" gives ["E01", "B", "P5"]
                // directly.
                tags = result.split("version=")[1].split("&");
            } else {
                tags = result.split("backCode=")[1].split("_");
            }
            try {
                if (NullUtils.isNotEmpty(tags)) {
                    CommonStereoscopic stereoscopic = new CommonStereoscopic();
                    // Only the versioned form has backCode= in its second tag. In that case the
                    // first tag is parsed as the version and the code after backCode= is split
                    // again, so both forms end as entry number, letter and park number.
                    if (tags[1].contains("backCode=")) {
                        String ss = tags[1].split("backCode=")[1];
                        stereoscopic.setVersion(Integer.parseInt(tags[0]));//取车业务的版本号
                        tags = ss.split("_");
                    } else {
                        stereoscopic.setVersion(1);//取车业务的版本号
                    }


                    stereoscopic.setEntNo(tags[0]);
                    // An A in either case sets 0, and any other letter sets 1.
                    stereoscopic.setIsFetchCar("A".equalsIgnoreCase(tags[1]) ? 0 : 1);

                    stereoscopic.setParkNo(tags[2]);
                    // Any open FetchCarActivity is killed before a new one is opened with this
                    // result.
                    AppContext.getApplication().killActivity(FetchCarActivity.class);
                    OpenActivity.openFetchCarActivity(getActivity(), stereoscopic, true);
                } else {
                    Tip.show(getActivity(), "通道号异常");
                }
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                Tip.show(getActivity(), "通道号异常");
            }

            // Reached both after a successful parse and after the caught errors, so the screen
            // closes either way.
            getActivity().finish();

        } else if (result.contains("roadsideScanpay") && result.contains("parkItemNo=")) {
            // Everything after parkItemNo= up to the end of the string is taken as the item
            // number.
            requestSearchCode(result.substring(result.indexOf("parkItemNo=") + "parkItemNo=".length()));
        } else if (result.contains("meitianiot")) {
            OpenUtils.openWebPageActivity(getActivity(), result);
            getActivity().finish();
        } else {
            // Any other text is treated as a pile number with "1" appended, and that same value is
            // passed to the pile screen on success.
            ChargeImpl.get().getChargePileDetail(result + "1", new OnLoadDataListener<ChargePileDetail>() {
                @Override
                public void onSuccess(ChargePileDetail response) {

                    OpenUtils.openChargePileActivity(getActivity(), result + "1");
                    getActivity().finish();
                }

                @Override
                public void onFailure(String s) {
                    Tip.show(getActivity(), "编号错误");
                    // For a wrong number only spotting restarts, which keeps this screen open for
                    // another try.
                    mQRCodeView.startSpot();//延迟扫描（开始）
                }
            });


        }


    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Called when the scanner cannot open the camera; the user sees a dialog instead of a dead
        // preview.
        displayFrameworkBugMessageAndExit();
    }

    private void displayFrameworkBugMessageAndExit() {
        // camera error
        MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity());
        // Touching outside dismisses the dialog without finishing; only the OK button closes the
        // activity.
        myAlertDialog.setCanceledOnTouchOutside(true);
        myAlertDialog.setTitle("打开相机失败");
        myAlertDialog.setMessage(Res.getString(R.string.msg_camera_framework_bug));
        myAlertDialog.setMessageGravity(Gravity.CENTER_VERTICAL);
        myAlertDialog.setPositiveButton(R.string.button_ok, new MyAlertDialog.OnClickListener() {
            @Override
            public void onClick(MyAlertDialog dialog) {
                getActivity().finish();
            }
        });
        myAlertDialog.show();

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases the scanner view's resources; the null check covers a delegate destroyed before
        // binding.
        if (mQRCodeView != null)
            mQRCodeView.onDestroy();

    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_pileplate_entry;
    }


    /**
     * 车牌停车查询
     */
    private void requestSearchCode(final String parkItemNo) {
        UserImpl.get().geSearchCode(parkItemNo, new OnLoadDataListener<ParkingLockMode>() {
            @Override
            public void onSuccess(ParkingLockMode response) {
                // The item number is stored on the response so it travels with it to the
                // multi-lock payment screen.
                response.setParkItemNo(parkItemNo);
                List<ParkingLock> data = response.getList();


                if (NullUtils.isNotEmpty(data)) {
                    // A single lock opens either the leave countdown, when its sub code equals
                    // LEAVE_COUNT_DOWN_VIEW ignoring case, or order payment; several locks open a
                    // list payment screen with the whole response.
                    if (data.size() == 1) {
                        ParkingLock lock = data.get(0);
                        OrderStatus orderStatus = new OrderStatus(lock);
                        if ("LEAVE_COUNT_DOWN_VIEW".equalsIgnoreCase(lock.getSubCode())) {
                            //离场倒计时
                            Intent intent = new Intent(getActivity(), TimeLeaveActivity.class);
                            intent.putExtra("orderNo", orderStatus.getOrderNo());
                            // The countdown screen receives the order number, this activity's
                            // simple class name as the origin, and the OrderStatus itself.
                            intent.putExtra("fromName", getActivity().getClass().getSimpleName());
                            intent.putExtra("data", orderStatus);
                            getActivity().startActivity(intent);
                        } else {
                            OpenActivity.openOrderPayAty(getActivity(), orderStatus, 2);
                        }

                    } else {
                        OpenActivity.openPayParkingLockActivity(getActivity(), response);
                    }

                    // Every outcome of the lookup, including an empty list or a failed request,
                    // finishes this screen.
                    getActivity().finish();
                } else {
                    Tip.show(getActivity(), "未获取到停车信息");
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                Tip.show(getActivity(), "未获取到停车信息");
                getActivity().finish();
            }
        });
    }
}
