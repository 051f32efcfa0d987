/*
 * Base activity that ties a view delegate, a list of presenters and an EventBus subscription to
 * the Android lifecycle. The constructor creates the delegate reflectively. onCreate builds its
 * view, registers LoadSir, collects presenters, initialises widgets, calls the listener hook,
 * starts the presenters and then registers for events. Every later lifecycle callback, plus back
 * handling, saved state and activity results, is forwarded to the shared mAllPresenters list. The
 * event handlers react to network changes, pushed messages, invalid logins and login checks. Most
 * of their visible effects happen only when the app reports this activity as its top one through
 * getToActivity().
 */
package com.tallavia.android.base.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.activity.login.LoginActivity;
import com.tallavia.android.activity.login.SplashActivity;
import com.tallavia.android.activity.my.ParkingRecordActivity;
import com.tallavia.android.activity.my.RecordDetailActivity;
import com.tallavia.android.activity.pile.PilePlateEntryActivity;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.base.view.IDelegate;
import com.tallavia.android.entity.HttpParkRecordEntity;
import com.tallavia.android.event.FeedBackEvent;
import com.tallavia.android.event.MessageReceEvent;
import com.tallavia.android.manager.LoginOutDialogManager;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.ArrearsDialog;
import com.tallavia.android.widget.Dialog2OnclickListener;
import com.tallavia.android.widget.MsgNotificationPopMenu;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.activity.BaseActivity;
import com.widget.lib.event.InvalidLoginEvent;
import com.widget.lib.event.LoginCheckEvent;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.AppNetwork;
import com.widget.lib.utils.SpUtils;
import com.widget.lib.utils.TimeUtil;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.loadsir.callback.ErrorCallback;
import com.widget.lib.widget.loadsir.core.LoadService;
import com.widget.lib.widget.loadsir.core.LoadSir;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class PresenterBaseActivity<T extends IDelegate> extends BaseActivity {
    /**
     * Created in the constructor, handed to every presenter's onCreate, and set to null in
     * onDestroy.
     */
    public T viewDelegate;
    public LoadService mLoadService;
    /**
     * Used as the Umeng page name; onPageStart in onResume is paired with onPageEnd in onPause.
     */
    protected String PAGE_NAME = getClass().getSimpleName();
    //存活的所有Presenters
    private List<IPresenter> mAllPresenters = new ArrayList<>();
    //消息通知
    private MsgNotificationPopMenu msgPopMenu;

    public PresenterBaseActivity() {
        try {
            // This runs during construction, before subclass fields are initialised, so
            // getDelegateClass() must return a constant class literal. That class needs an
            // accessible no-argument constructor. Any failure surfaces as a RuntimeException with
            // a fixed message.
            viewDelegate = getDelegateClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("create IDelegate error");
        }
    }

    public T getViewDelegate() {
        return viewDelegate;
    }

    protected abstract Class<T> getDelegateClass();

    /**
     * May return null, which adds no presenters; null entries are allowed and skipped by every
     * loop below.
     */
    protected abstract IPresenter[] getPresenters();

    /**
     * Called once, from onCreate. Array order becomes the order used for forwarding and for
     * back-press handling, and duplicates are kept.
     */
    private void addPresenters() {
        IPresenter[] presenters = getPresenters();
        if (presenters != null) {
            for (int i = 0; i < presenters.length; i++) {
                mAllPresenters.add(presenters[i]);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.getApplication().addActivity(this);
        viewDelegate.create(getLayoutInflater(), null, savedInstanceState);
        setContentView(viewDelegate.getRootView());
        // LoadSir is registered only after setContentView, so it wraps the content view just set;
        // mLoadService is null-checked later in case a subclass overrides this.
        setLoaderService();
        // Starting offline shows a toast and switches straight to the error page.
        if (!AppNetwork.get().hasNetwork()) {
            Tip.show(this, "网络连接异常，请检查");
            if (mLoadService != null)
                mLoadService.showCallback(ErrorCallback.class);
        }
        // Presenters are collected before initWidget() but receive onCreate only after widgets and
        // listeners exist, so they see a fully initialised delegate.
        addPresenters();
        viewDelegate.initWidget();
        bindEvenListener();
        for (IPresenter presenter : mAllPresenters) {
            if (presenter != null) presenter.onCreate(this, savedInstanceState, viewDelegate);
        }
        // Registered last, so no event handler can run before the presenters have been created;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        statusBarColor();
    }

    public void setLoaderService() {
        mLoadService = LoadSir.getDefault().register(this);
    }


    public void statusBarColor() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.05f)
                .init();
    }


    /**
     * Empty hook for subclasses. It runs after initWidget() and before the presenters' onCreate.
     */
    protected void bindEvenListener() {
    }

    @Subscribe
    public void onEvent(AppNetwork.NetworkEvent event) {
        checkNetState();
    }

    private void checkNetState() {
        // Every registered activity shows the toast. Only the top activity swaps its page between
        // error and content.
        if (!AppNetwork.get().hasNetwork()) {
            Tip.show(this, "网络连接异常，请检查");
            if (mLoadService != null && AppContext.getApplication().getToActivity() == this){
                mLoadService.showCallback(ErrorCallback.class);
            }
        } else {
            if (mLoadService != null && AppContext.getApplication().getToActivity() == this) {
                // The delegate is asked to refresh before the success page is restored, so
                // reloaded content is what appears.
                viewDelegate.onNotNetRefresh();
                mLoadService.showSuccess();
            }
        }
    }

    /**
     * 消息通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceEventEvent(MessageReceEvent event) {
        //如果设置为禁止推送，内存中时不需要处理的
        if (0 == SpUtils.getInt("notify_disturb", "notify_disturb_push", 1)) {
            return;
        }
        if (!Utils.isRunningForeground(this)) {
            //不在AppContext前台显示，通知栏直接显示
            return;
        }
        // The popup is created lazily and reused. New data replaces the shown content, and show()
        // is called only if the popup is not already visible.
        if (msgPopMenu == null) {
            msgPopMenu = new MsgNotificationPopMenu(PresenterBaseActivity.this);
        }
        msgPopMenu.setData(event.getMessageBean());
        if (!msgPopMenu.isShowing()) {
            msgPopMenu.show();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InvalidLoginEvent event) {
        // Push is stopped by every receiving activity, even in the background. Only the top
        // activity, and never the login or splash screen, shows the logout dialog.
        Utils.stopPush();
        if (!Utils.isRunningForeground(this)) {
            //不在AppContext前台显示，通知栏直接显示
            return;
        }
        if (AppContext.getApplication().getToActivity() == this &&
                !(this instanceof LoginActivity) && !(this instanceof SplashActivity)) {
            LoginOutDialogManager.init(this, event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginCheckEvent(LoginCheckEvent event) {
        if (AppContext.getApplication().getToActivity() == this) {
            OpenUtils.openAuthenticationActivity(this, event.getEvent());
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (v != null && Utils.isShouldHideInput(v, event)) {  //点击的是不是输入框
                    if (viewDelegate != null && viewDelegate.getRootView() != null && v instanceof EditText) {
                        List<EditText> editTextList = Utils.viewView(viewDelegate.getRootView());
                        boolean isEditTextOnClick = false;
                        for (EditText tempEditText : editTextList) {
                            // Visibility is checked on each candidate, so an EditText that is not
                            // VISIBLE never counts as the touched view.
                            if (tempEditText.getVisibility() == View.VISIBLE) { // 仅在输入框可见时判断
                                int[] location = {0, 0};
                                // Window coordinates match the activity-level event coordinates.
                                // For example, left 20, top 100, width 200 and height 40 accept x
                                // strictly between 20 and 220 and y strictly between 100 and 140,
                                // so touches on the exact edges fall outside.
                                tempEditText.getLocationInWindow(location);
                                int left = location[0];
                                int top = location[1];
                                int bottom = top + tempEditText.getHeight();
                                int right = left + tempEditText.getWidth();
                                //判断当前点击点是不是在输入框的坐标范围，如果在就不需要继续失去焦点等操作了
                                if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                                    isEditTextOnClick = true;// 点击EditText的事件，忽略它。
                                    break;
                                }
                            }
                        }
                        if (isEditTextOnClick)
                            return super.dispatchTouchEvent(event);
                    }
                    // Only this activity also drops focus; elsewhere the focused view keeps focus
                    // and only the keyboard closes.
                    if (this instanceof PilePlateEntryActivity) {
                        v.clearFocus();
                    }
                    Utils.hideSoftInput(this, v.getWindowToken());
                }
            }
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A new delegate is built only when the field is null.
        if (viewDelegate == null) {//保存后被销毁保护
            try {
                viewDelegate = getDelegateClass().newInstance();
            } catch (Exception e) {
                throw new RuntimeException("create IDelegate error");
            }

        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onResume() {
        // Forces portrait unless landscape was explicitly requested, before super.onResume() runs.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME); //统计页面
        MobclickAgent.onResume(this);
        for (IPresenter presenter : mAllPresenters) {
            if (presenter != null) presenter.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (IPresenter presenter : mAllPresenters) {
            if (presenter != null) presenter.onStop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
        for (IPresenter presenter : mAllPresenters) {
            if (presenter != null) presenter.onPause();
        }
        // The popup is dismissed and discarded, so the next message after resuming creates a fresh
        // one.
        if (msgPopMenu != null && msgPopMenu.isShowing())
            msgPopMenu.dismiss();
        msgPopMenu = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (IPresenter presenter : mAllPresenters) {
            if (presenter != null) presenter.onStart();
        }
    }

    /**
     * Not an override; callers must invoke it. Presenters are asked in list order, and the first
     * one returning true stops the loop, so later presenters are never asked.
     */
    public boolean myOnBackPressed() {
        for (IPresenter presenter : mAllPresenters) {
            if (presenter != null) {
                if (presenter.onBackPressed()) return true;
            }
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (IPresenter presenter : mAllPresenters) {
            if (presenter != null) presenter.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is nulled before the presenters' onDestroy runs, so getViewDelegate() returns
        // null inside those callbacks.
        if (viewDelegate != null) {
            viewDelegate.destroy();
        }
        viewDelegate = null;

        for (IPresenter presenter : mAllPresenters) {
            if (presenter != null) presenter.onDestroy();
        }
        AppContext.getApplication().removeActivity(this);
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every presenter receives every result; none can consume it.
        for (IPresenter presenter : mAllPresenters) {
            if (presenter != null) presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Matches on the exact class name, so asking for a superclass does not find its subclass
     * instance. The first match is returned, or null when none matches or the list is empty. This
     * method's T is its own type parameter, separate from the class's T.
     */
    public <T> T getSignPresenter(Class<T> clazz) {
        if (NullUtils.isNotEmpty(mAllPresenters)) {
            for (IPresenter presenter : mAllPresenters) {
                if (presenter != null && presenter.getClass().getName().equals(clazz.getName())) {
                    return (T) presenter;
                }
            }
        }
        return null;
    }

    private ArrearsDialog mArrearsDialog;

    /**
     * 初始化查询是否有欠费
     */
    private void loadQianFei() {
        // The cached flag is set before the request goes out. A second call, even while the
        // request is pending, returns here, and this check passes again only once that flag is
        // false.
        if (CacheManager.getInstance().isShowQianFeiDialog()) return;
        if (mArrearsDialog != null && mArrearsDialog.isShowing()) return;
        CacheManager.getInstance().setShowQianFeiDialog(true);
        // Sends the current time in yyyy-MM-dd HH:mm:ss format along with 0 and 20.
        APIManager.get().qianfei(TimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"), 0, 20, new OnLoadDataListener<HttpParkRecordEntity>() {
            @Override
            public void onSuccess(HttpParkRecordEntity data) {
                ArrayList dataList = data.getResList();
                if (NullUtils.isNotEmpty(dataList)) {
                    // The stored marker is keyed by the cached phone plus "qianfei_key": 1 when
                    // records came back, 0 otherwise.
                    SpUtils.put("qianfei", CacheManager.getInstance().getPhone() + "qianfei_key", 1);
                    mArrearsDialog = new ArrearsDialog(PresenterBaseActivity.this);
                    mArrearsDialog.setCancelClickListener(new Dialog2OnclickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }
                    });
                    mArrearsDialog.setOKOnClickListener(new Dialog2OnclickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            dialog.dismiss();
                            // Exactly one record opens its detail page in arrears mode. Two or
                            // more open the full record list instead.
                            if (dataList.size() == 1) {
                                Intent intent = new Intent(PresenterBaseActivity.this, RecordDetailActivity.class);
                                intent.putExtra(RecordDetailActivity.DETAIL_TYPE, RecordDetailActivity.TYPE_ARREARAGE);
                                intent.putExtra("data", (Serializable) dataList.get(0));
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(PresenterBaseActivity.this, ParkingRecordActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    mArrearsDialog.show();
                } else {
                    SpUtils.put("qianfei", CacheManager.getInstance().getPhone() + "qianfei_key", 0);
                }
                // Posted after each successful response, with or without records; onFailure posts
                // nothing.
                EventBus.getDefault().post(new FeedBackEvent());
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }
}
