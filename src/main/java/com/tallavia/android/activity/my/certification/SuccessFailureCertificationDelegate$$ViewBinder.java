/*
 * Wires a SuccessFailureCertificationDelegate to its layout. bind looks up six views by id in the
 * given source, casts each one to its field type and stores it on the target. It then reads two
 * colors from the source's resources. unbind later clears the view fields.
 */
package com.tallavia.android.activity.my.certification;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.widget.AlphaTextView;

public class SuccessFailureCertificationDelegate$$ViewBinder<T extends SuccessFailureCertificationDelegate> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast gets both the id and the field name as text, which tells the finder which
   * field the view was meant for.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imgClosed = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_approve_closed, "field 'imgClosed'"), R.id.img_approve_closed, "field 'imgClosed'");
    target.idIvSuccess = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_approve_success, "field 'idIvSuccess'"), R.id.img_approve_success, "field 'idIvSuccess'");
    target.idIvAnimation = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_approve_animation, "field 'idIvAnimation'"), R.id.img_approve_animation, "field 'idIvAnimation'");
    target.tvSuccessContent = (CSSTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_approve_success_content, "field 'tvSuccessContent'"), R.id.tv_approve_success_content, "field 'tvSuccessContent'");
    target.butSave = (AlphaTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_approve_but_save, "field 'butSave'"), R.id.tv_approve_but_save, "field 'butSave'");
    target.viewFlipper = (ViewFlipper) finder.castView((View) finder.findRequiredView(source, R.id.view_approve, "field 'viewFlipper'"), R.id.view_approve, "field 'viewFlipper'");
    // Colors are resolved through the Context of the same source, so they come from that source's
    // resources.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.color_ff3300 = res.getColor(R.color.color_ff3300);
    target.color_666769 = res.getColor(R.color.color_666769);
  }

  /**
   * Only the six view references are cleared. The two color fields are plain ints and keep their
   * values, so bind must run again before the views are used.
   */
  @Override
  public void unbind(T target) {
    target.imgClosed = null;
    target.idIvSuccess = null;
    target.idIvAnimation = null;
    target.tvSuccessContent = null;
    target.butSave = null;
    target.viewFlipper = null;
  }
}
