/*
 * Hosts BaseInformationDelegate in a window without a title bar. It handles results for request
 * code 1 that carry an AppointParkSearch, writing the chosen park's name into the delegate's park
 * text and its id into the delegate's service parameter.
 */
package com.tallavia.android.activity.appoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.entity.AppointParkSearch;

public class BaseInformationActivity extends PresenterActivity<BaseInformationDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<BaseInformationDelegate> getDelegateClass() {
        return BaseInformationDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The feature is requested before super.onCreate, since Android only accepts window
        // features before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, canceled results and a null intent are ignored; the park id is
        // stored as a string through String.valueOf.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            AppointParkSearch parkSearch = (AppointParkSearch) data.getSerializableExtra("data");
            viewDelegate.mTvPark.setText(parkSearch.getName());
            viewDelegate.mServiceParameter.setParkId(String.valueOf(parkSearch.getId()));
        }
    }
}
