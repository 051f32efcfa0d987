package com.tallavia.android.activity.main;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

/**
 * 描述：目的地搜索页（extra "cityCode" 限定搜索城市）
 */
public class MainSearchActivity extends PresenterActivity<MainSearchDelegate> {

    /**
     * No presenters; MainSearchDelegate searches, keeps the history and hands the pick on.
     */
    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<MainSearchDelegate> getDelegateClass() {
        return MainSearchDelegate.class;
    }
}
