/*
 * Hosts the about page: it supplies no presenters, names AboutUsViewDelegate as the class that
 * builds its views, and sets the page name once the base onCreate has run.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

//关于我们
public class AboutUsActivity extends PresenterActivity<AboutUsViewDelegate> {

    @Override
    public void setLoaderService() {

    }


    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<AboutUsViewDelegate> getDelegateClass() {
        return AboutUsViewDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so any use of PAGE_NAME inside the base onCreate does not
        // see this value.
        PAGE_NAME = "关于我们";
    }
}
