/*
 * Connects AccessCarDelegate's three widget fields to views in its layout. bind looks up each id,
 * requires that view to exist and casts it to the field's type. unbind sets the same three fields
 * back to null, so the target no longer holds the views.
 */
package com.tallavia.android.activity.stereoscopic;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.HeadTitleView;
import com.widget.lib.widget.AlphaTextView;

public class AccessCarDelegate$$ViewBinder<T extends AccessCarDelegate> implements ButterKnife.ViewBinder<T>
{

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The field name is passed to both the lookup and the cast, so a missing view or a wrong
        // type is reported against this field.
        target.headTitleView = (HeadTitleView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'headTitleView'"), R.id.tv_title, "field 'headTitleView'");
        target.butSave = (AlphaTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_but_save, "field 'butSave'"), R.id.tv_but_save, "field 'butSave'");
        target.butTake = (AlphaTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_but_take, "field 'butTake'"), R.id.tv_but_take, "field 'butTake'");
    }

    @Override public void unbind(T target) {
        target.headTitleView = null;
        target.butSave = null;
        target.butTake = null;
    }
}
