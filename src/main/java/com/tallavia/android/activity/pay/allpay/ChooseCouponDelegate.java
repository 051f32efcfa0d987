/*
 * Shows a screen for choosing how an order is discounted: one coupon from a loaded list, a random
 * deduction shown as a list header, or no discount at all. It reads a ChooseCouponEvent from the
 * activity's "Object" param and hands it to a CouponChooseListModel, which feeds the list. Each
 * choice writes the selected coupon and a choose type into the model's event and then finishes the
 * activity. The event is posted on the default EventBus only in destroy, so subscribers also
 * receive it when the user leaves without choosing.
 */
package com.tallavia.android.activity.pay.allpay;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.adapter.CouponOrderChooseAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.CouponEntity;
import com.tallavia.android.event.ChooseCouponEvent;
import com.tallavia.android.model.CouponChooseListModel;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.MediumTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.LoadingListLayout;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 选择优惠
 */

public class ChooseCouponDelegate extends ViewDelegate {
    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle;
    @Bind(R.id.ll_no_choose)
    LinearLayout mLlNoChoose;

    /**
     * Codes written to the event's choose type: 0 for a coupon, 1 for the random deduction, -1
     * when the user explicitly picks no discount.
     */
    public static final int CHOOSE_COUPON = 0;
    public static final int CHOOSE_RANDOM = 1;
    public static final int CHOOSE_NOT_CHOOSE = -1;
    public static final int CHOOSE_NO_DATA = -2;
    private CouponOrderChooseAdapter mAdapter;
    private LoadingListLayout<CouponEntity.CouponEntityItem> mLayout;
    /**
     * Header row for the random deduction. It stays null when the discount amount is not positive,
     * which is why the handlers check it for null.
     */
    private View mHeader;
    private CouponChooseListModel model;

    @Override
    public void initWidget() {
        mTvTitle.setHeadTitle("选择优惠方式");
        // The event carries the current selection and the discount amount. If the param is absent,
        // event is null and the later calls on it throw.
        ChooseCouponEvent event = (ChooseCouponEvent) getActivity().getParam("Object");
        mLayout = new LoadingListLayout<>(rootView);
        // The layout's data list becomes the adapter's list. The raw cast requires that list to be
        // an ArrayList at runtime.
        mAdapter = new CouponOrderChooseAdapter((java.util.ArrayList) mLayout.getMData());
        model = new CouponChooseListModel(event, mLlNoChoose);
        mLayout.addItemDecoration(new DividerItemDecoration(getActivity(), Res.dp2px(20), R.color.color_ffffff,
                true));
        mLayout.setOnlyOnePage(true);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(new BaseListPresent<>(model));
        mLayout.setEmptyImage(R.mipmap.icon_empty_voucher);
        mLayout.setEmptyText("暂无优惠可用");
        mLayout.setEmptybackground(Res.getColor(R.color.color_ffffff));
        mLayout.init();
        mLayout.setmRefreshLayoutBackgroundColor(Res.getColor(R.color.color_ffffff));
        // Tapping a coupon makes it the only chosen item, clears the no-discount row and the
        // header, stores the coupon with CHOOSE_COUPON, and closes the screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mLlNoChoose.setSelected(false);
            if (mHeader != null) mHeader.setSelected(false);
            // Exactly one item ends up chosen. For example, with three coupons and position 1, the
            // flags become false, true, false.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setChoose(i == position);
            }
            mAdapter.notifyDataSetChanged();
            ChooseCouponEvent chooseCouponEvent = model.getEvent();
            chooseCouponEvent.setSelectCoupon(mAdapter.getData().get(position));
            chooseCouponEvent.setChooseType(CHOOSE_COUPON);
            // Nothing is posted here; the updated event goes out in destroy().
            getActivity().finish();
        });
        // The random-deduction header is added only for a positive discount amount. With zero or a
        // negative amount, the screen offers only coupons and the no-discount row.
        if (event.getDiscountAmount() > 0) {
            mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.view_choose_random_money, null, false);
            MediumTextView textView = (MediumTextView) mHeader.findViewById(R.id.tv_money);
            // The money text from Utils.getMoney follows the ¥ sign. %1s only sets a minimum width
            // of one character.
            textView.setText(String.format("随机立减 ¥%1s", Utils.getMoney(event.getDiscountAmount())));
            mAdapter.addHeaderView(mHeader);
            // Shows the header as selected when the event already holds an earlier CHOOSE_RANDOM
            // choice.
            if (event.getChooseType() == CHOOSE_RANDOM) {
                mHeader.setSelected(true);
            }
            // throttleFirst on the main thread drops further taps within Constants.THROTTLE_TIME
            // ms, so a quick double tap cannot rewrite the event or finish twice.
            RxView.clicks(mHeader)
                    .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(aVoid -> {
                        mLlNoChoose.setSelected(false);
                        for (CouponEntity.CouponEntityItem item : mAdapter.getData()) {
                            item.setChoose(false);
                        }
                        mAdapter.notifyDataSetChanged();
                        ChooseCouponEvent chooseCouponEvent = model.getEvent();
                        // Choosing the random deduction clears any coupon in the event, so the
                        // event carries only one kind of discount.
                        chooseCouponEvent.setSelectCoupon(null);
                        chooseCouponEvent.setChooseType(CHOOSE_RANDOM);
                        getActivity().finish();
                    });
        }
        // The no-discount row works with or without the header. It marks itself selected, clears
        // the header and every coupon, and records CHOOSE_NOT_CHOOSE.
        RxView.clicks(mLlNoChoose)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    mLlNoChoose.setSelected(true);
                    if (mHeader != null) mHeader.setSelected(false);
                    for (CouponEntity.CouponEntityItem item : mAdapter.getData()) {
                        item.setChoose(false);
                    }
                    mAdapter.notifyDataSetChanged();
                    ChooseCouponEvent chooseCouponEvent = model.getEvent();
                    chooseCouponEvent.setSelectCoupon(null);
                    chooseCouponEvent.setChooseType(CHOOSE_NOT_CHOOSE);
                    getActivity().finish();
                });
        // Restores an earlier explicit no-discount choice on the row.
        if (event.getChooseType() == CHOOSE_NOT_CHOOSE) {
            mLlNoChoose.setSelected(true);
        }
    }

    /**
     * 销毁时发送事件
     */
    @Override
    public void destroy() {
        // Posted on every teardown, before super.destroy(), so an unchanged event also reaches
        // subscribers when nothing was picked.
        EventBus.getDefault().post(model.getEvent());
        super.destroy();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_choose_coupon;
    }
}
