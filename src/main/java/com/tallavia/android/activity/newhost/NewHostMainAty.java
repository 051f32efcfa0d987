/*
 * Runs the main map screen, whose view is NewHostMainViewDelegate and whose presenter is a
 * NewHotMainMapPresenter. Each onResume reloads the view data, then either schedules the search
 * animation (first time) or resumes it, and posts the checkCoupon task after one second. That task
 * refreshes user info if the drawer is open and runs an app update check. When there is no new
 * version, the check's callback shows an advert dialog the first time and coupon dialogs
 * afterwards. Back must be pressed twice within two seconds to exit, and onDestroy tears down
 * shared helpers.
 */
package com.tallavia.android.activity.newhost;

import android.os.Bundle;
import android.view.Gravity;

import com.tallavia.android.AppContext;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.activity.PresenterOnWidthActivity;
import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.entity.AdvertInfo;
import com.tallavia.android.entity.HomeCashCoupon;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.manager.AppUpdateManager;
import com.tallavia.android.manager.LoginDialogManager;
import com.tallavia.android.manager.LoginOutDialogManager;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.widget.dialog.AdvertDailog;
import com.tallavia.android.widget.dialog.HomeCashCouponDialog;
import com.tallavia.android.widget.dialog.HomeCashCouponOneDialog;
import com.example.aiuilibrary.util.AIuIUtil;
import com.example.aiuilibrary.util.MyPlayer;
import com.example.aiuilibrary.util.SoundUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.RunUtils;
import com.widget.lib.utils.Tip;

import java.util.List;

public class NewHostMainAty extends PresenterOnWidthActivity<NewHostMainViewDelegate> {

    /**
     * True until the first onResume, which is the only one that schedules the delayed start of the
     * search animation.
     */
    boolean isFirst = true;

    /**
     * Built once in the first onResume and posted again on every resume. It is held so that
     * onDestroy can remove a pending post.
     */
    private Runnable checkCoupon;
    private HomeCashCouponDialog mHomeCashCouponDialog;
    private HomeCashCouponOneDialog couponOneDialog;
    /**
     * Created once and reused, so every update check is passed the same callback object.
     */
    private AppUpdateManager.CheckResult mCheckResult;
    /**
     * Set once the advert step has run in this activity; later checks go straight to coupons.
     */
    private boolean isOpenAdvert;

