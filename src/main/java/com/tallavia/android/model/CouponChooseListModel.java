/*
 * Loads the coupons usable for one order and marks which one is selected according to the shared
 * ChooseCouponEvent. It also decides whether the noChoose view is shown. The event's choose type
 * and selected coupon are updated in place, so a later reload can restore the same selection.
 */
package com.tallavia.android.model;

import android.view.View;

import cn.hutool.core.util.ArrayUtil;

import com.tallavia.android.api.UserImpl;
import com.tallavia.android.entity.CouponEntity;
import com.tallavia.android.event.ChooseCouponEvent;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

public class CouponChooseListModel extends BaseModel {
    /**
     * Both screen and model read and change this event, and its order number and price drive the
     * request.
     */
    private ChooseCouponEvent mEvent;
    private View noChoose;

    public CouponChooseListModel(ChooseCouponEvent event, View noChoose) {
        mEvent = event;
        this.noChoose = noChoose;
    }

    public ChooseCouponEvent getEvent() {
        return mEvent;
    }

    @Override
    public void loadData(int pageIndex, final OnLoadDataListener listener) {
        super.loadData(pageIndex, listener);
        UserImpl.get().getCashListWhenPay(mEvent.getOrderNo(), mEvent.getOrderPrice(), new OnLoadDataListener<CouponEntity>() {
            @Override
            public void onSuccess(CouponEntity data) {
                // The selection logic runs only when the returned coupon list passes hutool's
                // non-empty check.
                if (ArrayUtil.isAllNotEmpty(data.getCashList())) {
                    switch (mEvent.getChooseType()) {
                        // The first load selects coupon 0 and switches the type to 0. For example,
                        // with coupons A and B, A is marked and stored, so the next reload takes
                        // case 0 and restores A.
                        case -2://默认选中第一张
                            data.getCashList().get(0).setChoose(true);
                            mEvent.setChooseType(0);
                            mEvent.setSelectCoupon(data.getCashList().get(0));
                            break;
                        // Coupons are matched by id. If the stored coupon is no longer in the
                        // list, none is marked. With no stored coupon, the first one is only
                        // marked, and the event is left unchanged. Any other choose type marks
                        // nothing.
                        case 0://恢复之前选中的
                            if (mEvent.getSelectCoupon() != null) {
                                for (CouponEntity.CouponEntityItem item : data.getCashList()) {
                                    item.setChoose(item.getId().equals(mEvent.getSelectCoupon().getId()));
                                }
                            } else {
                                data.getCashList().get(0).setChoose(true);
                            }
                            break;
                    }
                    // When coupons exist, noChoose is always made visible.
                    noChoose.setVisibility(View.VISIBLE);
                } else {
                    // With no coupons, noChoose is shown only if the event carries a positive
                    // discount. Otherwise its visibility is left as it was.
                    if (mEvent.getDiscountAmount() > 0) {
                        noChoose.setVisibility(View.VISIBLE);
                    }
                    // A type-0 selection is reset to -2 with no coupon, so the next load with
                    // coupons selects the first one again.
                    if (mEvent.getChooseType() == 0) {
                        mEvent.setChooseType(-2);
                        mEvent.setSelectCoupon(null);
                    }
                }
                listener.onSuccess(data.getCashList());
            }

            @Override
            public void onFailure(String errorMessage) {
                // On failure the view is hidden and a type-0 selection is reset, as in the empty
                // case.
                noChoose.setVisibility(View.GONE);
                if (mEvent.getChooseType() == 0) {
                    mEvent.setChooseType(-2);
                    mEvent.setSelectCoupon(null);
                }
                listener.onFailure(errorMessage);
            }
        });
    }
}
