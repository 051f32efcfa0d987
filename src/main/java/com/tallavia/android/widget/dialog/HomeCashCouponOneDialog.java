/*
 * Shows a dialog announcing one received coupon. The constructor inflates and binds the layout and
 * wires two throttled click handlers. setCouponItem fills the amount, tip and type texts from a
 * coupon item. show widens the window and calls getNewCashCoupon. From onStart until dismiss the
 * dialog is registered on the default EventBus, and any AiEvent arriving in that span closes it.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.activity.my.CouponActivity;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.entity.HomeCashCoupon;
import com.tallavia.android.event.AiEvent;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.AlphaTextView;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

public class HomeCashCouponOneDialog extends BaseDialog {
    @Bind(R.id.iv_close)
    ImageView imgClose;
    @Bind(R.id.tv_tip)
    CSSTextView mTvTip;
    @Bind(R.id.tv_more)
    AlphaTextView mTvMore;
    @Bind(R.id.tv_money)
    CSSTextView cssContent;
    @Bind(R.id.tv_type)
    TextView tvType;

    public HomeCashCouponOneDialog(Context context) {
        super(context);
        // init runs in the constructor, so the bound views exist and setCouponItem may be called
        // before show.
        init();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registration happens on each show, so an AiEvent posted before a show is not
        // received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the registration in onStart; the next show registers again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AiEvent event) {
        // Only the arrival of an AiEvent matters here; its content is not read.
        this.dismiss();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_home_coupon_one, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        // Not cancelable, so the back key and outside touches do not close it; the close icon, the
        // more link or an AiEvent do.
        this.setCancelable(false);
        // throttleFirst passes the first click and drops any others within Constants.THROTTLE_TIME
        // milliseconds, so a double tap dismisses once.
        RxView.clicks(imgClose)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aVoid -> dismiss());
        RxView.clicks(mTvMore)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    // The dialog is dismissed first, then CouponActivity is started from the
                    // dialog's context.
                    dismiss();
                    mContext.startActivity(new Intent(mContext, CouponActivity.class));
                });
    }


    /**
     * Picks texts by category: 1 shows a plain amount, 2 a full/reduce pair, 4 a full-deduction
     * label, and any other value a discount. code is the type label, chosen by whether source is
     * 1. priceText is the part highlighted in the tip. Example: category 1 with number 10 gives
     * priceText "¥10", content "¥10" with "10" at size 22, and tip text containing "¥10".
     */
    public void setCouponItem(HomeCashCoupon.HomeCashCouponItem item) {
        String code = "";
        String priceText = "";
        switch (item.getCategory()) {
            case 1:
                priceText = String.format("¥%1s", item.getNumber());
                code = item.getSource() == 1 ? "代金券" : "商家券";
                // "%1s" only pads to width 1, so this is just the number's string form. The same
                // string goes to setTextArrSize so that exact substring is enlarged.
                String number = String.format("%1s", item.getNumber());
                cssContent.setText(String.format("¥%1s", number));
                cssContent.setTextArrSize(number, 22);
                break;
            case 2:
                // For this category the tip shows the reduce amount, not the threshold.
                priceText = String.format("¥%1s", Utils.getMoneys(item.getReduce()));
                code = item.getSource() == 1 ? "满减券" : "商家券";
                String full = Utils.getMoneys(item.getFull());
                String reduce = Utils.getMoneys(item.getReduce());
                cssContent.setText(String.format("满¥%1$s减¥%2$s", full, reduce));
                cssContent.setTextArrSize(full, 22);
                cssContent.setTextArrSize(reduce, 22);
                break;
            case 4:
                priceText = "免费";
                code = item.getSource() == 1 ? "停车券" : "商家券";
                cssContent.setText("全额抵扣券");
                cssContent.setTextSize(20);
                break;
            default:
                code = item.getSource() == 1 ? "折扣券" : "商家券";
                // DecimalFormat.getInstance uses the default locale, so 8.5 may appear as "8.5" or
                // "8,5". The same string is embedded and enlarged, so the two always match.
                String discount = DecimalFormat.getInstance().format(item.getDiscount());
                priceText = String.format("%1s折", discount);
                cssContent.setText(priceText);
                cssContent.setTextArrSize(discount, 22);
                break;
        }
        // tip contains priceText verbatim, which lets setTextArrColor below find and colour that
        // substring.
        String tip = String.format("成功领取%1s停车券", priceText);
        mTvTip.setText(tip);
        mTvTip.setTextArrColor(priceText, Res.getColor(R.color.color_FF3A3D));
        tvType.setText(code);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Set after super.show(). Width is screen width minus Res.dp2px(30); if that returns 90, a
        // 1080px screen gives 990px.
        params.width = Res.getScreenX() - Res.dp2px(30);
        window.setAttributes(params);
        // Every show issues this request with the argument "change".
        UserImpl.get().getNewCashCoupon("change", new OnLoadDataListener<HomeCashCoupon>() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onSuccess(HomeCashCoupon coupon) {

            }
        });
    }
}
