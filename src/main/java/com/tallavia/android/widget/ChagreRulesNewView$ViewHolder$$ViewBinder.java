/*
 * Binds the four views of ChagreRulesNewView.ViewHolder by resource id through ButterKnife's
 * Finder. unbind clears the same four fields.
 */
package com.tallavia.android.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class ChagreRulesNewView$ViewHolder$$ViewBinder<T extends ChagreRulesNewView.ViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent, and the quoted text names the field in
		// that error.
		view = finder.findRequiredView(source, R.id.tv_gz, "field 'mTvGz'");
		// castView turns the found view into the field's declared type.
		target.mTvGz = finder.castView(view, R.id.tv_gz, "field 'mTvGz'");
		view = finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
		target.mLlTitle = finder.castView(view, R.id.ll_title, "field 'mLlTitle'");
		view = finder.findRequiredView(source, R.id.lv_data, "field 'mLvData'");
		target.mLvData = finder.castView(view, R.id.lv_data, "field 'mLvData'");
		view = finder.findRequiredView(source, R.id.tv_rules, "field 'mTvRules'");
		target.mTvRules = finder.castView(view, R.id.tv_rules, "field 'mTvRules'");
	}

	@Override
	public void unbind(T target) {
		// Clearing the fields drops the holder's references to the views.
		target.mTvGz = null;
		target.mLlTitle = null;
		target.mLvData = null;
		target.mTvRules = null;
	}
}
