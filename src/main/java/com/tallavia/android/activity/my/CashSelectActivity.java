/*
 * Hosts the withdrawal selection screen with a CashSelectViewDelegate and no presenters, setting
 * PAGE_NAME after the base onCreate has run.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class CashSelectActivity extends PresenterActivity<CashSelectViewDelegate>
{
	
	@Override
	protected IPresenter[] getPresenters()
	{
		return new IPresenter[0];
	}
	
	@Override
	protected Class<CashSelectViewDelegate> getDelegateClass()
	{
		return CashSelectViewDelegate.class;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		PAGE_NAME = "提现选择";
	}
	
}
