package com.tallavia.android.activity.my;

import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Tip;

/**
 * 开通无感支付 (extra plateNo). After the user was sent on to Alipay or the WeChat mini program,
 * coming back asks the server whether no-sense payment is now on for the plate.
 */
public class OpenNoFeelActivity extends PresenterActivity<OpenNoFeelViewDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<OpenNoFeelViewDelegate> getDelegateClass() {
        return OpenNoFeelViewDelegate.class;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewDelegate.isNeedCheck) {
            viewDelegate.isNeedCheck = false;
            UserImpl.get().isShowNoSensePay(viewDelegate.plateNo, new OnLoadDataListener<Boolean>() {
                @Override
                public void onSuccess(Boolean open) {
                    if (Boolean.TRUE.equals(open)) {
                        Tip.show(OpenNoFeelActivity.this, "开通成功");
                        finish();
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }
}
