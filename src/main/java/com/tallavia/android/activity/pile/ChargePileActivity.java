/*
 * Hosts the charging pile screen, with no presenters and ChargePileViewDelegate as its view class.
 * Its data is reloaded every time the activity resumes.
 */
package com.tallavia.android.activity.pile;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class ChargePileActivity extends PresenterActivity<ChargePileViewDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<ChargePileViewDelegate> getDelegateClass() {
        return ChargePileViewDelegate.class;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on first display and on each return to the screen, so the delegate's
        // loadData fetches again each time.
        viewDelegate.loadData();
    }
}
