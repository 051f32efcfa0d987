/*
 * Holds the account-info views and the chosen avatar file. setUserInfo copies the cached user's
 * birthday, sex, name and phone into text views, and loads the remote avatar as a circle when one
 * is set. setAvatarView records a compressed local image in filePath and shows it with the same
 * circle crop. The presenter later reads these texts and filePath to submit changes.
 */
package com.tallavia.android.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OssGlideUrl;
import com.tallavia.android.widget.ShadowMainBtn;
import com.widget.lib.utils.FileProvider7;

import java.io.File;

public class UserInfoViewDelegate extends ViewDelegate {
    @Bind(R.id.avatar_view)
    View avatarView;
    @Bind(R.id.nickname_view)
    View nicknameView;
    @Bind(R.id.sex_view)
    View sexView;
    @Bind(R.id.birthday_view)
    View birthdayView;
    @Bind(R.id.img_avatar)
    ImageView imgAvatar;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_ok)
    ShadowMainBtn shadowMainBtn;
    /**
     * Stays null until setAvatarView runs; modify sends it as the new avatar file, or null to keep
     * the old one.
     */
    public File filePath = null;
    public void  setUserInfo(UserInfo userInfo){
       // The birthday view is filled from getAge(); showDate later parses this text with
       // DATE_FORMAT, so it must match that format or be empty.
       tvBirthday.setText(userInfo.getAge());
       tvSex.setText(userInfo.getSex());
       tvNickname.setText(userInfo.getName());
       tvPhone.setText(userInfo.getPhone());
       // The avatar loads only when the image value is non-empty; otherwise the layout's own image
       // stays.
       if (NullUtils.isNotEmpty(userInfo.getImg())) {
           RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.mipmap.default_user);
           Glide.with(getActivity()).load(new OssGlideUrl(userInfo.getImg())).apply(options).into(imgAvatar);
       }
    }

    public  void setAvatarView(File file){
        filePath = file;
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.mipmap.default_user);
        // The file is turned into a content Uri through FileProvider7 before Glide loads it, and
        // default_user shows until the load finishes.
        Glide.with(getActivity()).load(FileProvider7.getUriForFile(getActivity(),filePath)).apply(options).into(imgAvatar);
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_userinfo;
    }



}
