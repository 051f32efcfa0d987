/*
 * Shows the result of a withdrawal. initWidget sets the title and closes the CashActivity screen
 * through AppContext. It then shows the amount passed as "money" with 元 added, and the channel
 * icon and account taken from the CashData passed as "data". The OK view finishes this activity.
 */
package com.tallavia.android.activity.my;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.CashData;
import com.tallavia.android.widget.HeadTitleView;
import com.widget.lib.widget.AlphaTextView;

public class CashSuccessViewDelegate extends ViewDelegate {
    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.img_type)
    ImageView mImgType;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.ok_btn)
    AlphaTextView mOkBtn;

    @Override
    public void initWidget() {
        super.initWidget();
        mTvTitle.setHeadTitle("提现成功");
        // Removes CashActivity, so finishing this screen does not return to the withdrawal form.
        AppContext.getApplication().killActivity(CashActivity.class);
        initMoney();
        CashData data = (CashData) getActivity().getParam("data");
        if(data!=null){
            // Only channels "1" and "2" set an icon; any other code keeps the image from the
            // layout.
            switch (data.getWithdrawChannel()){
                case "1"://支付宝
                    mImgType.setImageResource(R.mipmap.icon_zfb);
                    break;
                case "2"://微信
                    mImgType.setImageResource(R.mipmap.icon_wechat);
                    break;
            }
            // The account is shown whatever the channel code is, as long as data is present.
            mTvName.setText(data.getWithdrawAccount());
        }
    }

    private void initMoney() {
        String money = (String) getActivity().getParam("money");
        // For example, a money param of "100" is shown as "100元".
        mTvMoney.setText(money+"元");
    }

    @OnClick(R.id.ok_btn)
    public void onClick() {
        getActivity().finish();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_cash_success;
    }
}
