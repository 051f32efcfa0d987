/*
 * Shows the user's points balance and a single-page list of coupons that can be exchanged for
 * points. initWidget wires a LoadingListLayout to an ExchangeCouponAdapter and a BaseListPresent,
 * and installs the click handling. Tapping a child view of an item checks the cached score and
 * calls the exchange API. On success it deducts the cost from the cached UserInfo, refreshes the
 * balance, posts an IntegralExchangeEvent and reloads the list. The delegate registers with
 * EventBus in initWidget and unregisters in destroy, so both calls must happen as a pair.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.adapter.ExchangeCouponAdapter;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.CouponEntity;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.event.IntegralExchangeEvent;
import com.tallavia.android.event.WalleInfoChangeEvent;
import com.tallavia.android.listener.interfaceiml.CallbackInterfaceImpl;
import com.tallavia.android.model.ExchangeCouponModel;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.ExchangeSuccessDialog;
import com.tallavia.android.widget.HeadTitleView;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.listener.SimpleClickListener;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.LoadingListLayout;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralViewDelegate extends ViewDelegate {

    @Bind(R.id.ba_head)
    HeadTitleView headTitleView;
    @Bind(R.id.tv_integral)
    TextView tvIntegral;
    @Bind(R.id.tv_exchange_title)
    TextView exchangeTitle;

    private LoadingListLayout<CouponEntity.CouponEntityItem> mLayout;
    /**
     * This one list instance is passed both to the adapter and to mLayout.setData.
     */
    private ArrayList<CouponEntity.CouponEntityItem> mListData = new ArrayList<>();
    private BaseListPresent mListPresent;
    private ExchangeCouponAdapter mAdapter;
    private ExchangeCouponModel mListModel;


    @Override
    public void initWidget() {
        super.initWidget();
        // Paired with unregister in destroy; without it onWalleInfoChangeEvent would receive no
        // events.
        EventBus.getDefault().register(this);
        headTitleView.setRightText(Res.getColor(R.color.color_FFFFFF), 0.6f);
        headTitleView.setRightBtn("明细", view -> {
            getActivity().startActivity(IntegralDetailActivity.class, null);
        });
        // The starting balance comes from the cached user info, not a network call, and
        // getUserInfo is dereferenced directly.
        updata(CacheManager.getInstance().getUserInfo().getScore());

        mAdapter = new ExchangeCouponAdapter(mListData);
        mListModel = new ExchangeCouponModel();
        mListPresent = new BaseListPresent(mListModel);
        mLayout = new LoadingListLayout<>(rootView);
        mLayout.addItemDecoration(new DividerItemDecoration(getActivity(), Res.dp2px(20), R.color.color_FFFFFF, true));
        mLayout.setData(mListData);
        mLayout.setOnlyOnePage(true);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);
        mLayout.setEmptybackground(Res.getColor(R.color.color_FFFFFF));
        mLayout.setRecyclerBackgroundColor(Res.getColor(R.color.color_FFFFFF));
        mLayout.setEmptyText("暂无可兑换的商品");

        mLayout.init();
        mLayout.setmRefreshLayoutBackgroundColor(Res.getColor(R.color.color_FFFFFF));
        // The model's callback flag decides whether the exchange title shows; INVISIBLE, not GONE,
        // keeps the title's layout space while hidden.
        mListModel.setChangZuListModelLoadListener(isShow -> exchangeTitle.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE));

        mLayout.getRecyclerView().addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps that Utils.isFastDoubleClick flags, so a quick double tap does not
                // send two exchange requests.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // The test is a strict less-than, so a balance equal to the cost is allowed. With
                // a cost of 200, a balance of 200 proceeds, while 199 shows the
                // insufficient-points tip and sends no request.
                if (CacheManager.getInstance().getUserInfo().getScore() < mAdapter.getItem(position).getScore()) {
                    Tip.show(getActivity(), "你的积分不足");
                } else {
                    // The loading dialog is cancelled in both onSuccess and onFailure.
                    showDialog("加载中...");
                    UserImpl.get().exchangeCoupon(mAdapter.getItem(position).getId(), new OnLoadDataListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            cancelDialog();
                            // The success dialog's onCallbackModel2 callback opens the coupon
                            // screen through OpenUtils.
                            new ExchangeSuccessDialog(getActivity(), mAdapter.getItem(position), new CallbackInterfaceImpl() {

                                @Override
                                public void onCallbackModel2(Object o) {
                                    OpenUtils.openCouponActivity(getActivity());
                                }
                            }).show();

                            // Looks the item up again by the captured position to get its cost for
                            // the local deduction.
                            getUserAccount(mAdapter.getItem(position).getScore());
                        }

                        @Override
                        public void onFailure(String message) {
                            cancelDialog();
                            // The server message is discarded: a fixed failure tip is shown and
                            // the balance is left untouched.
                            Tip.show(getActivity(), "积分兑换失败");
                        }
                    });

                }

            }

            // Long clicks on items and on their child views do nothing.
            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The cast requires the item to implement Serializable; otherwise it throws
                // ClassCastException. The item travels under the key "data".
                bundle.putSerializable("data", (Serializable) mAdapter.getItem(position));
                getActivity().startActivity(CouponDetailActivity.class, bundle);
            }
        });
    }


    /**
     * Redraws the existing rows without reloading data.
     */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Applies an exchange locally instead of refetching the account. It subtracts exScore from the
     * cached score (500 − 200 leaves 300), saves and shows the result, posts
     * IntegralExchangeEvent, then reloads the list.
     */
    private void getUserAccount(int exScore) {
        UserInfo userInfo = CacheManager.getInstance().getUserInfo();
        userInfo.setScore(userInfo.getScore() - exScore);
        CacheManager.getInstance().setUserInfo(userInfo);
        updata(userInfo.getScore());
        EventBus.getDefault().post(new IntegralExchangeEvent());
        mLayout.loadData();
    }


    @Override
    public int getRootLayoutID() {
        return R.layout.activity_integeral;
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, where adapter notifications have to run; it only redraws the
     * current rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalleInfoChangeEvent(WalleInfoChangeEvent mWalleInfoChangeEvent) {

        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onNotNetRefresh() {
        mLayout.loadData();
    }


    /**
     * The null check lets this run before the views are bound or after unbind has cleared them.
     * The count is shown as plain digits.
     */
    public void updata(int integralCount) {
        if (tvIntegral != null) {
            tvIntegral.setText(integralCount + "");
        }
    }


}
