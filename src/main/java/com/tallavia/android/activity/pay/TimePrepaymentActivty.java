/*
 * Hosts the prepaid parking payment countdown page: it supplies no presenters, uses
 * TimePrepaymentViewDelegate as its view, sets the page name after creation, and closes itself
 * when the lock page opened by the delegate returns success.
 */
package com.tallavia.android.activity.pay;

import android.content.Intent;
import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class TimePrepaymentActivty extends PresenterActivity<TimePrepaymentViewDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<TimePrepaymentViewDelegate> getDelegateClass() {
        return TimePrepaymentViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PAGE_NAME ="停车预付费缴费";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9527 is the request code TimePrepaymentViewDelegate uses when it opens
        // CarportLockActivity; a RESULT_OK from there ends this countdown page, and any other
        // result leaves it open.
        if (requestCode == 9527 && resultCode == RESULT_OK) {
            this.finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
