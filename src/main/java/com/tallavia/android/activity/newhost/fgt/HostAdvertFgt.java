/*
 * Shows an advert banner for an AdvertInfo passed through the fragment arguments. newInstance
 * stores the info under "data", and onCreate reads it back. onFirstShow sizes mImgBg from the
 * screen width and the advert's proportion, then loads the picture with Glide. Tapping the image
 * opens the advert's URL in a web page activity.
 */
package com.tallavia.android.activity.newhost.fgt;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tallavia.android.R;
import com.tallavia.android.entity.AdvertInfo;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.OssGlideUrl;
import com.tallavia.android.util.Utils;
import com.widget.lib.utils.Res;

public class HostAdvertFgt extends BaseMapFgt {
    @Bind(R.id.img_bg)
    ImageView mImgBg;

    private AdvertInfo advertInfo;

    public static final HostAdvertFgt newInstance(AdvertInfo advertInfo) {
        HostAdvertFgt fgt = new HostAdvertFgt();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", advertInfo);
        fgt.setArguments(bundle);
        return fgt;
    }

    /**
     * Set once when the instance is created. getHeight returns this 64 dp value even after
     * onFirstShow resizes the image.
     */
    private int mHeight = Res.dp2px(64);


    @Override
    public int getLayoutResId() {
        return R.layout.fgt_map_advert;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are restored when the fragment is re-created, so the info is read from them
        // rather than kept from newInstance.
        advertInfo = (AdvertInfo) getArguments().getSerializable("data");
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        if (advertInfo != null) {
            int width = Res.getScreenX() - Res.dp2px(40);
            // Height follows the advert's width-to-height proportion. For example, a 960 px width
            // with proportion 2 gives a 480 px height.
            int height = (int) (width / advertInfo.getProportion());
            // This cast requires the image's parent to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImgBg.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mImgBg.setLayoutParams(layoutParams);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.mipmap.img_banner_em1);
            Glide.with(mActivity)
                    .load(new OssGlideUrl(advertInfo.getPicture()))
                    .apply(options).into(mImgBg);
        }
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @OnClick(R.id.img_bg)
    public void onClick() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        // With no advert or an empty URL, the tap does nothing.
        if (advertInfo != null && !TextUtils.isEmpty(advertInfo.getUrl()))
            OpenUtils.openWebPageActivity(getActivity(), advertInfo.getUrl());
    }
}
