/*
 * Runs the screen where a user fills in invoice details and submits them. initWidget reads the
 * amount and a JSON payload from the host activity and pre-fills the form from a per-phone cache.
 * It then wires the company/personal toggle, a title validator and a keyboard-aware scroll. Extra
 * details arrive through an EventBus subscription, which is registered in initWidget and removed
 * in destroy. submit validates the form and calls APIManager.openInvoice, and isWorking blocks
 * repeat calls until the callback returns. On success the entries are cached, a success event is
 * posted, and the result screen replaces this one.
 */
package com.tallavia.android.activity.voucher;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.InvoiceCacheEntity;
import com.tallavia.android.event.InvoiceAdditionalEvent;
import com.tallavia.android.event.MakeOutInvoiceSuccessEvent;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.ShadowMainBtn;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.SpUtils;
import com.widget.lib.utils.Tip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MakeOutInvoiceDelegate extends ViewDelegate {

    @Bind(R.id.layout_root)
    LinearLayout mLayoutRoot;

    @Bind(R.id.layout_content)
    LinearLayout mLayoutContent;

    @Bind(R.id.et_invoice_title)
    EditText etInvoiceTitle;

    @Bind(R.id.et_invoice_number)
    EditText etInvoiceNumber;

    @Bind(R.id.tv_money)
    TextView tvMoney;

    @Bind(R.id.et_mail)
    EditText etMail;

    @Bind(R.id.layout_invoice_number)
    LinearLayout layoutInvoiceNumber;

    @Bind(R.id.view_invoice_number)
    View viewInvoiceNumber;

    @Bind(R.id.tv_submit)
    ShadowMainBtn tvSubmit;

    @Bind(R.id.tv_tip)
    TextView mTvTip;

    @Bind(R.id.tv_warning)
    TextView mTvWarning;

    /**
     * This value is sent to openInvoice as the title type, and it also decides whether the tax
     * number is checked and which cache key success writes to.
     */
    private String titleType = "0"; // 发票抬头类型，0:单位 1：个人

    private long money; //发票金额

    private String addressPhone;
    private String bankAccount;
    private String remarks;

    private InvoiceCacheEntity.CompanyEntity companyEntity; //缓存的单位发票信息
    private InvoiceCacheEntity.PersonEntity personEntity; //缓存的个人发票信息

    @Bind(R.id.rg_one)
    RadioGroup radioGroup;

    private MyTextWatcher myTextWatcher = new MyTextWatcher();
    private MyTextWatcher2 myTextWatcher2 = new MyTextWatcher2();

    private String json; //提交发票的json

    /**
     * Set when a request starts and cleared in both callbacks, so a second submit during a pending
     * request returns early.
     */
    private boolean isWorking = false;

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_invoice_makeout;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The host activity must supply a Long under "money"; if it is missing, the cast-and-unbox
        // throws.
        money = (long) getActivity().getParam("money"); //发票金额
        // Passed to openInvoice unchanged.
        json = (String) getActivity().getParam("json");

        tvMoney.setText(String.format("¥ %1s", Utils.getMoney(money)));

        //单位缓存
        companyEntity = SpUtils.getObject("invoice", CacheManager.getInstance().getPhone() + "invoice_company", InvoiceCacheEntity.CompanyEntity.class);
        //个人缓存
        personEntity = SpUtils.getObject("invoice", CacheManager.getInstance().getPhone() + "invoice_person", InvoiceCacheEntity.PersonEntity.class);

        // Only the company cache is applied here because titleType starts as "0"; the personal
        // cache is used only after the toggle switches.
        if (companyEntity != null) {
            etInvoiceTitle.setText(companyEntity.getBuyerName());
            // Moves the cursor to the end of the restored text.
            etInvoiceTitle.setSelection(etInvoiceTitle.getText().toString().length());

            etInvoiceNumber.setText(companyEntity.getBuyerTaxNo());
            etInvoiceNumber.setSelection(etInvoiceNumber.getText().toString().length());

            etMail.setText(companyEntity.getEmail());
            etMail.setSelection(etMail.getText().toString().length());
        }


        // Must come before any InvoiceAdditionalEvent is posted, and is undone in destroy.
        EventBus.getDefault().register(this);


        //单选框的监听事件
        radioGroup.setOnCheckedChangeListener((group, i) -> {
            switch (group.getCheckedRadioButtonId()) {
                case R.id.rb_Landscape:
                    titleType = "0";
                    layoutInvoiceNumber.setVisibility(View.VISIBLE);
                    viewInvoiceNumber.setVisibility(View.VISIBLE);

                    // With no cached company entry, the fields keep whatever the personal mode
                    // left in them.
                    if (companyEntity != null) {
                        etInvoiceTitle.setText(companyEntity.getBuyerName());
                        etInvoiceNumber.setText(companyEntity.getBuyerTaxNo());
                        etMail.setText(companyEntity.getEmail());
                    }
                    break;
                case R.id.rb_Portrait:
                    titleType = "1";
                    // Hiding the tax number row goes with submit skipping tax checks and sending
                    // an empty tax number for type "1".
                    layoutInvoiceNumber.setVisibility(View.GONE);
                    viewInvoiceNumber.setVisibility(View.GONE);

                    if (personEntity != null) {
                        etInvoiceTitle.setText(personEntity.getBuyerName());
                        etMail.setText(personEntity.getEmail());
                    }

                    break;
            }
        });

        etInvoiceTitle.addTextChangedListener(myTextWatcher2);
        etInvoiceNumber.addTextChangedListener(myTextWatcher);
        etMail.addTextChangedListener(myTextWatcher);

        // Runs on every layout pass and treats the keyboard as open when more than a quarter of
        // the screen height is hidden below the visible frame.
        mLayoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            //r保存当前视图的可见区域
            mLayoutRoot.getWindowVisibleDisplayFrame(r);
            //rootView表示界面最底层的视图，r.bottom表示键盘打开后键盘上方到底部的距离
            int rootInvisibleHeight = mLayoutRoot.getRootView().getHeight() - r.bottom;
            //若该距离大于整个界面的总高度的1/4，则键盘被打开了，若小于则说明键盘处于关闭状
            if (rootInvisibleHeight > Res.getScreenY() / 4 && etMail.hasFocus()) {
                int[] location = new int[2];
                mLayoutContent.getLocationInWindow(location);
                int bottomRect = location[1] + mLayoutContent.getHeight();
                int mKeyHeight = bottomRect - r.bottom;
                // Scrolls only if the content plus the keyboard overflow the root: 1400 + 800 =
                // 2200 > 2000, so the root scrolls up by 500.
                if (mLayoutContent.getHeight() + rootInvisibleHeight > mLayoutRoot.getRootView().getHeight()) {
                    mLayoutRoot.scrollTo(0, mKeyHeight);
                }
            } else {
                // Resets the scroll when the keyboard closes or focus leaves the email field.
                mLayoutRoot.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
    }

    // InvoiceAdditionalEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdditionalEvent(InvoiceAdditionalEvent event) {
        addressPhone = event.getAddressPhone();
        bankAccount = event.getBankAccount();
        remarks = event.getRemarks();

        // Counts how many of the three extra fields are filled; for example, address and remarks
        // filled gives 2, which fills in the "2 of 3" text.
        int num = 0;
        if (NullUtils.isNotEmpty(addressPhone)) {
            num++;
        }
        if (NullUtils.isNotEmpty(bankAccount)) {
            num++;
        }
        if (NullUtils.isNotEmpty(remarks)) {
            num++;
        }
        if (num > 0) {
            mTvTip.setText(String.format("共3项,已填%1s项", num));
            mTvTip.setTextColor(Res.getColor(R.color.color_333));
        } else {
            mTvTip.setText("填写备注地址等 （非必填）");
            mTvTip.setTextColor(Res.getColor(R.color.color_ccc));
        }
    }

    @OnClick({R.id.layout_additional_info, R.id.tv_submit,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Both branches ignore clicks that Utils.isFastDoubleClick reports as too quick.
                if (!Utils.isFastDoubleClick()) {
                    submit();
                }
                break;
            case R.id.layout_additional_info:
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), InvoiceAdditionalInfoActivity.class);
                    // Passes the values last received from onAdditionalEvent, which are null until
                    // the first event.
                    intent.putExtra("addressPhone", addressPhone);
                    intent.putExtra("bankAccount", bankAccount);
                    intent.putExtra("remarks", remarks);
                    getActivity().startActivity(intent);
                }

                break;
        }
    }

    private void submit() {
        // The title is converted to half-width but not trimmed, while the tax number and email are
        // trimmed.
        String buyerName = fullWidth2halfWidth(etInvoiceTitle.getText().toString());
        String buyerTaxNo = etInvoiceNumber.getText().toString().trim();
        String email = etMail.getText().toString().trim();

        if (NullUtils.isEmpty(buyerName)) {
            Tip.show(getActivity(), "请填写发票抬头");
            return;
        }

        //单位
        if ("0".equals(titleType)) {
            if (NullUtils.isEmpty(buyerTaxNo)) {
                Tip.show(getActivity(), "请填写企业税号");
                return;
            }

            // Only lengths 15, 17, 18 and 20 pass; a 16-character number stops here before the
            // format check.
            if (buyerTaxNo.length() != 15 && buyerTaxNo.length() != 17 && buyerTaxNo.length() != 18 && buyerTaxNo.length() != 20) {
                Tip.show(getActivity(), "纳税人识别号必须为15，17，18或20位");
                return;
            }

            if (NullUtils.isNotEmpty(buyerTaxNo) && !Utils.isTaxNo(buyerTaxNo)) {
                Tip.show(getActivity(), "税号格式错误");
                return;
            }

        }

        if (NullUtils.isEmpty(email)) {
            Tip.show(getActivity(), "请填写邮箱账号");
            return;
        }

        if (!Utils.isEmail(email)) {
            Tip.show(getActivity(), "邮箱格式不正确");
            return;
        }

        // Placed after validation, so a form that fails a check never sets the flag.
        if (isWorking) {
            return;
        }
        isWorking = true;

        String taxNo = buyerTaxNo;
        //针对个人
        if ("1".equals(titleType)) {
            // Personal invoices always send an empty tax number, even if the hidden field still
            // holds text.
            taxNo = "";
        }

        APIManager.get().openInvoice(titleType, money + "", email, buyerName,
                taxNo, addressPhone, bankAccount, remarks, json, new OnLoadDataListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // Cleared before anything else, so a later tap can submit again.
                        isWorking = false;
                        //存
                        if ("0".equals(titleType)) { //单位
                            // Saved under the same phone-prefixed keys that initWidget reads, so
                            // the next visit is pre-filled with the submitted values.
                            SpUtils.put("invoice", CacheManager.getInstance().getPhone() + "invoice_company", new InvoiceCacheEntity.CompanyEntity(buyerName, buyerTaxNo, email));
                        } else {
                            SpUtils.put("invoice", CacheManager.getInstance().getPhone() + "invoice_person", new InvoiceCacheEntity.PersonEntity(buyerName, email));
                        }

                        // The event is posted before this screen finishes.
                        EventBus.getDefault().post(new MakeOutInvoiceSuccessEvent());

                        //跳转结果页
                        getActivity().startActivity(new Intent(getActivity(), InvoiceResultActivity.class));
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        isWorking = false;
                        Tip.show(getActivity(), errorMessage);
                    }
                });
    }


    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


    private class MyTextWatcher2 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // A match means the title contains characters that Utils.isMatcherFind flags; those
            // are highlighted and submit is disabled.
            boolean buttonEnabled = Utils.isMatcherFind(text);
            if (buttonEnabled) {
                changeColor(text);
            } else {
                // Resetting this lets changeColor recolor text that equals an earlier flagged
                // value.
                lastTempStr = "";
            }

            setButSubmit(buttonEnabled);
        }
    }

    private String lastTempStr = "";

    //将特殊字符改成红色
    private void changeColor(String text) {


        // setText below triggers this watcher again; the new text then equals lastTempStr, so the
        // nested call skips recoloring and cannot recurse endlessly.
        if (!TextUtils.isEmpty(text) && !text.equals(lastTempStr)) {
            lastTempStr = text;
            int length = text.length();
            SpannableString s = new SpannableString(text);

            // Each character is tested on its own, and every one that matches gets a red span
            // covering just its position.
            for (int i = 0; i < length; i++) {
                int index = i + 1;
                boolean matcherFind = Utils.isMatcherFind(text.substring(i, index));
                if (matcherFind) {
                    s.setSpan(new ForegroundColorSpan(Color.RED), i, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            etInvoiceTitle.setText(s);
            // Moves the cursor to the end, since replacing the text would otherwise reset it.
            etInvoiceTitle.setSelection(lastTempStr.length());
        }
    }


    public void setButSubmit(boolean buttonEnabled) {
        // A true argument shows the warning and makes the button unclickable and gray; false hides
        // the warning and restores the main style.
        mTvWarning.setVisibility(buttonEnabled ? View.VISIBLE : View.GONE);
        if (tvSubmit != null) {
            // The style change is posted to the button's queue rather than applied immediately.
            tvSubmit.post(() -> {

                tvSubmit.setClickable(!buttonEnabled);

                tvSubmit.setBackgroundResource(buttonEnabled ? R.drawable.app_new_btn_gray_r10 : R.drawable.shape_btn_main_r44);

                tvSubmit.setmShadowColor(Color.parseColor(buttonEnabled ? "#4DDADBDC" : "#4dff8421"));
            });
        }
    }

    /**
     * 全角转半角
     */
    private String fullWidth2halfWidth(String str) {
        // A null or empty input returns "", and submit then rejects it as an empty title.
        if (null == str || str.length() <= 0) {
            return "";
        }

        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Full-width characters in this range map down by 65248; for example, 65281 becomes
            // 33.
            if (c[i] >= 65281 && c[i] <= 65374) {
                c[i] = (char) (c[i] - 65248);
            } else if (c[i] == 12288) {
                c[i] = (char) 32;

            }
        }
        return new String(c);
    }

}
