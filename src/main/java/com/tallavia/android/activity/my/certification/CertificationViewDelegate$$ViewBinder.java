/*
 * Binds a CertificationViewDelegate's views and resources. bind finds each required view by ID and
 * casts it to its field's type, storing the two plain View fields without a cast. It then reads
 * one color and two drawables from the source's context resources. unbind nulls only the thirteen
 * view fields, so the color and drawables keep their values. No click handlers are attached here,
 * because the presenter subscribes to clicks itself.
 */
package com.tallavia.android.activity.my.certification;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class CertificationViewDelegate$$ViewBinder<T extends CertificationViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an ID is absent, so every ID here
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'headTitleView'");
    target.headTitleView = finder.castView(view, R.id.tv_title, "field 'headTitleView'");
    view = finder.findRequiredView(source, R.id.tv_plateNo, "field 'cssTextView'");
    target.cssTextView = finder.castView(view, R.id.tv_plateNo, "field 'cssTextView'");
    view = finder.findRequiredView(source, R.id.tv_but_save, "field 'tutSave'");
    target.tutSave = finder.castView(view, R.id.tv_but_save, "field 'tutSave'");
    view = finder.findRequiredView(source, R.id.but_add_photo, "field 'butAddPhoto'");
    target.butAddPhoto = finder.castView(view, R.id.but_add_photo, "field 'butAddPhoto'");
    view = finder.findRequiredView(source, R.id.view_pictures, "field 'constraintLayout'");
    target.constraintLayout = finder.castView(view, R.id.view_pictures, "field 'constraintLayout'");
    view = finder.findRequiredView(source, R.id.but_auth_pictures, "field 'butPictures'");
    target.butPictures = finder.castView(view, R.id.but_auth_pictures, "field 'butPictures'");
    view = finder.findRequiredView(source, R.id.but_auth_cancel, "field 'butCancel'");
    target.butCancel = finder.castView(view, R.id.but_auth_cancel, "field 'butCancel'");
    view = finder.findRequiredView(source, R.id.img_auth_photo, "field 'authPhoto'");
    target.authPhoto = finder.castView(view, R.id.img_auth_photo, "field 'authPhoto'");
    view = finder.findRequiredView(source, R.id.img_auth_delete, "field 'butAuthDelete'");
    target.butAuthDelete = finder.castView(view, R.id.img_auth_delete, "field 'butAuthDelete'");
    view = finder.findRequiredView(source, R.id.view_add_photo, "field 'viewAddPhoto'");
    target.viewAddPhoto = view;
    view = finder.findRequiredView(source, R.id.view_camera, "field 'viewCamera'");
    target.viewCamera = view;
    view = finder.findRequiredView(source, R.id.texture_pictures, "field 'mCameraSurfaceView'");
    target.mCameraSurfaceView = finder.castView(view, R.id.texture_pictures, "field 'mCameraSurfaceView'");
    view = finder.findRequiredView(source, R.id.view_photo, "field 'viewFlipper'");
    target.viewFlipper = finder.castView(view, R.id.view_photo, "field 'viewFlipper'");
    // Resources are read once per bind, from the context of the same source the views came from.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.color_ff8421 = res.getColor(R.color.color_ff8421);
    // drawableGray and drawableBlue are the disabled and enabled looks of the save button, swapped
    // by switchView and compress.
    target.drawableGray = res.getDrawable(R.drawable.app_new_btn_gray_r10);
    target.drawableBlue = res.getDrawable(R.drawable.shape_btn_main_r10);
  }

  /**
   * The resource fields are left as they are; only view references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.headTitleView = null;
    target.cssTextView = null;
    target.tutSave = null;
    target.butAddPhoto = null;
    target.constraintLayout = null;
    target.butPictures = null;
    target.butCancel = null;
    target.authPhoto = null;
    target.butAuthDelete = null;
    target.viewAddPhoto = null;
    target.viewCamera = null;
    target.mCameraSurfaceView = null;
    target.viewFlipper = null;
  }
}
