/*
 * Hosts the fetch-car screen as a presenter activity that hands view work to FetchCarDelegate. It
 * builds a fresh FetchCarPresenter on each presenter request, and onCreate adds nothing after the
 * base call.
 */
package com.tallavia.android.activity.stereoscopic;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class FetchCarActivity extends PresenterActivity<FetchCarDelegate>
{
    @Override
    protected IPresenter[] getPresenters()
    {
        return new IPresenter[]{new FetchCarPresenter()};
    }

    @Override
    protected Class<FetchCarDelegate> getDelegateClass()
    {
        return FetchCarDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }
}
