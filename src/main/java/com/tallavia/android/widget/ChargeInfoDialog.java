/*
 * Shows charge details in a dialog. The constructor inflates dialog_charge_detail, binds its
 * TextViews through ViewHolder, makes the cancel control dismiss the dialog, and sets the content
 * view. setData then fills four values with display suffixes. All views exist once construction
 * returns, so setData works before or after show().
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.widget.lib.dialog.BaseDialog;

public class ChargeInfoDialog extends BaseDialog {

    private final ChargeInfoDialog.ViewHolder mViewHolder;

    public ChargeInfoDialog(Context context) {
        super(context);
        // Inflated with no parent; the view is hosted by setContentView at the end of the
        // constructor.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_charge_detail, null, false);
        mViewHolder = new ChargeInfoDialog.ViewHolder(contentView);
        // Tapping the cancel control only dismisses the dialog and has no other effect.
        mViewHolder.mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
    }

    /**
     * Values are concatenated as given, with no formatting or null check. Size "30" shows as
     * "30度", price "1.2" as "¥1.2/度" and number "5" as "5号", and a null becomes the text "null"
     * before the suffix.
     */
    public void setData(String size, String price, String chargeName, String number) {
        mViewHolder.mTvChargeSize.setText(size + "度");
        mViewHolder.mTvPrice.setText("¥" + price + "/度");
        mViewHolder.mTvChargeName.setText(chargeName);
        mViewHolder.mTvNumber.setText(number + "号");
    }

    /**
     * Holds the dialog's views. Its constructor binds every annotated field against the given
     * view, so each field is non-null once construction returns.
     */
    static class ViewHolder {
        @Bind(R.id.tip_content)
        TextView mTipContent;
        @Bind(R.id.tv_charge_size_tip)
        TextView mTvChargeSizeTip;
        @Bind(R.id.tv_charge_name_tip)
        TextView mTvChargeNameTip;
        @Bind(R.id.tv_charge_size)
        TextView mTvChargeSize;
        @Bind(R.id.tv_charge_name)
        TextView mTvChargeName;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.tv_price_tip)
        TextView mTvPriceTip;
        @Bind(R.id.tv_number_tip)
        TextView mTvNumberTip;
        @Bind(R.id.tv_number)
        TextView mTvNumber;
        @Bind(R.id.cancel_btn)
        TextView mCancelBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
