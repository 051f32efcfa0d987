/*
 * Looks up each bound widget of a FetchCarDelegate in the given source by resource id, casts it to
 * the field's declared type and stores it on the target, then loads three colors and four strings
 * from the source's Resources. unbind clears the view references again. bind has to run before the
 * delegate touches these fields, because most of the delegate's code uses them without null
 * checks.
 */
package com.tallavia.android.activity.stereoscopic;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.ShadowMainBtn;
import com.tallavia.android.widget.css.CSSTextView;

public class FetchCarDelegate$$ViewBinder<T extends FetchCarDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView takes the field description so that a missing view fails with a message
    // naming the field, and castView reuses that description if the view has the wrong type.
    target.headTitleView = (HeadTitleView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'headTitleView'"), R.id.tv_title, "field 'headTitleView'");
    target.imgSuccessFailure = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_success_failure, "field 'imgSuccessFailure'"), R.id.img_success_failure, "field 'imgSuccessFailure'");
    target.imgCodeLine = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.code_save_line, "field 'imgCodeLine'"), R.id.code_save_line, "field 'imgCodeLine'");
    // viewCode and viewBottom are declared as plain View, so the found view is stored without a
    // castView check.
    target.viewCode = (View) finder.findRequiredView(source, R.id.view_code, "field 'viewCode'");
    target.tvTitleCode = (CSSTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_garage_code_title, "field 'tvTitleCode'"), R.id.tv_garage_code_title, "field 'tvTitleCode'");
    target.tvContent = (CSSTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_garage_code_content, "field 'tvContent'"), R.id.tv_garage_code_content, "field 'tvContent'");
    target.butCode = (ShadowMainBtn) finder.castView((View) finder.findRequiredView(source, R.id.tv_garage_code, "field 'butCode'"), R.id.tv_garage_code, "field 'butCode'");
    target.viewFlipper = (ViewFlipper) finder.castView((View) finder.findRequiredView(source, R.id.view_flipper, "field 'viewFlipper'"), R.id.view_flipper, "field 'viewFlipper'");
    target.imageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_success, "field 'imageView'"), R.id.img_success, "field 'imageView'");
    target.viewBottom = (View) finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.butTake = (ShadowMainBtn) finder.castView((View) finder.findRequiredView(source, R.id.but_take, "field 'butTake'"), R.id.but_take, "field 'butTake'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_data, "field 'recyclerView'"), R.id.rv_data, "field 'recyclerView'");
    // The order of the ids fixes the list indices that setViewCodeNO reads: 0 is the plate line, 1
    // the ent name, 2 the biz code text and 3 the error message.
    target.cssTextViewList = ButterKnife.Finder.listOf(
        (CSSTextView) finder.findRequiredView(source, R.id.tv_code_error_name, "field 'cssTextViewList'"), 
        (CSSTextView) finder.findRequiredView(source, R.id.tv_code_error_aisle, "field 'cssTextViewList'"), 
        (CSSTextView) finder.findRequiredView(source, R.id.tv_code_error_title, "field 'cssTextViewList'"), 
        (CSSTextView) finder.findRequiredView(source, R.id.tv_code_error_content, "field 'cssTextViewList'"));
    // Colors and strings are copied once at bind time from the source's context, so they are plain
    // values rather than references to views.
    Resources res = finder.getContext(source).getResources();
    target.colorFF8421 = res.getColor(R.color.color_ff8421);
    target.color4C86FF = res.getColor(R.color.color_4C86FF);
    target.color666769 = res.getColor(R.color.color_666769);
    target.saveCodeTitle = res.getString(R.string.appoint_countdown_save_code_text);
    target.saveCodeContent = res.getString(R.string.appoint_countdown_save_code_content);
    target.takeCodeTitle = res.getString(R.string.appoint_countdown_take_code_text);
    target.takeCodeContent = res.getString(R.string.appoint_countdown_take_code_content);
  }

  @Override
  public void unbind(T target) {
    // unbind nulls only the view references and the view list. The color and string fields keep
    // their values, and any use of a view after this call will fail.
    target.headTitleView = null;
    target.imgSuccessFailure = null;
    target.imgCodeLine = null;
    target.viewCode = null;
    target.tvTitleCode = null;
    target.tvContent = null;
    target.butCode = null;
    target.viewFlipper = null;
    target.imageView = null;
    target.viewBottom = null;
    target.butTake = null;
    target.recyclerView = null;
    target.cssTextViewList = null;
  }
}
