/*
 * Base fragment that inflates the subclass's layout from getLayoutResId, binds @Bind fields with
 * ButterKnife and wraps the root in a LoadSir LoadService whose error layout is shown while there
 * is no network. Each instance is registered with EventBus from onCreate to onDestroy; network
 * events switch between the error and success layouts and, if the fragment is marked shown, call
 * onNotNetRefresh. An argument Bundle is kept across saved state and read through the param
 * helpers. Flags for first resume, visibility hints and preparation drive onShow, onHide and
 * onFirstShow.
 */
package com.tallavia.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.tallavia.android.AppContext;
import com.widget.lib.activity.BaseActivity;
import com.widget.lib.dialog.LoadingDialog;
import com.widget.lib.utils.AppNetwork;
import com.widget.lib.widget.loadsir.callback.ErrorCallback;
import com.widget.lib.widget.loadsir.core.LoadService;
import com.widget.lib.widget.loadsir.core.LoadSir;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基类-Fragment
 *
 */
public class BaseFragment extends Fragment {

    private static final String PARAM_BASEFRAGMENT_STATE = "basefragment_state";

    /**
     * Set in both onAttach overloads; the host must be a BaseActivity or the cast throws
     * ClassCastException.
     */
    protected BaseActivity mActivity;
    private LoadingDialog loadingDialog;
    protected Bundle mBundle;
    protected View mRoot;
    public LoadService mLoadService;

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    public boolean hasParam(String key) {
        return mBundle != null && mBundle.containsKey(key);
    }

    /**
     * Returns null when there is no bundle or no such key; the value is cast unchecked to the
     * caller's type, so a mismatch fails at the caller's assignment.
     */
    public <T> T getParam(String key) {
        if (mBundle != null && mBundle.containsKey(key))
            return (T) mBundle.get(key);
        return null;
    }

    public boolean removeParam(String key) {
        if (mBundle != null && mBundle.containsKey(key)) {
            mBundle.remove(key);
            return true;
        }
        return false;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration never fails for lack of subscriber methods because onEvent below is
        // annotated @Subscribe; subclasses add their own handlers.
        EventBus.getDefault().register(this);
        // Saved state takes priority; arguments are used only when nothing was saved, so
        // removeParam changes survive recreation.
        if (savedInstanceState != null)
            mBundle = savedInstanceState.getBundle(PARAM_BASEFRAGMENT_STATE);
        if (mBundle == null)
            mBundle = getArguments();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0, the default, falls back to Fragment's own view creation and skips
        // binding and the load service.
        if (getLayoutResId() != 0) {
            mRoot = inflater.inflate(getLayoutResId(), container, false);
            // Binding happens before setLoaderService so overrides can rely on mRoot and the bound
            // views.
            ButterKnife.bind(this, mRoot);
            //注册加载状态布局
            setLoaderService();
            //无网络时显示错误布局
            if (!AppNetwork.get().hasNetwork() && mLoadService != null) {
                mLoadService.showCallback(ErrorCallback.class);
            }
            // When a service is registered, the returned view is LoadSir's load layout wrapping
            // mRoot rather than mRoot itself.
            if (mLoadService != null) {
                return mLoadService.getLoadLayout();
            }
            return mRoot;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }


    @Subscribe
    public void onEvent(AppNetwork.NetworkEvent event) {
        checkNetState();
    }


    //Fragment在创建时在setLoaderService方法中实现自定义布局
    public void setLoaderService() {//该方法必须在mRoot赋值后调用
        mLoadService = LoadSir.getDefault().register(mRoot);
    }


    public void onNotNetRefresh() {
        //网络恢复后在这里面执行网络请求
    }


    //网络监听
    private void checkNetState() {
        boolean netWorkState = AppNetwork.get().hasNetwork();
        if (!netWorkState) {
            // Only reacts when the application's getToActivity is this fragment's activity, so
            // fragments of other activities leave their layouts alone.
            if (mLoadService != null && AppContext.getApplication().getToActivity() == mActivity) {
                mLoadService.showCallback(ErrorCallback.class);
            }
            return;
        } else {
            if (mLoadService != null && AppContext.getApplication().getToActivity() == mActivity) {
                // onNotNetRefresh runs only while isShow is true, before the success layout
                // replaces the error one.
                if (isShow) {
                    onNotNetRefresh();
                }
                mLoadService.showSuccess();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the param bundle under PARAM_BASEFRAGMENT_STATE so onCreate can restore it.
        if (mBundle != null)
            outState.putBundle(PARAM_BASEFRAGMENT_STATE, mBundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (BaseActivity) activity;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    boolean isShow;

    public void onHide() {
        isShow = false;
    }

    public void onShow() {
        isShow = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume is skipped; later resumes mark the fragment shown only if its
        // user-visible hint is set.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onHide();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first true hint calls initPrepare and later ones call onShow; the first false hint
        // calls onFirstUserInvisible and later ones onHide.
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onShow();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onHide();
            }
        }
    }

    public void onFirstShow() {
        isShow = true;
    }

    public void onFirstUserInvisible() {

    }

    /**
     * The first call only sets isPrepared; each later call, whether from onActivityCreated or the
     * first visible hint, triggers onFirstShow.
     */
    public synchronized void initPrepare() {
        if (isPrepared) {
            onFirstShow();
        } else {
            isPrepared = true;
        }
    }

    // 是否已被初始化
    private boolean isPrepared;
    // 标记是否是第一次执行，配合isFirstVisible使用
    private boolean isFirstResume = true;
    // 标记是否是第一个可见的
    private boolean isFirstVisible = true;
    // 标记是否是第一不可见的
    private boolean isFirstInvisible = true;

    /**
     * 不带参数的启动
     *
     * @param intent
     */
    public void startActivity(Class<?> intent) {
        this.startActivity(new Intent(this.getActivity(), intent));
    }


    /**
     * 带参数的启动
     *
     * @param intent
     * @param bundle
     */
    public void startActivity(Class<?> intent, Bundle bundle) {
        Intent i = new Intent(this.getActivity(), intent);
        if (bundle != null)
            i.putExtras(bundle);
        startActivity(i);
    }

    /**
     * 带参数的startActivityForResult启动
     *
     * @param intent
     * @param code
     */
    public void startActivityForResult(Class<?> intent, Bundle bundle, int code) {
        Intent i = new Intent(this.getActivity(), intent);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivityForResult(i, code);
    }

    public void showDialog(String msg) {
        // The message is applied only when the dialog is created, so later calls keep the first
        // text; the dialog is made non-cancelable each time it is shown.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMsgText(msg);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    public void cancelDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    public int getLayoutResId() {
        return 0;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