    @Override
    public void setLoaderService() {

    }

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[]{new NewHotMainMapPresenter()};
    }

    @Override
    protected Class<NewHostMainViewDelegate> getDelegateClass() {
        return NewHostMainViewDelegate.class;
    }

    @Override
    public void statusBarColor() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.05f).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewDelegate.mMapVoiceViewHelper.pauseSearchAnimation();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart sets this AIuIUtil stop flag to true. onStop sets it back to false 200 ms
        // after stopping.
        AIuIUtil.getInstance().setsSTOP(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        viewDelegate.mMapVoiceViewHelper.closeVoiceUI();
        RunUtils.runOnUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                AIuIUtil.getInstance().setsSTOP(false);
            }
        }, 200);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Detail data reloads on every resume, not just the first one.
        viewDelegate.loadDetailData();
        if (isFirst) {
            isFirst = false;
            // On the first resume the search animation starts 3000 ms later. Later resumes only
            // resume the animation that onPause paused.
            viewDelegate.mImgAtUiRunnable = new Runnable() {
                @Override
                public void run() {
                    viewDelegate.mMapVoiceViewHelper.startSearchAnimation(true);
                }
            };
            RunUtils.runOnUIThreadDelayed(viewDelegate.mImgAtUiRunnable, 3000);
        } else {
            viewDelegate.mMapVoiceViewHelper.resumeSearchAnimation();
        }

        if (checkCoupon == null) {
            checkCoupon = new Runnable() {
                @Override
                public void run() {
                    // User info is reloaded only while the start-side drawer is open.
                    if (viewDelegate.mDrawerLayout.isDrawerOpen(Gravity.START)) {
                        loadUserInfo();
                    }

                    if (mCheckResult == null) {
                        mCheckResult = new AppUpdateManager.CheckResult() {
                            @Override
                            public void onResult(boolean hasNewVersion) {
                                // If a new version is available nothing more happens here.
                                // Otherwise the advert is offered on the first check and coupons
                                // on later ones.
                                if (!hasNewVersion) {
                                    //没有版本更新 展示广告弹框
                                    if (isOpenAdvert) {
                                        loadNewCashCoupon();//广告展示过就直接显示优惠券
                                    } else {
                                        showAdvertDialog();
                                    }

                                }
                            }
                        };
                    }
                    AppUpdateManager.get().checkAppUpdate(NewHostMainAty.this, false, mCheckResult);
                }
            };
        }
        // Posted on every resume, so returning to the screen repeats the update check and the
        // advert or coupon step.
        RunUtils.runOnUIThreadDelayed(checkCoupon, 1000);
    }

    private void showAdvertDialog() {
        // Marked before any dialog is shown, so the next check skips the advert step even when
        // there was no advert to show.
        isOpenAdvert = true;
        if (getAdvertInfo() != null) {
            AdvertDailog advertDailog = new AdvertDailog(this);
            advertDailog.setData(getAdvertInfo());
            advertDailog.show();
        } else {
            loadNewCashCoupon();
        }
    }

    private AdvertInfo getAdvertInfo() {

        // Returns the last cached entry at location 10. For locations [10, 5, 10] the scan starts
        // at index 2 and returns it at once. Returns null for an empty cache or when no entry
        // matches.
        List<AdvertInfo> advertContent = CacheManager.getInstance().getAdvertContent();
        if (NullUtils.isEmpty(advertContent)) {
            return null;
        }
        // 取位置为10的最后一条数据展示
        for (int i = advertContent.size() - 1; i >= 0; i--) {
            if (advertContent.get(i).getLocation() == 10) {
                return advertContent.get(i);
            }
        }
        return null;
    }

    public void loadUserInfo() {
        // When logged in, loginCheck refreshes the cached UserInfo before the view reads it, and a
        // failure leaves the view unchanged. When logged out, the view is refreshed from the cache
        // directly.
        if (CacheManager.getInstance().isLogin()) {
            APIManager.get().loginCheck(new OnLoadDataListener<UserInfo>() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    CacheManager.getInstance().setUserInfo(userInfo);
                    viewDelegate.setUserInfo();

                }


                @Override
                public void onFailure(String errorMessage) {
                }
            });
        } else {
            viewDelegate.setUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a checkCoupon post that is still pending, so it cannot run after teardown.
        if (checkCoupon != null)
            RunUtils.removeRunnable(checkCoupon);
        /**
         * 销毁语音对话机器人
         */
        AIuIUtil.getInstance().onDestroy();
        SoundUtils.getInstance().onDestory();

        /**
         * 销毁登录对话框的全部控制类
         */
        LoginDialogManager.chear();
        LoginOutDialogManager.chear();
        Tip.cancelAll();
        RunUtils.clear();
        MyPlayer.getInstance().release();
        // Sets the shared AppUpdateManager's result callback to null. The mCheckResult passed to
        // checkAppUpdate refers back to this activity.
        AppUpdateManager.get().setCheckResult(null);
    }

    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        // A true result means the press was already handled, so the exit logic is skipped.
        if (super.myOnBackPressed()) {
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // Exit needs two presses within 2000 ms. A press at 5000 ms shows the tip and records the
        // time, and a press at 6500 ms finishes and kills all activities. A press at 7500 ms would
        // instead record a new time. firstTime starts at 0, so the first press only shows the tip.
        if (currentTimeMillis - firstTime > 2000) {
            firstTime = currentTimeMillis;
            Tip.show(NewHostMainAty.this, "再按一次退出程序", 0);
        } else {
            super.onBackPressed();
            AppContext.getApplication().killAll();
        }
    }

    private void loadNewCashCoupon() {
        // The cached flag is set before the request so overlapping calls do not start a second
        // one. It is cleared on failure and when coupons come back.
        if (CacheManager.getInstance().isLogin() && !CacheManager.getInstance().isLoadNewCashCoupon()) {
            CacheManager.getInstance().setLoadNewCashCoupon(true);
            UserImpl.get().getNewCashCoupon("search", new OnLoadDataListener<HomeCashCoupon>() {
                @Override
                public void onSuccess(HomeCashCoupon homeCashCoupon) {
                    if (NullUtils.isNotEmpty(homeCashCoupon.getList())) {
                        CacheManager.getInstance().setLoadNewCashCoupon(false);
                        List<HomeCashCoupon.HomeCashCouponItem> list = homeCashCoupon.getList();
                        // More than one coupon uses the list dialog, and exactly one uses the
                        // single-coupon dialog. Each dialog is created once, refilled with new
                        // data and shown only if it is not already showing.
                        if (list.size() > 1) {
                            if (mHomeCashCouponDialog == null) {
                                mHomeCashCouponDialog = new HomeCashCouponDialog(NewHostMainAty.this);
                            }

                            mHomeCashCouponDialog.setData(list);
                            if (!mHomeCashCouponDialog.isShowing())
                                mHomeCashCouponDialog.show();
                        } else {
                            if (couponOneDialog == null) {
                                couponOneDialog = new HomeCashCouponOneDialog(NewHostMainAty.this);
                            }
                            couponOneDialog.setCouponItem(list.get(0));
                            if (!couponOneDialog.isShowing())
                                couponOneDialog.show();
                        }
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    CacheManager.getInstance().setLoadNewCashCoupon(false);
                }
            });
        }
    }


}
