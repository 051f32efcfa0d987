/*
 * Wires the settings screen's clear-records row and logout text to their actions. Every click
 * stream is throttled before it opens a dialog. Clearing shows a one-item sheet that calls
 * delPayment and toasts the result. Logout shows a confirm dialog, calls the logout API, and then
 * runs loginOut whatever the server answers. loginOut casts context to SettingActivity, so this
 * presenter only works when its context is that activity.
 */
package com.tallavia.android.activity.my;

import android.content.Context;
import android.os.Bundle;

import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.db.base.DBHelper;
import com.tallavia.android.listener.interfaceiml.CallbackInterfaceImpl;
import com.tallavia.android.util.ChannelUtil;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.dialog.CommonPromptDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.dialog.PhotoPickerDialog;
import com.widget.lib.event.LogoutEvent;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.popwidget.PopMenu;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SettingPresenter extends IPresenter<SettingViewDelegate> {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // throttleFirst passes the first click and drops any further clicks within the next 500
        // ms, so a quick double tap opens only one sheet.
        RxView.clicks(delegate.bindView(R.id.clear_layout)).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            showClear(context);
        });
        RxView.clicks(delegate.bindView(R.id.logut_textview)).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // The logout request is sent only from the dialog callback's onCallbackModel, not when
            // the dialog is built.
            CommonPromptDialog dialog = new CommonPromptDialog(context, "退出登录",  new CallbackInterfaceImpl() {
                @Override
                public void onCallbackModel(Object model) {
                    //调用退出接口
                    APIManager.get().logout(ChannelUtil.getIntAppMetaData(AppContext.getApplication(), "UMENG_CHANNEL"), new OnLoadDataListener<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            // Success and failure both run loginOut, so the user is logged out
                            // locally even when the server call fails.
                            loginOut();
                        }

                        @Override
                        public void onFailure(String msg) {
                            loginOut();
                        }
                    });
                }
            });
            dialog.show();
            dialog.setTvContent("确认退出登录？");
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
     * Push is stopped first, then the session is cleared, the DB helper is shut down, and
     * LogoutEvent is posted on the default EventBus before the activity finishes. Both casts throw
     * ClassCastException if context is not a SettingActivity.
     */
    final void loginOut() {
        // 登出时，去掉旧的Push数据

        Utils.stopPush();
        Utils.logout((SettingActivity)context);
        DBHelper.get().onDestory();
        EventBus.getDefault().post(new LogoutEvent());
        ((SettingActivity) context).finish();
    }
    /**
     * The sheet has a single item, so any onItemClick ignores position and always sends the delete
     * request. The cancel label comes from R.string.cancel.
     */
    public void showClear(Context context) {
        PhotoPickerDialog photoPickerDialog = new PhotoPickerDialog(context);
        photoPickerDialog.setItems(new String[]{"清除记录"}, new PopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                APIManager.get().delPayment(new OnLoadDataListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        Tip.show(context, "清除记录成功");
                    }

                    @Override
                    public void onFailure(String msg) {
                        Tip.show(context, "清除记录失败");
                    }
                });
            }
        });
        photoPickerDialog.setBottomText(Res.getString(R.string.cancel));
        photoPickerDialog.show();
    }
}
