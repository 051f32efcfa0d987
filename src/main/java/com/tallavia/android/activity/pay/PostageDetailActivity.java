/*
 * Names PostageDetailDelegate as this screen's view delegate and returns an empty presenter array.
 * All loading and display live in the delegate, and onCreate adds nothing to the base class.
 */
package com.tallavia.android.activity.pay;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterOnWidthActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class PostageDetailActivity extends PresenterOnWidthActivity<PostageDetailDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<PostageDetailDelegate> getDelegateClass() {
        return PostageDetailDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
