/*
 * Fills a grid with one image cell per URL string, each loaded with Glide through OssGlideUrl and
 * showing a placeholder until the load finishes.
 */
package com.tallavia.android.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tallavia.android.R;
import com.tallavia.android.util.OssGlideUrl;
import com.widget.lib.adapter.CommonAdapter;
import com.widget.lib.adapter.ViewHolder;

import java.util.List;

/**
 * 帮助图片适配器
 */
public class HelpImgAdapter extends CommonAdapter<String> {

    public HelpImgAdapter(Context context, List<String> list) {
        super(context, list ,R.layout.item_help_img);
    }

    @Override
    public void convert(ViewHolder holder, String strUrl, int position) {

        ImageView imgHead = holder.getView(R.id.img);
        LinearLayout.LayoutParams layoutParamsImg = (LinearLayout.LayoutParams) imgHead.getLayoutParams();
        // Height is set to 1.78 times the layout width. For example, width 200 gives (int) 356.0 =
        // 356.
        layoutParamsImg.height  = (int) (layoutParamsImg.width * 1.78);
        imgHead.setLayoutParams(layoutParamsImg);

        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.img_mine_help_default);
        // The placeholder drawable is shown while loading, and the load targets the same ImageView
        // whose size was just set.
        Glide.with(mContext).load(new OssGlideUrl(strUrl)).apply(requestOptions).into(imgHead);
    }
}
