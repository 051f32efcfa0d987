/*
 * ButterKnife binder for PromptDialog. bind looks up the cancel button, title and message views by
 * id in the source and casts them into the dialog's package-private fields. The quoted field name
 * identifies the field in the error raised when a required view is missing. unbind clears the same
 * three fields so the views can be released.
 */
package com.tallavia.android.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.MediumTextView;
import com.tallavia.android.widget.ShadowMainBtn;

public class PromptDialog$$ViewBinder<T extends PromptDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_but_cancel, "field 'butCancel'");
        target.butCancel = finder.castView(view, R.id.tv_but_cancel, "field 'butCancel'");
        // The title field is bound to the view_prompt_head id, not to an id named after the title.
        view = finder.findRequiredView(source, R.id.view_prompt_head, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.view_prompt_head, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_msg, "field 'textView'");
        target.textView = finder.castView(view, R.id.tv_msg, "field 'textView'");
    }

    @Override
    public void unbind(T target) {
        target.butCancel = null;
        target.tvTitle = null;
        target.textView = null;
    }
}
