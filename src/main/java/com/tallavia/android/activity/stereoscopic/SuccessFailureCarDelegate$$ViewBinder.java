/*
 * Fills a SuccessFailureCarDelegate's fields from its inflated layout. bind looks up each required
 * view by id and casts it to the field's type, then reads three colors and two strings from the
 * context's resources. unbind clears only the view references, so the resource values stay set.
 */
package com.tallavia.android.activity.stereoscopic;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.css.CSSTextView;

public class SuccessFailureCarDelegate$$ViewBinder<T extends com.tallavia.android.activity.stereoscopic.SuccessFailureCarDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; findRequiredView reports the quoted field name when the id is absent
    // from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.img_closed, "field 'imgClosed'");
    target.imgClosed = (ImageView) finder.castView(view, R.id.img_closed, "field 'imgClosed'");
    view = finder.findRequiredView(source, R.id.img_success, "field 'idIvSuccess'");
    target.idIvSuccess = (ImageView) finder.castView(view, R.id.img_success, "field 'idIvSuccess'");
    view = finder.findRequiredView(source, R.id.img_animation, "field 'idIvAnimation'");
    target.idIvAnimation = (ImageView) finder.castView(view, R.id.img_animation, "field 'idIvAnimation'");
    view = finder.findRequiredView(source, R.id.tv_success_failure, "field 'tvSuccessFailure'");
    target.tvSuccessFailure = (TextView) finder.castView(view, R.id.tv_success_failure, "field 'tvSuccessFailure'");
    view = finder.findRequiredView(source, R.id.tv_success_content, "field 'tvSuccessContent'");
    // Three of the text fields are CSSTextView, so the matching layout elements must be of that
    // type for castView to succeed.
    target.tvSuccessContent = (CSSTextView) finder.castView(view, R.id.tv_success_content, "field 'tvSuccessContent'");
    view = finder.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown'");
    target.tvCountdown = (CSSTextView) finder.castView(view, R.id.tv_countdown, "field 'tvCountdown'");
    // The view_countdown_success id is bound to the ViewFlipper field, not to a text view.
    view = finder.findRequiredView(source, R.id.view_countdown_success, "field 'viewFlipper'");
    target.viewFlipper = (ViewFlipper) finder.castView(view, R.id.view_countdown_success, "field 'viewFlipper'");
    view = finder.findRequiredView(source, R.id.tvCountdown_content, "field 'tvCountdownContent'");
    target.tvCountdownContent = (CSSTextView) finder.castView(view, R.id.tvCountdown_content, "field 'tvCountdownContent'");
    // Colors and strings are read once, at bind time, from the context that owns source.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.colorFF3300 = res.getColor(R.color.color_ff3300);
    target.colorFF8421 = res.getColor(R.color.color_ff8421);
    target.color4C86FF = res.getColor(R.color.color_4C86FF);
    target.countdownSaveText = res.getString(R.string.appoint_countdown_save_text);
    target.countdownTakeText = res.getString(R.string.appoint_countdown_take_text);
  }

  @Override
  public void unbind(T target) {
    // Views are released so the delegate keeps no layout references after unbind.
    target.imgClosed = null;
    target.idIvSuccess = null;
    target.idIvAnimation = null;
    target.tvSuccessFailure = null;
    target.tvSuccessContent = null;
    target.tvCountdown = null;
    target.viewFlipper = null;
    target.tvCountdownContent = null;
  }
}
