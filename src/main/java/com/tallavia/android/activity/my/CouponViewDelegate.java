/*
 * Shows the user's coupon list and lets them redeem an exchange code. initWidget wires a
 * LoadingListLayout on the root view to an adapter and to a presenter over a list model, with the
 * adapter and the layout sharing mListData, and opens the detail screen with the tapped item.
 * exchange checks login and input and disables the field while the request runs. After a
 * successful redemption it shows a dialog whose callbacks reload the list.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.adapter.CouponAdapter;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.CouponEntity;
import com.tallavia.android.listener.interfaceiml.CallbackInterfaceImpl;
import com.tallavia.android.model.CouponListModel;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.widget.ExchangeSuccessDialog;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.event.LoginCheckEvent;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.LoadingListLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CouponViewDelegate extends ViewDelegate {

    @Bind(R.id.edt_exchange)
    EditText edtExchange;

    private LoadingListLayout<CouponEntity.CouponEntityItem> mLayout;
    private CouponAdapter mAdapter;
    private BaseListPresent mListPresent;
    private CouponListModel mListModel;
    private ArrayList<CouponEntity.CouponEntityItem> mListData = new ArrayList<>();
    private ExchangeSuccessDialog dialog;

    @Override
    public void initWidget() {
        super.initWidget();
        mAdapter = new CouponAdapter(mListData);
        mListModel = new CouponListModel();
        mListPresent = new BaseListPresent(mListModel);
        mLayout = new LoadingListLayout<>(rootView);
        mLayout.addItemDecoration(new DividerItemDecoration(getActivity(), Res.dp2px(20),
                R.color.color_FFFFFF, true));
        mLayout.setData(mListData);
        mLayout.setOnlyOnePage(false);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);
        mLayout.setEmptyImage(R.mipmap.icon_empty_voucher);
        mLayout.setEmptyText("您当前没有优惠券");
        mLayout.init();
        mLayout.setmRefreshLayoutBackgroundColor(Res.getColor(R.color.color_FFFFFF));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The item is stored under "data", the key CouponDetailDelegate reads back and casts
            // to CouponEntityItem.
            bundle.putSerializable("data", mAdapter.getItem(position));
            getActivity().startActivity(CouponDetailActivity.class, bundle);
        });

    }

    @OnClick(R.id.but_exchange)
    public void onClick(View view) {
        exchange();
    }

    private void exchange() {
        // The analytics event is logged on every tap, before the login and empty-input checks.
        MobclickAgent.onEvent(getActivity(), "000010000001");
        if (!CacheManager.getInstance().isLogin()) {
            // When not logged in, a LoginCheckEvent is posted on the default EventBus and no
            // request is made.
            EventBus.getDefault().post(new LoginCheckEvent(0));
            return;
        }
        // Surrounding whitespace is trimmed, so a code made only of spaces counts as empty.
        String code = edtExchange.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Tip.show(getActivity(), "请输入兑换码");
            return;
        }
        // The field is disabled for the request and re-enabled in both callbacks. A success
        // without user cash data still re-enables and clears the field but shows no dialog.
        edtExchange.setEnabled(false);
        UserImpl.get().appExchange(code, new OnLoadDataListener<CouponEntity>() {
            @Override
            public void onSuccess(CouponEntity data) {
                edtExchange.setEnabled(true);
                edtExchange.setText("");
                if (data != null && data.getAppUserCash() != null) {
                    // Both dialog callbacks reload the list, whichever one the dialog fires.
                    dialog = new ExchangeSuccessDialog(getActivity(), data.getAppUserCash(), new CallbackInterfaceImpl() {
                        @Override
                        public void onCallbackModel(Object o) {
                            mLayout.loadData();
                        }

                        @Override
                        public void onCallbackModel2(Object o) {
                            mLayout.loadData();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onFailure(String msg) {
                edtExchange.setEnabled(true);
                Tip.show(getActivity(), msg);
            }
        });
    }

    @Override
    public void onNotNetRefresh() {
        mLayout.loadData();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_coupon;
    }

}
