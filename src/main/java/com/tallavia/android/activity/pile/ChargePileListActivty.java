/*
 * Hosts the charging pile list for a station, with ChargePileListDelegate as its view class and
 * one ChargePileListPresenter as its only presenter.
 */
package com.tallavia.android.activity.pile;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class ChargePileListActivty extends PresenterActivity<ChargePileListDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        // Each call builds a new array with a new ChargePileListPresenter instance.
        return new IPresenter[]{new ChargePileListPresenter()};
    }

    @Override
    protected Class<ChargePileListDelegate> getDelegateClass() {
        return ChargePileListDelegate.class;
    }
}
