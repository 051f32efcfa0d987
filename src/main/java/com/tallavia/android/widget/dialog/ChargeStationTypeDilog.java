/*
 * Lets the user pick one charge station type and one operation state from two rows of option
 * chips. The chips are built from cached dictionary lists, and both chosen values are reported
 * through DialogOnclickListener when OK is tapped. Views are found and filled in onCreate, so
 * setOnClickListener should be called before the dialog is shown. Each row acts as a single-choice
 * group: the tapped chip is selected and the others in its list are cleared. The chip's tag holds
 * the dictionary id that becomes the reported value.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.Dictionary;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.Utils;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChargeStationTypeDilog extends BaseDialog {

    private TextView okBtn;
    private TextView cancelBtn;
    private LinearLayout layoutChargeTypeOne;
    private LinearLayout layoutChargeTypeTwo;
    private DialogOnclickListener mOnClickListener;
    /**
     * Kept for the inflater and the dp conversions in the two init methods.
     */
    private Context context;
    /**
     * Null until onCreate builds the first row, then "-1", then the id string of whichever chip
     * was last tapped.
     */
    private String mChargeType;
    private String mChargeOperation;
    /**
     * Chips of each row in dictionary order, walked on every tap to clear the other chips of that
     * row.
     */
    private List<TextView> mChargeTypeList = new ArrayList<>();
    private List<TextView> mChargeOperationList = new ArrayList<>();

    public ChargeStationTypeDilog(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chargetype);
        setCanceledOnTouchOutside(false);
        cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        okBtn = (TextView) findViewById(R.id.ok_btn);
        layoutChargeTypeOne = (LinearLayout) findViewById(R.id.charge_type_one);
        layoutChargeTypeTwo = (LinearLayout) findViewById(R.id.charge_type_two);
        // Throttled so repeated taps within Constants.THROTTLE_TIME act once. Cancel dismisses
        // without calling the listener.
        RxView.clicks(cancelBtn).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                dismiss();
            }
        });
        RxView.clicks(okBtn).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Passes the type selection first and the operation selection second. If nothing
                // was tapped, these are the "-1" defaults set by the init methods.
                mOnClickListener.onClick(mChargeType, mChargeOperation);
                dismiss();
            }
        });
        // Both rows need the containers found above, so they are built after the findViewById
        // calls.
        initChargeType();
        initChargeOperation();
    }

    public interface DialogOnclickListener {
        void onClick(String supportOperation, String supportPayment);
    }

    public void setOnClickListener( DialogOnclickListener onClickListener ) {
        mOnClickListener =onClickListener;
    }

    /**
     * Builds one chip per cached charge station type into the first row. With an empty list, no
     * chip is built and mChargeType stays null.
     */
    public void initChargeType() {

        List<Dictionary> chargeStationTypes = CacheManager.getInstance().getChargeStationType();

        for (int i = 0; i < chargeStationTypes.size(); i++) {
            // Each chip gets new LayoutParams: 30 dp high, with a 15 dp right margin and a 10 dp
            // top margin, converted with the dialog's context.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Utils.dip2px(context, 30));
            layoutParams.rightMargin = Utils.dip2px(context, 15);
            layoutParams.topMargin = Utils.dip2px(context, 10);
            Dictionary item = chargeStationTypes.get(i);
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_dialog_main_type, null);
            tv.setText(item.getText());
            // The tag carries the dictionary id, which is read back through toString when the chip
            // is tapped.
            tv.setTag(item.getId());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(true);
                    // Walks every chip of this row, so only the tapped one stays selected.
                    for (int i = 0; i < mChargeTypeList.size(); i++) {
                        TextView mTxt = mChargeTypeList.get(i);
                        if (mTxt != v) {
                            mTxt.setSelected(false);
                        }
                    }
                    mChargeType = v.getTag().toString();
                }
            });
            tv.setLayoutParams(layoutParams);
            // The first chip is shown as selected, but the stored value is "-1", not its id, until
            // a chip is tapped. For example, tapping that same first chip replaces "-1" with its
            // item's id.
            if (i == 0) {
                tv.setSelected(true);
                mChargeType = "-1";
            }
            mChargeTypeList.add(tv);
            layoutChargeTypeOne.addView(tv);

        }
    }

    /**
     * Builds the second row the same way as initChargeType, from the cached operation states, and
     * feeds mChargeOperation.
     */
    private void initChargeOperation() {

        List<Dictionary> operationstate = CacheManager.getInstance().getChargeOperationstate();

        for (int i = 0; i < operationstate.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Utils.dip2px(context, 30));
            layoutParams.rightMargin = Utils.dip2px(context, 15);
            layoutParams.topMargin = Utils.dip2px(context, 10);
            Dictionary item = operationstate.get(i);
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_dialog_main_type, null);
            tv.setText(item.getText());
            tv.setTag(item.getId());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(true);
                    for (int i = 0; i < mChargeOperationList.size(); i++) {
                        TextView mTxt = mChargeOperationList.get(i);
                        if (mTxt != v) {
                            mTxt.setSelected(false);
                        }
                    }
                    mChargeOperation = v.getTag().toString();
                }
            });
            tv.setLayoutParams(layoutParams);
            if (i == 0) {
                tv.setSelected(true);
                mChargeOperation = "-1";
            }
            mChargeOperationList.add(tv);
            layoutChargeTypeTwo.addView(tv);

        }
    }
}
