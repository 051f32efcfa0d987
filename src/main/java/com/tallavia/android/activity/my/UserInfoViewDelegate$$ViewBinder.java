/*
 * Binds the account-info layout to a UserInfoViewDelegate. It stores four row containers as plain
 * Views and six typed widgets: the avatar image, four text views and the submit button.
 * findRequiredView fails on any missing id, and castView checks each typed widget's class. No
 * click listeners are set here; the presenter attaches them with RxView. unbind nulls all ten
 * fields.
 */
package com.tallavia.android.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.ShadowMainBtn;

public class UserInfoViewDelegate$$ViewBinder<T extends UserInfoViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The rows are stored as plain View because they are only click targets; no cast is needed.
    view = (View)finder.findRequiredView(source, R.id.avatar_view, "field 'avatarView'");
    target.avatarView = view;
    view = (View)finder.findRequiredView(source, R.id.nickname_view, "field 'nicknameView'");
    target.nicknameView = view;
    view = (View)finder.findRequiredView(source, R.id.sex_view, "field 'sexView'");
    target.sexView = view;
    view = (View)finder.findRequiredView(source, R.id.birthday_view, "field 'birthdayView'");
    target.birthdayView = view;
    view = (View)finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    // castView fails if img_avatar is not an ImageView, instead of storing a wrong type.
    target.imgAvatar = (ImageView) finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = (View)finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = (View)finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = (View)finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = (TextView) finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = (View)finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // The id tv_ok is bound to the shadowMainBtn field, so the layout must declare a ShadowMainBtn
    // under that id.
    view = (View)finder.findRequiredView(source, R.id.tv_ok, "field 'shadowMainBtn'");
    target.shadowMainBtn = (ShadowMainBtn) finder.castView(view, R.id.tv_ok, "field 'shadowMainBtn'");
  }

  @Override
  public void unbind(T target) {
    // All ten fields are cleared so the delegate no longer refers to the detached views.
    target.avatarView = null;
    target.nicknameView = null;
    target.sexView = null;
    target.birthdayView = null;
    target.imgAvatar = null;
    target.tvNickname = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvPhone = null;
    target.shadowMainBtn = null;
  }
}
