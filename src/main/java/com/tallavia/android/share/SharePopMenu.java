/*
 * Shows a bottom-sheet share menu whose five buttons each send a web link to one social platform
 * through the imported ShareAction API. The constructor inflates the menu layout, hands it to the
 * dialog builder and wires each button to this listener. A tap is dropped if it counts as a fast
 * double click. Otherwise storage permission is requested, and once it is granted the tapped
 * view's ID picks the platform, the link is shared with the current URL, title, description and
 * icon, and the dialog closes, so the setters take effect until a button is tapped.
 */
package com.tallavia.android.share;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.tallavia.android.R;
import com.tallavia.android.util.MPermissionUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.dialog.FormBotomDialogBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.widget.lib.widget.AlphaTextView;

public class SharePopMenu extends FormBotomDialogBuilder implements View.OnClickListener {

    private String shareUrl = "http://www.baidu.com/";
    private String TITLE = "示例出行";
    private String DESC = "红包分享";
    /**
     * A value of 0 or below drops the thumbnail, as checked in getShareContent.
     */
    private int imgResId = R.mipmap.ic_launcher;
    private Activity mActivity;
    private View mView;
    private AlphaTextView ivWechatFriend, ivFriendCircle, ivQQFriend, ivQzone, ivSinaWeiBo;

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.TITLE = title;
    }


    public void setDesc(String desc) {
        this.DESC = desc;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    private UMShareListener shareListener; //分享的监听
    /**
     * Instantiates a new share menu.
     */
    public SharePopMenu(Activity activity) {
        super(activity);
        this.mActivity = activity;
        // The null parent means the layout is inflated without being attached; the dialog builder
        // becomes its host.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.layout_share_view, null, false);
        setFB_AddCustomView(mView);
        // Must follow the inflation, since init looks up the buttons inside mView.
        init();
    }

    public void setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * init items and listeners
     */
    private void init() {
        ivWechatFriend = mView.findViewById(R.id.iv_wechat_friend);
        ivFriendCircle = mView.findViewById(R.id.iv_friend_circle);
        ivQQFriend = mView.findViewById(R.id.iv_qq_friend);
        ivQzone = mView.findViewById(R.id.iv_qzone);
        ivSinaWeiBo = mView.findViewById(R.id.iv_weibo);

        ivWechatFriend.setOnClickListener(this);
        ivFriendCircle.setOnClickListener(this);
        ivQQFriend.setOnClickListener(this);
        ivQzone.setOnClickListener(this);
        ivSinaWeiBo.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        // Sharing needs storage permission; share once it is granted
        MPermissionUtils.requestPermission(mActivity, "存储权限使用说明",
                "用于app写入/下载/读取/修改/删除图片、文件、崩溃日志等",
                "文件读写权限未开启，影响部分功能正常使用，建议开启",
                () -> {
                    // The tapped view is captured by the callback, and its ID picks the platform
                    // only after permission is granted.
                    int id = v.getId();
                    if (id == R.id.iv_wechat_friend) {
                        shareTo(SHARE_MEDIA.WEIXIN);
                    } else if (id == R.id.iv_friend_circle) {
                        shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                    } else if (id == R.id.iv_qq_friend) {
                        shareTo(SHARE_MEDIA.QQ);
                    } else if (id == R.id.iv_qzone) {
                        shareTo(SHARE_MEDIA.QZONE);
                    } else if (id == R.id.iv_weibo) {
                        shareTo(SHARE_MEDIA.SINA);
                    }
                    // Runs after the share call on every granted path, including an ID that
                    // matches no button, so the menu closes in each case.
                    cancel();
                }, null, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    public UMWeb getShareContent() {
        // A new UMWeb is built on each call, so it uses the latest values from the setters.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(TITLE);
        web.setDescription(DESC);

        // For example, after setImgResId(0) the web link is shared with no thumbnail image.
        if (imgResId > 0) {
            web.setThumb(new UMImage(mActivity, imgResId));
        }

        return web;
    }

    private void shareTo(SHARE_MEDIA share_media) {
        // The two branches differ only in setCallback; with no listener set, the share runs
        // without any result callback.
        if (shareListener != null) {
            new ShareAction(mActivity)
                    .setPlatform(share_media)
                    .withMedia(getShareContent())
                    .setCallback(shareListener)
                    .share();
        } else {
            new ShareAction(mActivity)
                    .setPlatform(share_media)
                    .withMedia(getShareContent())
                    .share();
        }
    }
}
