/*
 * Edits the address and phone, bank account and remark texts for an invoice. initWidget prefills
 * them from activity params. A TextWatcher on each field then tests the text with
 * Utils.isMatcherFind, paints matching characters red, and toggles the warning and the submit
 * button. Submit converts full-width characters to half-width, posts the three texts as an
 * InvoiceAdditionalEvent and finishes the activity. The three watchers share lastTempStr and the
 * warning state, so a match in one field keeps submit blocked while the others are edited.
 */
package com.tallavia.android.activity.voucher;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.event.InvoiceAdditionalEvent;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.Utils;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.widget.AlphaTextView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class InvoiceAdditionalInfoDelegate extends ViewDelegate {
    @Bind(R.id.dt_remarks)
    EditText mEtRemark;
    @Bind(R.id.dt_addressphone)
    EditText mEtAddressPhone;
    @Bind(R.id.dt_bankaccount)
    EditText mEtAccount;
    @Bind(R.id.tv_warning)
    TextView mTvWarning;
    @Bind(R.id.tv_info_save)
    AlphaTextView butSubmit;
    private String addressPhone;
    private String bankAccount;
    private String remarks;
    /**
     * Text being re-spanned by changeColor, shared by all three fields. The setText inside
     * changeColor fires afterTextChanged again, and matching this value makes that pass return
     * early.
     */
    private String lastTempStr = "";

    @Override
    public void initWidget() {
        super.initWidget();


        addressPhone = (String) getActivity().getParam("addressPhone");
        bankAccount = (String) getActivity().getParam("bankAccount");
        remarks = (String) getActivity().getParam("remarks");

        // Writes only non-empty values and moves the cursor to the end of each. The watchers are
        // attached after this, so prefilled text is not checked or colored when the screen opens.
        if (NullUtils.isNotEmpty(addressPhone)) {
            mEtAddressPhone.setText(addressPhone);
            mEtAddressPhone.setSelection(mEtAddressPhone.getText()
                    .toString().length());
        }
        if (NullUtils.isNotEmpty(bankAccount)) {
            mEtAccount.setText(bankAccount);
            mEtAccount.setSelection(mEtAccount.getText().toString().length());
        }
        if (NullUtils.isNotEmpty(remarks)) {
            mEtRemark.setText(remarks);
            mEtRemark.setSelection(mEtRemark.getText().toString().length());
        }


        // throttleFirst lets the first click through and drops further clicks that arrive within
        // Constants.THROTTLE_TIME milliseconds.
        RxView.clicks(butSubmit)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit -> {
                    // Arguments are passed in the order address and phone, account, remark, and
                    // each one is run through fullWidth2halfWidth.
                    EventBus.getDefault().post(new InvoiceAdditionalEvent(
                            fullWidth2halfWidth(mEtAddressPhone.getText().toString())
                            , fullWidth2halfWidth(mEtAccount.getText().toString())
                            , fullWidth2halfWidth(mEtRemark.getText().toString())));
                    getActivity().finish();
                });

        // Adds one watcher per field, and each keeps its own EditText and cursor index.
        mEtAddressPhone.addTextChangedListener(new MyTextWatcher(mEtAddressPhone));
        mEtAccount.addTextChangedListener(new MyTextWatcher(mEtAccount));
        mEtRemark.addTextChangedListener(new MyTextWatcher(mEtRemark));
    }

    private void changeColor(EditText et, String s, int selection) {
        if (!TextUtils.isEmpty(s)) {
            if (s.equals(lastTempStr)) {
                return;
            }
            lastTempStr = s;
            // Tests one character at a time, so spans cover exactly the characters that match on
            // their own. For example, in ab#c with only # matching, index 2 alone turns red.
            SpannableString spannableString = new SpannableString(s);
            for (int i = 0; i < s.length(); i++) {
                String temp = s.substring(i, i + 1);
                if (Utils.isMatcherFind(temp)) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                    spannableString.setSpan(colorSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // selection was passed by value, so when the nested setText rewrites the watcher's
            // index, the cursor position used on the next line does not change.
            et.setText(spannableString);
            et.setSelection(selection);
            // Cleared so that a later edit producing the same text is colored again.
            lastTempStr = "";
        }
    }


    /**
     * Can only raise the warning, never clear it. It adds the other two fields to the check that
     * afterTextChanged made on the edited one.
     */
    public void verificationInfo() {
        String addressStr = mEtAddressPhone.getText().toString().trim();
        String accountStr = mEtAccount.getText().toString().trim();
        String remarkStr = mEtRemark.getText().toString().trim();
        if (Utils.isMatcherFind(addressStr) ||
                Utils.isMatcherFind(accountStr) ||
                Utils.isMatcherFind(remarkStr)) {
            setButSubmit(true);
        }
    }

    public void setButSubmit(boolean isShow) {
        mTvWarning.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (butSubmit != null) {
            // While the warning shows, the button is made unclickable and gray. Otherwise it is
            // clickable with the shape_btn_main_r44 background.
            butSubmit.setClickable(!isShow);
            butSubmit.setBackgroundResource(isShow ? R.drawable.app_new_btn_gray_r10 : R.drawable.shape_btn_main_r44);
        }
    }

    /**
     * 全角转半角
     */
    private String fullWidth2halfWidth(String fullWidthStr) {
        // Null or empty input yields an empty string.
        if (fullWidthStr == null || fullWidthStr.length() <= 0) {
            return "";
        }
        char[] charArray = fullWidthStr.toCharArray();
        // 对全角字符转换的char数组遍历
        for (int i = 0; i < charArray.length; ++i) {
            // The block from 65281 to 65374 maps onto 33 to 126; for example, 65297 becomes 49,
            // the digit one. 12288 becomes the ASCII space 32, and every other char is kept as is.
            int charIntValue = (int) charArray[i];
            // 如果符合转换关系,将对应下标之间减掉偏移量65248;
            if (charIntValue >= 65281 && charIntValue <= 65374) {
                charArray[i] = (char) (charIntValue - 65248);
            } else if (charIntValue == 12288) {
                charArray[i] = (char) (charIntValue - 12288 + 32);
            } else {
                charArray[i] = (char) charIntValue;
            }
        }
        return new String(charArray);
    }


    @Override
    public int getRootLayoutID() {
        return R.layout.layout_invoice_additionalinfo;
    }

    private class MyTextWatcher implements TextWatcher {
        EditText editText;
        private int index = 0;

        public MyTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // start + count is the offset just past the inserted text; typing one character at
            // offset 3 gives 4. changeColor uses this value as the cursor position.
            index = start + count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            boolean isMatcher = Utils.isMatcherFind(content);
            if (isMatcher) {
                changeColor(editText, content, index);
            }
            // The order matters: this sets the state from the edited field, then verificationInfo
            // turns it back on if another field matches. Swapping the two calls would let a clean
            // field clear another field's warning.
            setButSubmit(isMatcher);
            verificationInfo();
        }
    }
}
