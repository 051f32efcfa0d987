/*
 * Screen for renewal records. It returns an empty presenter array and hands its layout and loading
 * to ChangeZuRecordDelegate.
 */
package com.tallavia.android.activity.changzu;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class ChangeZuRecordActivity extends PresenterActivity<ChangeZuRecordDelegate> {
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<ChangeZuRecordDelegate> getDelegateClass() {
        return ChangeZuRecordDelegate.class;
    }
}
