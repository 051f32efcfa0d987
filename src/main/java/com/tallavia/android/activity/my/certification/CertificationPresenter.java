/*
 * Drives the owner-certification flow on top of the view delegate. Add-photo asks for camera
 * permission and opens the certificate camera, and the photo comes back to the delegate through
 * the activity. Save compresses the captured file with Luban, then opens the result screen with
 * the plate number and the compressed path. Cancel, delete and a finished compression each return
 * the view to its first page with save grey and disabled. Every button stream is throttled, so
 * only the first tap in each THROTTLE_TIME window acts.
 */
package com.tallavia.android.activity.my.certification;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.MPermissionUtils;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.widget.camera.CameraSurfaceView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.utils.Logger;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import win.smartown.android.library.certificateCamera.CameraActivity;

public class CertificationPresenter extends IPresenter<CertificationViewDelegate> {
    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Save compresses delegate.outFile, which compress fills in only once a photo arrives;
        // until then save is not clickable.
        RxView.clicks(delegate.tutSave).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(aVoid -> compressionPhoto());
        RxView.clicks(delegate.butCancel).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(aVoid -> switchView(true));
        RxView.clicks(delegate.butPictures).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
        });
        // Save starts disabled, and only the delegate's compress turns it back on.
        delegate.tutSave.setClickable(false);
        RxView.clicks(delegate.butAddPhoto).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(aVoid -> switchView(false));
        // This stream is observed on the main thread because switchView changes views; it calls
        // CameraActivity.delete before the reset.
        RxView.clicks(delegate.butAuthDelete).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            CameraActivity.delete();
            switchView(true);
        });
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // A static cleanup call on the camera view class, made once as the screen is destroyed.
        CameraSurfaceView.delete();
    }

    /**
     * <p>          重置为初始状态或者申请权限并打开证件相机</p>
     *
     * @param tag true重置为初始状态    false申请相机权限并打开证件相机
     */
    private void switchView(boolean tag) {
        if (tag) {
            delegate.viewFlipper.setDisplayedChild(0);
            delegate.tutSave.setVisibility(View.VISIBLE);
            delegate.constraintLayout.setVisibility(View.GONE);
            delegate.tutSave.setClickable(false);
            delegate.tutSave.setBackgroundDrawable(delegate.drawableGray);
        } else {
            // The camera opens only inside the callback passed here, so nothing launches unless
            // that callback runs.
            MPermissionUtils.requestPermission(context, "摄像头权限说明", "用于为您提供扫码、车主认证以及拍照服务", "相机服务未开启，影响部分功能正常使用，建议开启",
                    () -> CameraActivity.openCertificateCamera(delegate.getActivity(), 1), null, Manifest.permission.CAMERA);
        }
    }

    /**
     * 照相调用  压缩
     */
    private void compressionPhoto() {
        // Files under the ignoreBy size (Luban measures it in KB) are not compressed. The filter
        // skips empty paths and any path ending in .gif after lowercasing, so "IMG.GIF" is
        // skipped.
        Luban.with(delegate.getActivity())
                .load(delegate.outFile)
                .ignoreBy(100)
                .setTargetDir(CameraActivity.getOutPath())
                .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        Logger.i("=======压缩成功============" + file.getPath());
                        // The compressed file's path, not the original's, is sent on together with
                        // the plate number saved by setPlateNoView.
                        OpenActivity.openSuccessFailureCertificationActivity(delegate.getActivity(), delegate.plateNo, file.getPath());
                        // The view resets after navigating, so coming back to this screen shows
                        // the empty first page.
                        switchView(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is logged and shown to the user. The screen stays on the
                        // preview with save still enabled.
                        Logger.i("=======压缩失败============" + e.getMessage());
                        Toast.makeText(delegate.getActivity(), "压缩失败", Toast.LENGTH_SHORT).show();
                    }
                }).launch();

    }



}
