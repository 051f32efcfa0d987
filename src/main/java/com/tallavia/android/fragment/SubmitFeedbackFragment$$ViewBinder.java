/*
 * Finds the image view, the question layout, the remarks field, the character counter and the
 * submit button by id and assigns them to the matching SubmitFeedbackFragment fields. ButterKnife
 * fails at bind time if any of these views is missing. unbind clears the same five fields again.
 */
package com.tallavia.android.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.ShadowMainBtn;

public class SubmitFeedbackFragment$$ViewBinder<T extends SubmitFeedbackFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'imageView'");
        target.imageView = finder.<ImageView>castView(view, R.id.iv_image, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.question_layout, "field 'questionLayout'");
        target.questionLayout = finder.<LinearLayout>castView(view, R.id.question_layout, "field 'questionLayout'");
        view = finder.findRequiredView(source, R.id.edt_remarks, "field 'editRemarks'");
        target.editRemarks = finder.<EditText>castView(view, R.id.edt_remarks, "field 'editRemarks'");
        view = finder.findRequiredView(source, R.id.tv_input_number, "field 'feedbackTvNumber'");
        target.feedbackTvNumber = finder.<TextView>castView(view, R.id.tv_input_number, "field 'feedbackTvNumber'");
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btSubmit'");
        target.btSubmit = finder.<ShadowMainBtn>castView(view, R.id.btnSubmit, "field 'btSubmit'");
    }

    /**
     * Nulls every field set in bind, so the fragment holds no view references after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.questionLayout = null;
        target.editRemarks = null;
        target.feedbackTvNumber = null;
        target.btSubmit = null;
    }
}
