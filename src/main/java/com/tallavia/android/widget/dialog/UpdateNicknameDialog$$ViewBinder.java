/*
 * ButterKnife binder for UpdateNicknameDialog. bind finds the nickname field, OK button and cancel
 * container by id in the source. It casts them into the dialog's package-private fields, and the
 * quoted field name identifies the field in the error raised when a required view is missing.
 * unbind sets the same three fields back to null.
 */
package com.tallavia.android.widget.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.ShadowMainBtn;
import com.lihang.ShadowLayout;

public class UpdateNicknameDialog$$ViewBinder<T extends UpdateNicknameDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tdt_nickname, "field 'edtNickname'");
        target.edtNickname = finder.castView(view, R.id.tdt_nickname, "field 'edtNickname'");
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
        target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
        // The cancel field is typed as a ShadowLayout, so the view behind tv_cancle must be
        // castable to it.
        view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle'");
        target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    }

    @Override
    public void unbind(T target) {
        target.edtNickname = null;
        target.tvOk = null;
        target.tvCancle = null;
    }
}
