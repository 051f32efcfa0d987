/*
 * Hosts the feedback screen through FeedbackViewDelegate with no presenters, and sets the page
 * name once created.
 */
package com.tallavia.android.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

import java.util.List;

public class FeedbackActivity extends PresenterActivity<FeedbackViewDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<FeedbackViewDelegate> getDelegateClass() {
        return FeedbackViewDelegate.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PAGE_NAME = "投诉建议";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are passed on, with whatever request code they carry, to every
        // fragment the support fragment manager currently lists. Results with other codes reach
        // none of them.
        if (RESULT_OK == resultCode) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

}
