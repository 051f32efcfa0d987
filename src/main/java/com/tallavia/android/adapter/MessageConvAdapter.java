package com.tallavia.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.tallavia.android.R;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.db.DBManager;
import com.tallavia.android.entity.Conversation;
import com.tallavia.android.util.OssGlideUrl;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.TimeUtil;
import com.widget.lib.utils.ViewHolder;

import java.util.ArrayList;
import java.util.Map;

/**
 * Message conversation rows with icon, unread badge, title, content and time.
 */
public class MessageConvAdapter extends EasyAdapter<Conversation> {
    public MessageConvAdapter(Context context, ArrayList<Conversation> list) {
        super(context, list, R.layout.item_message_list);
    }

    @Override
    public void updateItem(final RecyclerView.ViewHolder holder, final Conversation entity, int position) {
        super.updateItem(holder, entity, position);
        Logger.i("--->MessageConvAdapter type = " + entity.getType() + " title = " + entity.getTypeTitle()+" content="+entity.getContent());
        final ImageView imageView = ViewHolder.get(holder.itemView, R.id.message_head_view);
        TextView unReadTextView = ViewHolder.get(holder.itemView, R.id.tv_unread_num);
        TextView titleView = ViewHolder.get(holder.itemView, R.id.mesage_title_view);
        TextView timeView = ViewHolder.get(holder.itemView, R.id.message_time_view);
        TextView contentView = ViewHolder.get(holder.itemView, R.id.content_view);
        // The same circle crop and placeholder are used for the first load and for the load of the
        // refreshed icon.
        final RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.ic_message_icon_defult);
        if (!TextUtils.isEmpty(entity.getIcon())) {
            Glide.with(mContext).load(new OssGlideUrl(entity.getIcon())).listener(new RequestListener<Drawable>() {
                // When the icon fails to load, the server is asked for a current URL. The new URL
                // is loaded and written to the database so later binds start from it.
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // 头像无效 请求接口更新
                    UserImpl.get().imgRefresh(entity.getIcon(), new OnLoadDataListener<Map<String, String>>() {
                        @Override
                        public void onSuccess(Map<String, String> data) {
                            // Only a non-empty "url" entry is used. Otherwise, and on failure, the
                            // placeholder stays.
                            if (data != null && data.containsKey("url") && !TextUtils.isEmpty(data.get("url"))) {
                                Glide.with(mContext).load(new OssGlideUrl(data.get("url"))).apply(requestOptions).into(imageView);
                                DBManager.get().updateIcon(entity, data.get("url"));
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                        }
                    });
                    // Returning true tells Glide the failure is handled, so the target's own
                    // failure handling is skipped.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide put the loaded drawable into the view as usual.
                    return false;
                }
            }).apply(requestOptions).into(imageView);
        }
        // The badge is shown only for a positive count.
        if (entity.getUnReadCount() > 0) {
            unReadTextView.setVisibility(View.VISIBLE);
            unReadTextView.setText(String.valueOf(entity.getUnReadCount()));
        } else {
            unReadTextView.setVisibility(View.GONE);
        }
        titleView.setText(entity.getTypeTitle());
        contentView.setText(entity.getContent());
        // getTime() must parse as a long, or Long.parseLong throws.
        timeView.setText(TimeUtil.getConversationTime(Long.parseLong(entity.getTime())));
    }

    /**
     * 设置已读
     *
     * @param type
     */
    public void hasRead(String type) {
        // Clears the unread count of every conversation with the given type and refreshes each
        // changed row separately. type must not be null. Other types are left as they are.
        for (int i = 0; i < mData.size(); i++) {
            if (type.equals(mData.get(i).getType())) {
                mData.get(i).setUnReadCount(0);
                notifyItemChanged(i);
            }
        }
    }
}
