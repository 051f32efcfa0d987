/*
 * Lets the user pick a withdrawal channel, coded "1" or "2", and enter the channel account twice,
 * then binds it through UserImpl.bandAccount. initWidget reads the CashData passed in as "data"
 * and either prefills the form from it or falls back to channel "1". onClick keeps the selected
 * state of the two rows in step with chooseType and checks the two entries before it submits. On
 * success it writes the account and channel back into the CashData, posts it on EventBus and
 * closes the screen.
 */
package com.tallavia.android.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.CashData;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.HeadTitleView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaTextView;

import org.greenrobot.eventbus.EventBus;

public class CashSelectViewDelegate extends ViewDelegate {
    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle;
    @Bind(R.id.img_zfb)
    ImageView mImgZfb;
    @Bind(R.id.img_wechat)
    ImageView mImgWechat;
    @Bind(R.id.tv_commit)
    AlphaTextView mTvCommit;
    @Bind(R.id.et_acount)
    EditText mEtAcount;
    @Bind(R.id.et_r_acount)
    EditText mEtRAcount;
    @Bind(R.id.ll_zfb)
    LinearLayout mLlZfb;
    @Bind(R.id.ll_wechat)
    LinearLayout mLlWechat;

    /**
     * The CashData passed in by the caller, which is updated and posted back after a successful
     * bind.
     */
    private CashData mCashData;

    /**
     * Holds the channel code sent to bandAccount, and the selected row mirrors it.
     */
    private String chooseType = "1";//1:支付宝 2:微信

    @Override
    public void initWidget() {
        super.initWidget();
        mTvTitle.setHeadTitle("选择渠道");
        mCashData = (CashData) getActivity().getParam("data");
        // With no data, or with data whose account is empty, the form starts blank with the first
        // row selected and chooseType "1".
        if (mCashData == null || TextUtils.isEmpty(mCashData.getWithdrawAccount())) {
            mLlZfb.setSelected(true);
            mLlWechat.setSelected(false);
            chooseType = "1";
        } else {
            // An existing account is put into both fields, so they already match and the user can
            // submit without retyping.
            chooseType = mCashData.getWithdrawChannel();
            mEtAcount.setText(mCashData.getWithdrawAccount());
            mEtRAcount.setText(mCashData.getWithdrawAccount());
            // Any channel other than "2", including "1", highlights the first row.
            switch (chooseType) {
                default:
                    mLlZfb.setSelected(true);
                    mLlWechat.setSelected(false);
                    break;
                case "2":
                    mLlZfb.setSelected(false);
                    mLlWechat.setSelected(true);
                    break;
            }
        }
    }

    @OnClick({R.id.ll_zfb, R.id.ll_wechat, R.id.tv_commit})
    public void onClick(View view) {
        // Returns early when Utils reports a too-quick repeat tap, so one tap can't bind twice.
        if (Utils.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.ll_zfb://支付宝
                mLlZfb.setSelected(true);
                mLlWechat.setSelected(false);
                chooseType = "1";
                break;
            case R.id.ll_wechat://微信
                mLlZfb.setSelected(false);
                mLlWechat.setSelected(true);
                chooseType = "2";
                break;
            case R.id.tv_commit:
                // Trimming makes whitespace-only input count as empty and lets " abc" match "abc".
                final String acount = mEtAcount.getText().toString().trim();
                if (TextUtils.isEmpty(acount)) {
                    Tip.show(getActivity(), "请输入渠道账号");
                    return;
                }
                String racount = mEtRAcount.getText().toString().trim();
                if (TextUtils.isEmpty(racount)) {
                    Tip.show(getActivity(), "请再次输入渠道账号");
                    return;
                }
                // Both entries must be equal after trimming; "abc" against "abd" stops here with a
                // mismatch tip.
                if (!acount.equals(racount)) {
                    Tip.show(getActivity(), "账号输入不一致");
                    return;
                }
                // acount is final so the callback can use it once the request finishes.
                UserImpl.get().bandAccount(chooseType, acount, new OnLoadDataListener<Void>() {
                    @Override
                    public void onSuccess(Void response) {
                        // The updated data goes out on the default EventBus to any CashData
                        // subscriber, then the activity finishes.
                        mCashData.setWithdrawAccount(acount);
                        mCashData.setWithdrawChannel(chooseType);
                        EventBus.getDefault().post(mCashData);
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the screen stays open with the server message, so the user
                        // can retry.
                        Tip.show(getActivity(), message);
                    }
                });
                break;
        }
    }


    /**
     * Supplies the layout whose ids the binder looks up.
     */
    @Override
    public int getRootLayoutID() {
        return R.layout.activity_cash_select;
    }
}
