/*
 * Shows an advert image in a dialog that a touch outside does not close. setData stores the
 * AdvertInfo and loads its picture with Glide. The image's click listener reads the stored info at
 * tap time, dismisses the dialog, and opens the URL in a web page screen.
 */
package com.tallavia.android.widget.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tallavia.android.R;
import com.tallavia.android.entity.AdvertInfo;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.OssGlideUrl;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.Res;

/**
 * 首页广告弹窗：显示广告图，点图片关闭并打开广告链接（有链接时），点关闭按钮只关闭。
 */
public class AdvertDailog extends BaseDialog {

    private final Activity mActivity;
    private final ImageView ivAdvert;
    private AdvertInfo mAdvertInfo;

    public AdvertDailog(Activity activity) {
        super(activity);
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_advert, null, false);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        ivAdvert = view.findViewById(R.id.iv_advert);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // mAdvertInfo is read when the image is tapped. With no data or an empty URL, the tap only
        // dismisses the dialog.
        ivAdvert.setOnClickListener(v -> {
            dismiss();
            if (mAdvertInfo != null && NullUtils.isNotEmpty(mAdvertInfo.getUrl())) {
                OpenUtils.openWebPageActivity(mActivity, mAdvertInfo.getUrl());
            }
        });
    }

    /**
     * advertInfo must not be null, because getPicture is called on it directly. The default banner
     * shows while loading and on error.
     */
    public void setData(AdvertInfo advertInfo) {
        mAdvertInfo = advertInfo;
        Glide.with(mActivity)
                .load(new OssGlideUrl(advertInfo.getPicture()))
                .apply(new RequestOptions().placeholder(R.mipmap.ic_banner_default).error(R.mipmap.ic_banner_default))
                .into(ivAdvert);
    }

    @Override
    public void show() {
        // After the base show, the window width is set to the screen width from Res minus 60 dp
        // converted by Res.dp2px.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = Res.getScreenX() - Res.dp2px(60);
        window.setAttributes(params);
    }
}
