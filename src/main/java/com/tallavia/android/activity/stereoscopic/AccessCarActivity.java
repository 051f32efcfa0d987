/*
 * Hosts the save-or-fetch screen as a presenter activity whose view work is done by
 * AccessCarDelegate, with no presenters attached.
 */
package com.tallavia.android.activity.stereoscopic;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class AccessCarActivity extends PresenterActivity<AccessCarDelegate>
{
    @Override
    protected IPresenter[] getPresenters()
    {
        return new IPresenter[0];
    }

    @Override
    protected Class<AccessCarDelegate> getDelegateClass()
    {
        return AccessCarDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set only after super.onCreate has returned.
        PAGE_NAME = "一键存取";
    }
}
