/*
 * Shows a non-cancelable dialog for a redeemed coupon, with backgrounds, colors and texts chosen
 * by the coupon's category. The constructor inflates the layout, binds the views through the
 * generated binder, wires three throttled click streams and then calls init to fill the views. The
 * item and button clicks both dismiss the dialog and pass the clicked view to the caller's
 * callback, each through its own method. The close click only dismisses and clears backgrounds.
 * show widens the window once the superclass has shown it.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.entity.CouponEntity;
import com.tallavia.android.listener.DataCallbackInterface;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.AlphaTextView;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class ExchangeSuccessDialog extends BaseDialog {

    @Bind(R.id.exchange_view)
    RelativeLayout layoutBackground;

    @Bind(R.id.item_view)
    LinearLayout itemView;

    @Bind(R.id.tv_more)
    AlphaTextView butTextView;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_tip)
    CSSTextView tvPrompt;

    @Bind(R.id.tv_type)
    TextView tvType;

    @Bind(R.id.tv_money)
    CSSTextView cssTextViewMoney;

    @Bind(R.id.tv_description)
    TextView tvDescription;

    @Bind(R.id.iv_close)
    ImageView viewClose;

    private Context mContext;

    /**
     * init reads entityItem right away, so it must not be null. The callback is only used later,
     * from the item and button clicks.
     */
    public ExchangeSuccessDialog(Context context, CouponEntity.CouponEntityItem entityItem, final DataCallbackInterface dataCallbackInterface) {
        super(context);
        mContext = context;
        // With both flags off, neither an outside touch nor the back key closes the dialog, so the
        // three click handlers below are the only ways out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exchange_success, null, false);
        // Binding has to happen before the click wiring and init, because both read the bound
        // fields.
        ButterKnife.bind(this, view);
        setContentView(view);

        // throttleFirst lets only the first click in each Constants.THROTTLE_TIME millisecond
        // window through, so a fast double tap cannot dismiss twice or fire a callback twice. The
        // close handler calls no callback and clears the three backgrounds that init set.
        RxView.clicks(viewClose).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(v -> {
            this.dismiss();
            layoutBackground.setBackgroundResource(0);
            itemView.setBackgroundResource(0);
            butTextView.setBackgroundResource(0);

        });

        RxView.clicks(itemView).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(v -> {
            this.dismiss();
            dataCallbackInterface.onCallbackModel(v);
        });

        RxView.clicks(butTextView).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(v -> {
            this.dismiss();
            dataCallbackInterface.onCallbackModel2(v);
        });
        init(entityItem);
    }

    /**
     * Each branch of the switch fills the same five resource and color locals. They are applied
     * only after the switch, so a new category needs a branch that assigns all five or the code
     * will not compile.
     */
    private void init(CouponEntity.CouponEntityItem entityItem) {
        int bgColor;
        int bgViewColor;
        int itemViewColor;
        int titleColor;
        int moneyColor;
        String type = "";
        String title = "";
        String money = "";
        // uint is the suffix appended in the money view and later passed to setTextArrSize. Only
        // the default branch changes it, to "折".
        String uint = "¥";

        layoutBackground.setBackgroundResource(0);
        itemView.setBackgroundResource(0);
        butTextView.setBackgroundResource(0);

        // Category 1 takes its amount from getSureMoney, category 2 from getReduce with a minimum
        // from getFull, and any other value shows a discount from getDiscount.
        switch (entityItem.getCategory()) {
            case 1:
                bgColor = R.mipmap.icon_exchange_bg_01;
                bgViewColor = R.drawable.shape_btn_exchange00_r22;
                itemViewColor = R.drawable.icon_integral_item_01;
                titleColor = Res.getColor(R.color.color_AA5C00);
                moneyColor = Res.getColor(R.color.color_ff8421);

                // Source 2 selects the "商家券" label; every other source gets "代金券".
                if (entityItem.getSource() == 2) {
                    type = "商家券";
                } else {
                    type = "代金券";
                }
                title = String.format("¥%1s", Utils.getMoney(entityItem.getSureMoney().longValue()));
                cssTextViewMoney.setText(String.format("%1s%2s", "¥", Utils.getMoneys(entityItem.getSureMoney().longValue())));
                // Only this branch hides the description. The other branches set its text and
                // leave its visibility unchanged.
                tvDescription.setVisibility(View.GONE);
                break;

            case 2:
                bgColor = R.mipmap.icon_exchange_bg_02;
                bgViewColor = R.drawable.shape_btn_exchange02_r22;
                itemViewColor = R.drawable.icon_integral_item_02;
                titleColor = Res.getColor(R.color.color_0029AA);
                moneyColor = Res.getColor(R.color.color_3676FF);

                type = "满减券";
                uint = "¥";

                title = String.format("¥%1s", Utils.getMoney(entityItem.getReduce().longValue()));
                cssTextViewMoney.setText(String.format("%1s%2s", "¥", Utils.getMoneys(entityItem.getReduce().longValue())));
                tvDescription.setText(String.format("满¥%1s可用", Utils.getMoneys(entityItem.getFull())));
                break;
            default:
                bgColor = R.mipmap.icon_exchange_bg_00;
                bgViewColor = R.drawable.shape_btn_exchange01_r22;
                itemViewColor = R.drawable.icon_integral_item_00;
                titleColor = Res.getColor(R.color.color_9400AA);
                moneyColor = Res.getColor(R.color.color_9846FD);

                type = "折扣券";
                uint = "折";
                // DecimalFormat.getInstance uses the default locale, so a discount of 8.5 shows as
                // "8.5" in an English locale but as "8,5" in a German one.
                money = DecimalFormat.getInstance()
                        .format(entityItem.getDiscount());

                // With a discount of 8.5, title becomes "8.5折", and the money view shows the same
                // text because uint is "折" here.
                title = String.format("%1s%2s", money, "折");
                cssTextViewMoney.setText(String.format("%1s%2s", money, uint));
                tvDescription.setText(String.format("最高优惠¥%1s", Utils.getMoneys(entityItem.getFull())));
                break;
        }

        layoutBackground.setBackgroundResource(bgColor);
        itemView.setBackgroundResource(itemViewColor);
        butTextView.setBackgroundResource(bgViewColor);
        tvTitle.setTextColor(titleColor);
        tvPrompt.setTextColor(titleColor);
        // title is both inserted into the formatted prompt and passed to setTextArrColor with a
        // separate color. The two calls therefore work on the same string built in the switch.
        tvPrompt.setText(String.format(mContext.getResources().getString(R.string.app_voucher_exchange_prompt), title));
        tvPrompt.setTextArrColor(title, Res.getColor(R.color.color_FF3A3D));
        tvType.setText(type);
        cssTextViewMoney.setTextColor(moneyColor);
        cssTextViewMoney.setTextArrSize(uint, 10);
    }

    /**
     * The window attributes are changed after super.show(). If Res.dp2px(40) returns 120 on a
     * 1080-pixel-wide screen, the dialog becomes 960 pixels wide.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = Res.getScreenX() - Res.dp2px(40);
        window.setAttributes(params);
    }
}
