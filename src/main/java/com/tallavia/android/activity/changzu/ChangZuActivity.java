/*
 * Screen for the long-rent list. It returns an empty presenter array and names ChangZuViewDelegate
 * as its view, so the list and event handling come from that delegate.
 */
package com.tallavia.android.activity.changzu;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/***
 *  长租活动的Activity
 */
public class ChangZuActivity extends PresenterActivity<ChangZuViewDelegate> {



    @Override
    protected IPresenter[] getPresenters() {
       return new IPresenter[0];
    }

    @Override
    protected Class<ChangZuViewDelegate> getDelegateClass() {
        return ChangZuViewDelegate.class;
    }

}
