/*
 * Lists coupons that can be bought with points, in a single page, and handles exchanging them.
 * Tapping a row opens CouponDetailActivity with that coupon. Tapping a child view checks the
 * cached user score, asks for confirmation and calls UserImpl.exchangeCoupon. On success,
 * getUserAccount lowers the cached score by the coupon's price, posts IntegralExchangeEvent so
 * that listeners such as the points detail list reload, and fetches this list again.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.tallavia.android.R;
import com.tallavia.android.adapter.ExchangeCouponAdapter;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.CouponEntity;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.event.IntegralExchangeEvent;
import com.tallavia.android.model.ExchangeCouponModel;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.Utils;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.listener.SimpleClickListener;
import com.widget.lib.dialog.MyAlertDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.LoadingListLayout;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class IntegralExchangeViewDelegate extends ViewDelegate {

    /**
     * Shared by the adapter and the layout, so changes to it show in both.
     */
    private ArrayList<CouponEntity.CouponEntityItem> mListData = new ArrayList<>();
    private ExchangeCouponAdapter mAdapter;
    private ExchangeCouponModel mListModel;
    private LoadingListLayout<CouponEntity.CouponEntityItem> mLayout;
    private BaseListPresent mListPresent;

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_integral_exchange;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mAdapter = new ExchangeCouponAdapter(mListData);
        mListModel = new ExchangeCouponModel();
        mListPresent = new BaseListPresent(mListModel);
        mLayout = new LoadingListLayout<>(rootView);
        mLayout.addItemDecoration(new DividerItemDecoration(getActivity(), Res.dp2px(6), R.color.app_new_default_bg));
        mLayout.setData(mListData);
        mLayout.setOnlyOnePage(true);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);
        mLayout.setEmptyText("暂无可兑换商品");
        mLayout.init();
        mLayout.getRecyclerView().addOnItemTouchListener(new SimpleClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The coupon is passed under the key "data"; the cast fails at runtime unless the
                // item type is Serializable.
                bundle.putSerializable("data", (Serializable) mAdapter.getItem(position));
                getActivity().startActivity(CouponDetailActivity.class, bundle);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Compares the cached score with the coupon price. With 200 points and a 300-point
                // coupon, the tip shows and no dialog opens; with 500 points, the dialog follows.
                if (CacheManager.getInstance().getUserInfo().getScore() < mAdapter.getItem(position).getScore()) {
                    Tip.show(getActivity(), "积分不足");
                    return;
                }

                MyAlertDialog dialog = new MyAlertDialog(getActivity());
                // Taps outside the dialog do not cancel it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitle("积分兑换");
                dialog.setMessage("确认用积分兑换优惠券?");
                dialog.setMessageGravity(Gravity.CENTER_VERTICAL);
                dialog.setPositiveButton(R.string.confirm, new MyAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(MyAlertDialog dialog) {
                        // The request is sent with the id of the coupon at the tapped position.
                        UserImpl.get().exchangeCoupon(mAdapter.getItem(position).getId(), new OnLoadDataListener<Void>() {

                            @Override
                            public void onSuccess(Void data) {
                                // The price is read again from the adapter at the same position
                                // when the reply arrives.
                                getUserAccount(mAdapter.getItem(position).getScore());
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                // The server's errorMsg is not shown, so every failure gives the
                                // same tip.
                                Tip.show(getActivity(), "兑换失败");
                            }
                        });

                    }
                });
                dialog.setNegativeButton(R.string.cancel, new MyAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(MyAlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }

            // Long presses on rows and on child views do nothing.
            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }


        });

    }

    /**
     * 数据更新
     */
    public void notifyDataSetChanged() {
        // Redraws the rows from mListData as it stands, without sending a new request.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 积分变更
     */
    private void getUserAccount(int amount) {
        // Deducts the points locally rather than fetching the account. With 500 cached points and
        // an amount of 300, the cached score becomes 200 and is stored back before other screens
        // are told.
        UserInfo userInfos = CacheManager.getInstance().getUserInfo();
        userInfos.setScore(userInfos.getScore() - amount);
        CacheManager.getInstance().setUserInfo(userInfos);
        // IntegralDetailDelegate reloads its list when it receives this event.
        EventBus.getDefault().post(new IntegralExchangeEvent());
        // Fetches the coupon list again so that the rows show the new state.
        mLayout.loadData();
    }


}
