/*
 * Binds the payment screen's delegate to its inflated layout. bind looks up each required view by
 * id, casts it to the field's declared type and stores it in the target's package-private fields.
 * It then attaches a debounced click handler to the go-pay button that forwards to onViewClicked,
 * and reads three colour resources into int fields. unbind clears only the view fields. The colour
 * ints and the button's listener stay as they were.
 */
package com.tallavia.android.activity.changzu;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

/**
 * The type bound T lets the same binder serve ChangeZuPayDelegate and any subclass, because every
 * field and the onViewClicked method are reached through the target reference.
 */
public class ChangeZuPayDelegate$$ViewBinder<T extends ChangeZuPayDelegate> implements ButterKnife.ViewBinder<T> {
    public ChangeZuPayDelegate$$ViewBinder() {
    }

    /**
     * This must run after the delegate's root layout is inflated. Each lookup is required, so a
     * layout without any one of these ids stops binding with an error that names the field in the
     * quoted description.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent, and castView fails when the view found is
        // not a RecyclerView. The quoted text is used only in those error messages.
        target.mComboRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.combo_recycler_view, "field 'mComboRecyclerView'"), R.id.combo_recycler_view, "field 'mComboRecyclerView'");
        target.selfMoneyView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.self_money_view, "field 'selfMoneyView'"), R.id.self_money_view, "field 'selfMoneyView'");
        target.aliPayLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.alipay_layout, "field 'aliPayLayout'"), R.id.alipay_layout, "field 'aliPayLayout'");
        target.wxPayLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.weixin_layout, "field 'wxPayLayout'"), R.id.weixin_layout, "field 'wxPayLayout'");
        target.selfPayLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.selfpay_layout, "field 'selfPayLayout'"), R.id.selfpay_layout, "field 'selfPayLayout'");
        target.mNameTxv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txv_name, "field 'mNameTxv'"), R.id.txv_name, "field 'mNameTxv'");
        target.mCellphoneTxv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txv_cellphone, "field 'mCellphoneTxv'"), R.id.txv_cellphone, "field 'mCellphoneTxv'");
        target.mParkingNameTxv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txv_parking_name, "field 'mParkingNameTxv'"), R.id.txv_parking_name, "field 'mParkingNameTxv'");
        target.mPlateNoTxv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txv_plate_no, "field 'mPlateNoTxv'"), R.id.txv_plate_no, "field 'mPlateNoTxv'");
        // The two parking-name layouts differ in role. The inner one receives extra park-name rows
        // at runtime, and the parent one is what the arrow toggle shows and hides.
        target.mMoreParkingLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.parking_name_layout, "field 'mMoreParkingLayout'"), R.id.parking_name_layout, "field 'mMoreParkingLayout'");
        target.mMoreParkingParentLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.parking_name_parent_layout, "field 'mMoreParkingParentLayout'"), R.id.parking_name_parent_layout, "field 'mMoreParkingParentLayout'");
        target.mHasMoreParkingTxv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txv_has_parking_more, "field 'mHasMoreParkingTxv'"), R.id.txv_has_parking_more, "field 'mHasMoreParkingTxv'");
        target.mHasMoreParkingImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_parking_arrow, "field 'mHasMoreParkingImg'"), R.id.img_parking_arrow, "field 'mHasMoreParkingImg'");
        target.mMorePlateNoLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.plate_number_layout, "field 'mMorePlateNoLayout'"), R.id.plate_number_layout, "field 'mMorePlateNoLayout'");
        target.mMorePlateNoParentLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.plate_number_parent_layout, "field 'mMorePlateNoParentLayout'"), R.id.plate_number_parent_layout, "field 'mMorePlateNoParentLayout'");
        target.mHasMorePlateNoTxv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txv_has_plate_more, "field 'mHasMorePlateNoTxv'"), R.id.txv_has_plate_more, "field 'mHasMorePlateNoTxv'");
        target.mHasMorePlateNoImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_plate_more, "field 'mHasMorePlateNoImg'"), R.id.img_plate_more, "field 'mHasMorePlateNoImg'");
        target.mRentCountTxv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txv_long_rent_count, "field 'mRentCountTxv'"), R.id.txv_long_rent_count, "field 'mRentCountTxv'");
        target.mStartDatetimeLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.start_datetime_layout, "field 'mStartDatetimeLayout'"), R.id.start_datetime_layout, "field 'mStartDatetimeLayout'");
        target.mStartDatetimeTxv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txv_start_datetime, "field 'mStartDatetimeTxv'"), R.id.txv_start_datetime, "field 'mStartDatetimeTxv'");
        target.mEndDatetimeTxv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txv_end_datetime, "field 'mEndDatetimeTxv'"), R.id.txv_end_datetime, "field 'mEndDatetimeTxv'");
        target.mNeedPayTxv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txv_need_pay, "field 'mNeedPayTxv'"), R.id.txv_need_pay, "field 'mNeedPayTxv'");
        target.mChooseDateTimeImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_choose_datetime, "field 'mChooseDateTimeImg'"), R.id.img_choose_datetime, "field 'mChooseDateTimeImg'");
        target.mValidStartDatetimeTxv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txv_valid_start_datetime, "field 'mValidStartDatetimeTxv'"), R.id.txv_valid_start_datetime, "field 'mValidStartDatetimeTxv'");
        target.mValidEndDatetimeTxv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txv_valid_end_datetime, "field 'mValidEndDatetimeTxv'"), R.id.txv_valid_end_datetime, "field 'mValidEndDatetimeTxv'");
        // This view is looked up only to attach a listener, so no field holds it. That is why its
        // description says method rather than field, and why unbind has nothing of it to clear.
        View goPayView = (View) finder.findRequiredView(source, R.id.tv_goPay, "method 'onViewClicked'");
        // The debouncing base class suppresses rapid repeated clicks before doClick is reached.
        // onViewClicked adds its own fast-double-click check on top of this.
        goPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The call takes no arguments, so the tapped view p0 is dropped. All the state the
                // payment needs already lives on the target.
                target.onViewClicked();
            }
        });
        // The colours are resolved once here, from the context of the source being bound. The
        // target keeps these int values and does not re-read them later.
        Resources res = finder.getContext(source).getResources();
        target.color_666769 = res.getColor(R.color.color_666769);
        target.color_919397 = res.getColor(R.color.color_919397);
        target.color_FF8421 = res.getColor(R.color.color_ff8421);
    }

    /**
     * After this runs, every view field on the target is null, so any delegate code that touches
     * them, such as a late network callback, must not run after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mComboRecyclerView = null;
        target.selfMoneyView = null;
        target.aliPayLayout = null;
        target.wxPayLayout = null;
        target.selfPayLayout = null;
        target.mNameTxv = null;
        target.mCellphoneTxv = null;
        target.mParkingNameTxv = null;
        target.mPlateNoTxv = null;
        target.mMoreParkingLayout = null;
        target.mMoreParkingParentLayout = null;
        target.mHasMoreParkingTxv = null;
        target.mHasMoreParkingImg = null;
        target.mMorePlateNoLayout = null;
        target.mMorePlateNoParentLayout = null;
        target.mHasMorePlateNoTxv = null;
        target.mHasMorePlateNoImg = null;
        target.mRentCountTxv = null;
        target.mStartDatetimeLayout = null;
        target.mStartDatetimeTxv = null;
        target.mEndDatetimeTxv = null;
        target.mNeedPayTxv = null;
        target.mChooseDateTimeImg = null;
        target.mValidStartDatetimeTxv = null;
        target.mValidEndDatetimeTxv = null;
    }
}
