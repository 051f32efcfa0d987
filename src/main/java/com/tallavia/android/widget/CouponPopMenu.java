/*
 * Bottom dialog that lists the coupons usable for one order and records which one is chosen. The
 * constructor inflates the layout and init wires the views, then requests the list for the order
 * number and price at once. getData fills mList, preselects the first coupon and sizes the list
 * area; tapping a coupon, or the "not use" row, updates the choose flags and dismisses.
 * getCouponChoose then reads the chosen coupon from mList.
 */
package com.tallavia.android.widget;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.activity.my.CouponDetailActivity;
import com.tallavia.android.adapter.CouponOrderChooseAdapter;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.entity.CouponEntity;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.dialog.FormBotomDialogBuilder;
import com.widget.lib.activity.BaseActivity;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.listener.SimpleClickListener;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.view.DividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Des 优惠券弹框
 */
@Deprecated
public class CouponPopMenu extends FormBotomDialogBuilder {
    private CheckBox mCBNotChoose;
    private LinearLayout mllEmpty;
    private RecyclerView mRecyclerView;
    private CouponOrderChooseAdapter mAdapter;
    private RelativeLayout mNotUse;
    private ArrayList<CouponEntity.CouponEntityItem> mList;
    private View mView;
    private LoadFinishListener mFinishListener;
    private Activity mActivity;
    /**
     * Sent with orderNo to the coupon request in getData.
     */
    private Long mOrderPrice;
    private String orderNo;
    private TextView tv_title;
    private LinearLayout mLlData;

    public CouponPopMenu(Activity context, Long price, String orderNo) {
        super(context);
        this.mActivity = context;
        this.orderNo = orderNo;
        this.mOrderPrice = price;
        mView = LayoutInflater.from(context).inflate(R.layout.layout_coupon_view, null, false);
        setFB_AddCustomView(mView);
        init();
    }

    private void init() {

        mNotUse = (RelativeLayout) mView.findViewById(R.id.rv_not_use);
        mCBNotChoose = (CheckBox) mView.findViewById(R.id.cb_choose);
        mllEmpty = (LinearLayout) mView.findViewById(R.id.ll_empty);
        mLlData = (LinearLayout) mView.findViewById(R.id.ll_data);
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        mNotUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without coupons there is nothing to deselect, so the row only closes the dialog.
                if (NullUtils.isEmpty(mList)) {
                    dismiss();
                    return;
                }
                // Acts as a toggle: selecting the row clears every coupon's choose flag so
                // getCouponChoose returns null, while deselecting it leaves the flags unchanged.
                if (mCBNotChoose.isSelected()) {
                    mCBNotChoose.setSelected(false);
                } else {
                    mCBNotChoose.setSelected(true);
                    for (CouponEntity.CouponEntityItem entityItem : mList) {
                        entityItem.setChoose(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                dismiss();
            }
        });
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, Res.dp2px(10), R.color.app_new_default_bg));
        mRecyclerView.setHasFixedSize(true);
        mList = new ArrayList<>();
        mAdapter = new CouponOrderChooseAdapter(mList);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (CouponEntity.CouponEntityItem entityItem : mList) {
                    // The identity comparison marks exactly the tapped entry as chosen and clears
                    // all the others.
                    entityItem.setChoose(mList.get(position) == entityItem);
                }
                mAdapter.notifyDataSetChanged();
                mCBNotChoose.setSelected(false);
                dismiss();
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a quick second tap so the detail screen opens only once.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Bundle mBundle = new Bundle();
                // The host must be a BaseActivity and the item must be Serializable, or these
                // casts throw.
                mBundle.putSerializable("data", (Serializable) mAdapter.getItem(position));
                ((BaseActivity) mActivity).startActivity(CouponDetailActivity.class, mBundle);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mRecyclerView.setAdapter(mAdapter);

        getData();
    }

    public void getData() {
        UserImpl.get().getCashListWhenPay(orderNo, mOrderPrice, new OnLoadDataListener<CouponEntity>() {
            @Override
            public void onSuccess(CouponEntity couponEntity) {
                // Empty result: clear the list, show the empty view and let the data area wrap its
                // content.
                if (NullUtils.isEmpty(couponEntity.getCashList())) {
                    mList.clear();
                    if (mFinishListener != null)
                        mFinishListener.loadResult();
                    mllEmpty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    tv_title.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = mLlData.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mLlData.setLayoutParams(layoutParams);
                    return;
                }
                tv_title.setVisibility(View.VISIBLE);
                mllEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mList.clear();
                mCBNotChoose.setSelected(false);
                mList.addAll(couponEntity.getCashList());
                ViewGroup.LayoutParams layoutParams = mLlData.getLayoutParams();
                // One coupon gives 190dp and two give 270dp; three or more are fixed at 330dp and
                // the list scrolls.
                if (couponEntity.getCashList().size() >= 3)
                    layoutParams.height = Res.dp2px(330);
                else
                    layoutParams.height = Res.dp2px(110 + couponEntity.getCashList().size() * 80);
                mLlData.setLayoutParams(layoutParams);
                for (int i = 0; i < mList.size(); i++) {
                    // The first coupon starts preselected, and the "not use" row was cleared
                    // above.
                    mList.get(i).setChoose(i == 0 ? true : false);
                }
                mAdapter.notifyDataSetChanged();
                if (mFinishListener != null)
                    mFinishListener.loadResult();
            }

            @Override
            public void onFailure(String message) {
                // On failure the list and the views keep their previous state; only the listener
                // is told that loading ended.
                if (mFinishListener != null)
                    mFinishListener.loadResult();
            }
        });
    }

    /**
     * Returns the first chosen coupon, or null when "not use" cleared all flags or the list is
     * empty.
     */
    public CouponEntity.CouponEntityItem getCouponChoose() {
        for (CouponEntity.CouponEntityItem entityItem : mList) {
            if (entityItem.isChoose())
                return entityItem;
        }
        return null;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    public interface LoadFinishListener {
        void loadResult();
    }
}
