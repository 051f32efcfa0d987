/*
 * Shows the signed-in user's balance, coupon count and points from the cached user info. Pulling
 * down on the scroll view fetches the account from the server, replaces the cache and redraws the
 * labels. Tapping one of the three rows opens that row's detail screen. The cache is the only
 * source for the displayed values, and updateUI assumes it already holds a user.
 */
package com.tallavia.android.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.Utils;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.OverScrollView;

public class WalletViewDelegate extends ViewDelegate {


    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.ll_blance)
    LinearLayout mLlBlance;
    @Bind(R.id.tv_coupon)
    TextView mTvCoupon;
    @Bind(R.id.ll_coupon)
    LinearLayout mLlCoupon;
    @Bind(R.id.tv_jf)
    TextView mTvJf;
    @Bind(R.id.ll_jf)
    LinearLayout mLlJf;
    @Bind(R.id.scrollview)
    OverScrollView mScrollview;

    @Override
    public void initWidget() {
        super.initWidget();
        // Fills the labels from the cache at once, so the last known values show before any
        // network refresh.
        updateUI();
        // Only the header (pull-down) direction reloads; the footer callback does nothing.
        mScrollview.setOverScrollListener(new OverScrollView.OverScrollListener() {
            @Override
            public void headerScroll() {
                getUserAccount();
            }

            @Override
            public void footerScroll() {

            }
        });
    }

    public void updateUI(){
        // The money value is cast to int before formatting, so any fractional part is dropped
        // before Utils.getMoney sees it.
        mTvMoney.setText(Utils.getMoney((int) CacheManager.getInstance().getUserInfo().getMoney()));
        mTvCoupon.setText(CacheManager.getInstance().getUserInfo().getCash()+"");
        mTvJf.setText(CacheManager.getInstance().getUserInfo().getScore()+"");
    }

    //获取用户账户信息
    public void getUserAccount() {
        APIManager.get().loginCheck(new OnLoadDataListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                // A null result leaves both the cache and the labels unchanged.
                if (info != null) {
                    CacheManager.getInstance().setUserInfo(info);
                    updateUI();
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure the cached values stay on screen and only a short tip is shown.
                Tip.show(getActivity(), "获取数据失败");
            }
        });
    }



    @OnClick({R.id.ll_blance, R.id.ll_coupon, R.id.ll_jf})
    public void onClick(View v) {
        // This is a second guard on top of the binder's debounce: a quick repeat tap returns
        // without opening a screen.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        Intent intent;
        // Each bound row opens its own activity; any other ID matches no case and nothing happens.
        switch (v.getId()){
            case R.id.ll_blance:
                intent = new Intent(getActivity() , BalanceActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_coupon:
                intent = new Intent(getActivity() , CouponActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_jf:
                intent = new Intent(getActivity() , IntegralActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_wallet;
    }
}
