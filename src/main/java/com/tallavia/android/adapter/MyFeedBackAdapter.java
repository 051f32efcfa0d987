/*
 * Binds feedback entries: each row shows the phone, name and avatar held by CacheManager, plus the
 * feedback type, submit time, text and optional image. A reply block appears when the entry has
 * been answered.
 */
package com.tallavia.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tallavia.android.R;
import com.tallavia.android.entity.FeedbackList;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OssGlideUrl;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.TimeUtil;
import com.widget.lib.utils.ViewHolder;
import com.widget.lib.widget.JustifyTextView;

import java.util.ArrayList;

public class MyFeedBackAdapter extends EasyAdapter<FeedbackList.FeedbackListItem> {
    public MyFeedBackAdapter(Context context, ArrayList<FeedbackList.FeedbackListItem> dataArr) {
        super(context, dataArr, R.layout.item_feedback_list);
    }

    @Override
    public void updateItem(RecyclerView.ViewHolder holder, FeedbackList.FeedbackListItem entity, int position) {
        super.updateItem(holder, entity, position);
        ImageView iv_icon = ViewHolder.get(holder.itemView, R.id.iv_icon);
        TextView tv_phone = ViewHolder.get(holder.itemView, R.id.tv_phone);
        TextView tv_name = ViewHolder.get(holder.itemView, R.id.tv_name);
        CSSTextView tv_tagname = ViewHolder.get(holder.itemView, R.id.tv_tagname);
        TextView tv_time = ViewHolder.get(holder.itemView, R.id.tv_time);
        ImageView iv_img = ViewHolder.get(holder.itemView, R.id.iv_img);
        JustifyTextView tv_content = ViewHolder.get(holder.itemView, R.id.tv_content);
        JustifyTextView tv_reply_content = ViewHolder.get(holder.itemView, R.id.tv_reply_content);
        TextView tv_reply_time = ViewHolder.get(holder.itemView, R.id.tv_reply_time);
        LinearLayout layout_reply = ViewHolder.get(holder.itemView, R.id.layout_reply);

        // These values come from CacheManager rather than the entry, so every row shows the same
        // phone, name and avatar.
        tv_phone.setText(CacheManager.getInstance().getPhone());
        tv_name.setText(CacheManager.getInstance().getName());
        // The avatar is circle-cropped; when CacheManager holds no image url, no load is started.
        if (NullUtils.isNotEmpty(CacheManager.getInstance().getImg())) {
            String url = CacheManager.getInstance().getImg();
            RequestOptions options = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.default_user);
            Glide.with(mContext)
                    .load(new OssGlideUrl(url))
                    .apply(options)
                    .into(iv_icon);
        }

        String tag = entity.getTag();
        // The digits in %1s and %2s are minimum widths, not argument indexes, so the tag is padded
        // on the left to two characters: tag "A" gives "反馈类型:  A" with two spaces.
        tv_tagname.setText(String.format("%1s%2s", "反馈类型: ", tag));
        tv_tagname.setTextArrColor(tag, Res.getColor(R.color.color_919397));
        tv_time.setText(TimeUtil.getYYMMDDHHMMSS(entity.getSubmitTime()));
        tv_content.setText(entity.getContent());
        String status = entity.getStatus();
        /**1已回复**/
        boolean isreply = ("1").equals(status);
        // The reply block is shown only for status "1". Its texts are set only then, and a null
        // status counts as not replied because equals is called on the literal.
        layout_reply.setVisibility(isreply ? View.VISIBLE : View.GONE);
        if (isreply) {
            // getReplyContent() must be non-null for replied entries, since trim() is called on
            // it.
            tv_reply_content.setText(entity.getReplyContent().trim());
            tv_reply_time.setText(TimeUtil.getDate(entity.getReplyTime()));
        }

        String imagUrl = entity.getImage();
        // An empty or null image url hides the picture; otherwise it loads with icon_default as
        // both placeholder and error drawable.
        if (TextUtils.isEmpty(imagUrl)) {
            iv_img.setVisibility(View.GONE);
        } else {
            iv_img.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default);
            Glide.with(mContext).load(new OssGlideUrl(imagUrl))
                    .apply(options)
                    .into(iv_img);
        }
    }
}
