/*
 * Drives the plate certification screen. initWidget reads the plate number and picture path from
 * the launching Intent, shows a spinning image and uploads the picture. The upload's callback then
 * switches a ViewFlipper to a result page with the matching icon, text, color and button label.
 * The result is kept in isSuccess, which the buttons read to decide whether CertificationActivity
 * closes along with this screen. The rotation animator is created when the upload starts and is
 * cancelled when a result arrives or when the delegate is destroyed.
 */
package com.tallavia.android.activity.my.certification;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.BindColor;

import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.activity.login.BindPlateActivity;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.Authenticate;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.widget.camera.CameraSurfaceView;
import com.tallavia.android.widget.css.CSSTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.widget.AlphaTextView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * <p>功能描述：提交成功或失败或者加载loading显示
 */

public class SuccessFailureCertificationDelegate extends ViewDelegate {

    @Bind(R.id.img_approve_closed)
    ImageView imgClosed;
    @Bind(R.id.img_approve_success)
    ImageView idIvSuccess;
    @Bind(R.id.img_approve_animation)
    ImageView idIvAnimation;
    @Bind(R.id.tv_approve_success_content)
    CSSTextView tvSuccessContent;
    @Bind(R.id.tv_approve_but_save)
    AlphaTextView butSave;
    @BindColor(R.color.color_ff3300)
    int color_ff3300;
    @BindColor(R.color.color_666769)
    int color_666769;
    @Bind(R.id.view_approve)
    ViewFlipper viewFlipper;
    String plateNo;
    private File filePath;
    private ObjectAnimator mAnimator;
    private boolean isSuccess = false;

    @Override
    public void initWidget() {

        //获取启动当前界面的Intent
        Intent intent = getActivity().getIntent();
        // These locals shadow the fields. setData copies them into the fields only when both are
        // non-empty; otherwise no upload and no animation starts.
        String plateNo = intent.getStringExtra("plateNo");
        String filePath = intent.getStringExtra("Path");
        setData(plateNo, filePath);
        /**
         * 索要关闭设置点击事件
         */
        RxView.clicks(imgClosed).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            // Closing from this screen also ends CertificationActivity, whatever the outcome.
            getActivity().finish();
            AppContext.getApplication().killActivity(CertificationActivity.class);
        });

        // Like the close image, throttleFirst keeps only the first tap within
        // Constants.THROTTLE_TIME milliseconds. CertificationActivity is ended only after a
        // success, so after a failure the user falls back to it.
        RxView.clicks(butSave).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            getActivity().finish();
            if (isSuccess) {
                AppContext.getApplication().killActivity(CertificationActivity.class);
            }
        });
    }

    private void setData(String plateNo, String filePath) {
        if (NullUtils.isNotEmpty(filePath) && NullUtils.isNotEmpty(plateNo)) {
            this.plateNo = plateNo;
            this.filePath = new File(filePath);
            initAnimator();
            // The upload starts after the animator is running. A failed request is shown the same
            // way as a rejected certification.
            getActivity().runOnUiThread(() -> UserImpl.get().authenticatePicture(this.plateNo, this.filePath, new OnLoadDataListener<Authenticate>() {
                @Override
                public void onSuccess(Authenticate authenticate) {
                    setTvContent(authenticate.isAuthStatus(), SuccessFailureCertificationDelegate.this.plateNo);
                }

                @Override
                public void onFailure(String errorMessage) {
                    setTvContent(false, SuccessFailureCertificationDelegate.this.plateNo);
                }
            }));
        }
    }

    /**
     * 设置显示内容
     *
     * @param plateNo
     */
    final void setTvContent(boolean isSuceess, String plateNo) {
        // Stored for the save button's click handler, which closes CertificationActivity only when
        // this is true.
        isSuccess = isSuceess;
        destroyView();
        // Switches from child 0, shown with the spinning image while loading, to child 1 for the
        // result.
        viewFlipper.setDisplayedChild(1);
        idIvSuccess.setImageResource(isSuceess ? R.mipmap.icon_approve_success : R.mipmap.icon_approve_failure);
        butSave.setText(isSuceess ? "完成" : "重新认证");
        // Inserts a space after the first two characters, so AB12345 becomes AB 12345. Plates of
        // three characters or fewer are shown unchanged.
        if (plateNo.length() > 3) {
            plateNo = plateNo.substring(0, 2) + " " + plateNo.substring(2);
        }
        // On success the plate-binding screen is closed as well, and CameraSurfaceView.delete is
        // called.
        if (isSuceess) {
            AppContext.getApplication().killActivity(BindPlateActivity.class);
            CameraSurfaceView.delete();
        }
        String text = String.format("%1s %2s", plateNo, isSuceess ? "认证成功" : "认证失败");
        tvSuccessContent.setText(text);
        // The whole text gets one color chosen by the result: color_666769 for success,
        // color_ff3300 for failure.
        tvSuccessContent.setTextArrColor(text, isSuceess ? color_666769 : color_ff3300);
    }


    /**
     * 初始化动画
     */
    private void initAnimator() {
        viewFlipper.setDisplayedChild(0);
        // Rotates idIvAnimation from 0 to 360 degrees in 1500 ms at constant speed and restarts
        // from 0 forever, so it spins until destroyView cancels it.
        mAnimator = ObjectAnimator.ofFloat(idIvAnimation, "rotation", 0, 360);
        mAnimator.setDuration(1500);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.start();
    }

    @Override
    public void destroy() {
        // Also cancels the endless animator, so it does not keep running after the delegate is
        // torn down.
        super.destroy();
        destroyView();
    }

    /**
     * 销毁动画并置空
     */
    private void destroyView() {
        // Guarded so that calling this from both setTvContent and destroy, or before any upload
        // started, does nothing extra.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_certification_loading;
    }
}
