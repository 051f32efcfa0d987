/*
 * Runs a QR scanning screen for charge piles. The scanner view calls back into this fragment,
 * which vibrates, looks the scanned code up as a pile number and, on a match, opens the charge
 * pile screen and finishes the host activity. A manual path does the same lookup with a number
 * typed into InputPileNumDialog. A light button toggles the torch, with flashMode as shared state.
 * The camera is started and scanning resumed in onResume, stopped in onPause and released in
 * onDestroy.
 */
package com.tallavia.android.fragment;

import android.app.Service;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.tallavia.android.R;
import com.tallavia.android.api.ChargeImpl;
import com.tallavia.android.entity.ChargePileDetail;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.widget.dialog.InputPileNumDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.activity.BaseActivity;
import com.widget.lib.dialog.MyAlertDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaTextView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 充电桩二维码
 */

public final class ChargeCaptureFragment extends BaseFragment implements QRCodeView.Delegate {

    private static final String TAG = ChargeCaptureFragment.class.getSimpleName();
    @Bind(R.id.zxingview)
    QRCodeView mQRCodeView;
    /**
     * True means the torch is off, so the next tap on the light button turns it on; each tap flips
     * this flag and swaps the button label.
     */
    public boolean flashMode = true;
    private AlphaTextView mTvLight;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_charge_code;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQRCodeView.setDelegate(this);
        mTvLight = (AlphaTextView) mRoot.findViewById(R.id.tv_light);
        // throttleFirst passes the first tap and drops further taps for Constants.THROTTLE_TIME
        // milliseconds, so a quick double tap does not toggle the torch twice.
        RxView.clicks(mTvLight).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (flashMode) {
                    mTvLight.setText("关灯");
                    mQRCodeView.openFlashlight();
                    flashMode = false;
                } else {
                    mTvLight.setText("开灯");
                    mQRCodeView.closeFlashlight();
                    flashMode = true;
                }
            }
        });

        // Manual entry sends the typed number unchanged to getChargePileDetail, unlike the scan
        // path, which appends "1".
        RxView.clicks(mRoot.findViewById(R.id.tv_enterNum)).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                InputPileNumDialog dialog = new InputPileNumDialog(mActivity);
                dialog.setOnClickListener(new InputPileNumDialog.DialogOnclickListener() {
                    @Override
                    public void onClick(final String strNum) {
                        ChargeImpl.get().getChargePileDetail(strNum, new OnLoadDataListener<ChargePileDetail>() {

                            @Override
                            public void onSuccess(ChargePileDetail data) {
                                //启动充电桩
                                OpenUtils.openChargePileActivity((BaseActivity) getActivity(), strNum);
                                // The host activity is finished after the pile screen is launched,
                                // so going back does not return to the scanner.
                                getActivity().finish();
                            }

                            @Override
                            public void onFailure(String message) {
                                Tip.show(getActivity(), "编号错误");
                            }
                        });
                    }
                });
                dialog.showDilog();
            }
        });
    }

    /**
     * Scanning restarts on every resume because onPause stops the camera; the null check skips an
     * unbound view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mQRCodeView != null) {
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
            mQRCodeView.startSpot();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mQRCodeView != null) {
            mQRCodeView.stopCamera();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mQRCodeView != null) {
            mQRCodeView.onDestroy();
        }
    }

    /**
     * Brightness changes are ignored; the torch is switched only by the button.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    /**
     * Tapping outside only dismisses the dialog; the OK button also finishes the host activity.
     */
    private void displayFrameworkBugMessageAndExit() {
        MyAlertDialog dialog = new MyAlertDialog(mActivity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle("打开相机失败");
        dialog.setMessage(getString(R.string.msg_camera_framework_bug));
        dialog.setMessageGravity(Gravity.CENTER_VERTICAL);
        dialog.setPositiveButton(R.string.button_ok, new MyAlertDialog.OnClickListener() {
            @Override
            public void onClick(MyAlertDialog dialog) {
                mActivity.finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onScanQRCodeSuccess(final String result) {
        // Vibrates for 200 ms to signal that a code was read.
        Vibrator vibrator = (Vibrator) Res.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        Logger.i("--->onScanQRCodeSuccess result = " + result);
        // Codes containing "backCode=" are not looked up. For them, and on the failure path below,
        // startSpot is called again.
        if (!result.contains("backCode=")) {
            // Both the lookup and the pile screen use the scanned text with "1" appended, e.g. a
            // scan of "A100" is looked up and opened as "A1001".
            ChargeImpl.get().getChargePileDetail(result + "1", new OnLoadDataListener<ChargePileDetail>() {

                @Override
                public void onSuccess(ChargePileDetail data) {
                    //启动充电桩
                    OpenUtils.openChargePileActivity((BaseActivity) getActivity(), result + "1");
                    getActivity().finish();
                }

                @Override
                public void onFailure(String message) {
                    Tip.show(getActivity(), "编号错误");
                    mQRCodeView.startSpot();
                }
            });
        } else {
            mQRCodeView.startSpot();
        }
    }

    /**
     * Called when the scanner cannot open the camera; the screen closes once the user confirms the
     * message.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        displayFrameworkBugMessageAndExit();
    }
}
