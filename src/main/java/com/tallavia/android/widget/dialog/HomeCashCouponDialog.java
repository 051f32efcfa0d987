/*
 * Lists several received parking coupons in a dialog that cannot be cancelled. setData sums the
 * item counts into the tip text and gives the adapter a copy of the list. The dialog is registered
 * on the default EventBus between onStart and onStop, and an AiEvent posted in that time dismisses
 * it. show resizes the window and calls UserImpl.getNewCashCoupon with "change". The close button
 * and the "more" button both dismiss; "more" also opens CouponActivity.
 */
package com.tallavia.android.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.activity.my.CouponActivity;
import com.tallavia.android.adapter.ticket.ActivityTicketAdapter;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.entity.HomeCashCoupon;
import com.tallavia.android.event.AiEvent;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页一次领到多张券时的弹窗：列出各券（ActivityTicketAdapter），“查看更多”打开我的优惠券。
 * 与单张券的 HomeCashCouponOneDialog 一样，显示时告知服务端已提示，显示期间语音助手唤起（AiEvent）即关闭。
 */
public class HomeCashCouponDialog extends BaseDialog {

    private final TextView tvTip;
    private final ActivityTicketAdapter mAdapter;

    public HomeCashCouponDialog(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_home_coupon, null, false);
        setContentView(view);
        // Back presses and outside touches do not close the dialog. Only the close button, the
        // "more" button or an AiEvent closes it.
        setCancelable(false);
        tvTip = view.findViewById(R.id.tv_tip);
        RecyclerView recyclerView = view.findViewById(R.id.rv_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new ActivityTicketAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_more).setOnClickListener(v -> {
            dismiss();
            mContext.startActivity(new Intent(mContext, CouponActivity.class));
        });
    }

    public void setData(List<HomeCashCoupon.HomeCashCouponItem> list) {
        // The total adds each item's getCnt, not the number of items. For example, items with
        // counts 2 and 3 give 5.
        int count = 0;
        for (HomeCashCoupon.HomeCashCouponItem item : list) {
            count += item.getCnt();
        }
        // %1s is a string conversion with a minimum width of 1, so the int count prints as its
        // plain decimal digits, for example 5.
        tvTip.setText(String.format("成功领取%1s张停车券", count));
        // A new ArrayList is passed, so later changes to the caller's list do not change the
        // adapter's rows.
        mAdapter.setNewData(new ArrayList<>(list));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop. EventBus throws if the same subscriber registers
        // twice, and this pairing avoids that.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AiEvent event) {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen width minus 30 dp.
        params.width = Res.getScreenX() - Res.dp2px(30);
        window.setAttributes(params);
        // Tells the server with type "change". Both callbacks are empty, so the result is ignored.
        UserImpl.get().getNewCashCoupon("change", new OnLoadDataListener<HomeCashCoupon>() {
            @Override
            public void onSuccess(HomeCashCoupon coupon) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }
}
