/*
 * Drives editing of the account info. onCreate fills the delegate from the cached UserInfo and
 * sets up throttled click handlers. The avatar, nickname, sex and birthday handlers write only
 * into the delegate's text views, or into filePath through UserInfoActivity. modify reads those
 * views back, checks the nickname, and sends the data with the cached phone and auth. It then
 * refreshes the cached user, broadcasts the change and closes the screen. loadingDialog is shared
 * by showDialog and cancelDialog.
 */
package com.tallavia.android.activity.my;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.entity.EventData;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.listener.interfaceiml.CallbackInterfaceImpl;
import com.tallavia.android.util.AppBus;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.DateUtil;
import com.tallavia.android.util.MPermissionUtils;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.widget.dialog.PickerDialog;
import com.tallavia.android.widget.dialog.UpdateNicknameDialog;
import com.tallavia.android.widget.time.TimePickerBuilder;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.dialog.LoadingDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.FileUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class UserInfoPresenter extends IPresenter<UserInfoViewDelegate> {
    /**
     * Set in onCreate; showSex, showNickname and the avatar picker all depend on it, so they need
     * onCreate to have run first.
     */
    private Activity activity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = delegate.getActivity();
        // The cached UserInfo is passed straight in; setUserInfo reads its fields with no null
        // check.
        delegate.setUserInfo(CacheManager.getInstance().getUserInfo());
        RxView.clicks(delegate.avatarView).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // Asks for the camera permission with explanatory texts. The lambda opens the picker
            // only when permission is granted, and null is passed for the other callback. The
            // picked image comes back in UserInfoActivity.onActivityResult.
            MPermissionUtils.requestPermission(context,"摄像头权限说明","用于为您提供扫码、车主认证以及拍照服务","相机服务未开启，影响部分功能正常使用，建议开启", () -> {
                OpenUtils.showPickImage(activity);
            },null, Manifest.permission.CAMERA);
        });
        RxView.clicks(delegate.nicknameView).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // The current nickname, trimmed, becomes the dialog's starting text.
            showNickname(delegate.tvNickname.getText().toString().trim());
        });
        RxView.clicks(delegate.sexView).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            showSex();
        });
        RxView.clicks(delegate.birthdayView).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            showDate();
        });
        RxView.clicks(delegate.shadowMainBtn).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            modify();
        });
    }

    @Override
    public void onStart() {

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

    }

    /**
     * The values come from the displayed text, not from the cached UserInfo, so whatever the
     * dialogs wrote is what gets sent.
     */
    private void modify(){
        String nickname = delegate.tvNickname.getText().toString().trim();
        String sex = delegate.tvSex.getText().toString().trim();
        String birthday = delegate.tvBirthday.getText().toString().trim();
        // length counts UTF-16 chars: "a" is rejected with a tip, while "ab" or two Chinese
        // characters pass.
        if (nickname.length()<2){
            Tip.show(context,"昵称至少为两个长度!");
            return;
        }
        // The loading dialog cannot be cancelled, which blocks further taps until the request
        // calls back.
        showDialog("提交数据中");
        // filePath stays null unless the user picked and compressed a new avatar.
        APIManager.get().modify(CacheManager.getInstance().getUserInfo().getPhone(), CacheManager.getInstance().getAuth(), nickname, sex, birthday, delegate.filePath,
                new OnLoadDataListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        cancelDialog();
                        // After a successful save, the compression folder and the image selector's
                        // cache are deleted because the uploaded file is no longer needed.
                        FileUtils.delFolder(AppContext.getPath());
                        ImageSelector.clearCache(delegate.getActivity());
                        Tip.show(context,"信息修改成功", Toast.LENGTH_SHORT);
                        // Re-fetches the user. On success the cache is updated; on failure the old
                        // cached info is posted. In both cases the change event fires and the
                        // activity finishes.
                        APIManager.get().loginCheck(new OnLoadDataListener<UserInfo>() {
                            @Override
                            public void onSuccess(UserInfo data) {
                                CacheManager.getInstance().setUserInfo(data);
                                AppBus.getInstance().post(new EventData<UserInfo>(CacheManager.getInstance().getUserInfo(),"com.tallavia.android.userinfo.change"));
                                delegate.getActivity().finish();
                            }

                            @Override
                            public void onFailure(String msg) {
                                AppBus.getInstance().post(new EventData<UserInfo>(CacheManager.getInstance().getUserInfo(),"com.tallavia.android.userinfo.change"));
                                delegate.getActivity().finish();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String msg) {
                        cancelDialog();
                        Tip.show(context,"信息修改失败", Toast.LENGTH_SHORT);
                    }
                });

    }

    /**
     * Starts the picker at the current birthday parsed with DATE_FORMAT, or at now if the text is
     * empty. The range runs from now with its year set to 1970, which keeps today's month and day,
     * up to the present moment. setType shows only year, month and day, and the chosen date is
     * written back with the same format.
     */
    private void showDate(){
        Calendar dateCal = Calendar.getInstance();
        CharSequence date = delegate.tvBirthday.getText();
        if(NullUtils.isNotEmpty(date.toString())){
            dateCal.setTime(DateUtil.stringFormatDate(date.toString(),DateUtil.DATE_FORMAT));
        }
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, 1970);
        endDate.setTime(new Date());
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                delegate.tvBirthday.setText(DateUtil.dateFormatString(date, DateUtil.DATE_FORMAT));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(14)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setLineSpacingMultiplier(3.0f)
                .setBgColor(Color.WHITE)
                .setRangDate(startDate,endDate)
                .setDate(dateCal)
                .isCenterLabel(false)
                .build()
                .show();
    }
    /**
     * Created once and then reused. The message is set only on creation, so later showDialog calls
     * with another text keep the first message.
     */
    private LoadingDialog loadingDialog;
    private void showDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setMsgText(msg);
        }
        // The isShowing check stops a second show while the dialog is already visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    private void cancelDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }
    /**
     * The chosen label, "男" or "女", is written into tvSex as-is, and modify sends that text
     * unchanged.
     */
    private void showSex() {
        PickerDialog dialog = new PickerDialog(activity, new String[]{"男", "女"});
        dialog.setItems(new CallbackInterfaceImpl() {
            @Override
            public void onClickItem(String data, int p) {
                delegate.tvSex.setText(data);
            }
        });
        dialog.setBottomText(Res.getString(R.string.cancel));
        dialog.show();
    }


    /**
     * Built with activity rather than context; the confirmed text replaces tvNickname, and modify
     * checks its length later.
     */
    private void showNickname(String data) {
        UpdateNicknameDialog nicknameDialog = new UpdateNicknameDialog(activity, data, new CallbackInterfaceImpl() {
            @Override
            public void onCallbackTr(String msg) {
                delegate.tvNickname.setText(msg);
            }
        });
        nicknameDialog.show();
    }
}
