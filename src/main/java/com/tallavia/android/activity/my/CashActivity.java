/*
 * Hosts the balance withdrawal screen with a CashViewDelegate and an empty presenter array,
 * setting PAGE_NAME after the base onCreate.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class CashActivity extends PresenterActivity<CashViewDelegate>
{
	
	@Override
	protected IPresenter[] getPresenters()
	{
		return new IPresenter[0];
	}
	
	@Override
	protected Class<CashViewDelegate> getDelegateClass()
	{
		return CashViewDelegate.class;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		PAGE_NAME = "余额提现";
	}
	
}
