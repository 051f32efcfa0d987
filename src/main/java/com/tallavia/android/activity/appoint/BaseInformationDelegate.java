/*
 * Collects the details for opening a parking-space service and hands them to a deposit payment
 * screen. initWidget registers on the EventBus, listens to the radio group and sets the account
 * type to "1". destroy unregisters, so the two calls must pair. An AppointParkSearch event posted
 * on the bus fills the park id and label, and the radio group switches the account type. The play
 * click then validates the inputs and sends mServiceParameter on in a bundle. mServiceParameter is
 * the shared state that all these paths write into.
 */
package com.tallavia.android.activity.appoint;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.AppointParkSearch;
import com.tallavia.android.entity.OpenServiceParameter;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.widget.lib.utils.InputFilterHelper;
import com.widget.lib.utils.Tip;
import com.widget.lib.utils.textfilter.ChineseFilterHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseInformationDelegate extends ViewDelegate implements RadioGroup.OnCheckedChangeListener{

    /**
     * Accumulates the park id, account type, owner name, account and parking info across events
     * and clicks, and is the whole payload sent to the payment screen.
     */
    public OpenServiceParameter mServiceParameter = new OpenServiceParameter();

    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_carport_info)
    EditText mEtCarportInfo;
    @Bind(R.id.et_pay_code)
    EditText mEtPayCode;
    @Bind(R.id.tv_park)
    TextView mTvPark;
    @Bind(R.id.rgRight)
    RadioGroup radioGroup;
    @Bind(R.id.three)
    RadioButton radioButton;

    @Override
    public void initWidget() {
        super.initWidget();
        EventBus.getDefault().register(this);
        radioGroup.setOnCheckedChangeListener(this);
        // This is the default before any radio change; onCheckedChanged later sets "2" when the
        // three button is checked and "1" otherwise.
        mServiceParameter.setAccountType("1");
        // Name input passes through ChineseFilterHandler and a length limit of 6.
        InputFilter[] filters = InputFilterHelper.build(new InputFilterHelper.Builder()
                .addHandler(new ChineseFilterHandler())
                .setInputTextLimitLength(6))
                .genFilters();
        mEtName.setFilters(filters);
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_base_info;
    }

    @OnClick({R.id.tv_park, R.id.tv_play, R.id.tv_phone})
    public void onClick(View v) {
        // Drops a tap that comes too soon after the previous one, on top of the debouncing
        // listener set in bind.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_park:
                // Uses request code 1; the park id that the play click needs is set only in
                // onSearchData, not from this call's result.
                getActivity().startActivityForResult(AppointSearchParkListActivity.class, null, 1);
                break;
            case R.id.tv_phone:
                OpenUtils.callPhone(getActivity());
                break;
            case R.id.tv_play:
                String ownerName = mEtName.getText().toString().trim();
                String account = mEtPayCode.getText().toString().trim();
                String parkingInfo = mEtCarportInfo.getText().toString().trim();
                // Checks run in order: park, owner name, then account, and the first missing one
                // shows a tip and stops. Parking info is optional and may be empty. Example: with
                // the park set, the name filled and the account blank, only the account tip shows.
                if (TextUtils.isEmpty(mServiceParameter.getParkId())) {
                    Tip.show(getActivity(), "请填写车位所在停车场");
                    return;
                }
                if (TextUtils.isEmpty(ownerName)) {
                    Tip.show(getActivity(), "请填写业主姓名");
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    Tip.show(getActivity(), "请填写押金返回账号");
                    return;
                }
                // Values are written only after every check passes, so a failed attempt leaves the
                // earlier values in the parameter.
                mServiceParameter.setOwnerName(ownerName);
                mServiceParameter.setAccount(account);
                mServiceParameter.setParkingInfo(parkingInfo);
                Bundle bundle = new Bundle();
                // The parameter goes to the next screen under the key "data".
                bundle.putSerializable("data", mServiceParameter);
                getActivity().startActivity(PayDepositConfirmActivity.class, bundle);
                break;
        }
    }

    /**
     * Runs on the main thread because it touches mTvPark; the numeric id is stored as a string,
     * e.g. id 42 becomes "42".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchData(AppointParkSearch search) {
        mTvPark.setText(search.getName());
        mServiceParameter.setParkId(String.valueOf(search.getId()));
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Example: checking the three button stores "2", and checking any other button in the
        // group stores "1".
        mServiceParameter.setAccountType(checkedId == radioButton.getId() ? "2" : "1");
    }
}
