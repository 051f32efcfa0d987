/*
 * Shows stored messages as rows with a time, a title and an optional image, and handles taps, long
 * presses and deletion. A tap opens a web page or a rich-text page. A long press opens a one-entry
 * popup. Its delete choice removes the message from the database and from the adapter's list, then
 * may post a MessageReceEvent. When Glide fails to load an image, the adapter asks UserImpl for a
 * fresh url, stores it through DBManager and reloads the image if the row still shows the same
 * message.
 */
package com.tallavia.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tallavia.android.entity.MessageBean;
import com.tallavia.android.event.MessageReceEvent;
import com.tallavia.android.util.L;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.OssGlideUrl;
import com.tallavia.android.util.data.DateUtil;
import com.tallavia.android.widget.pop.PopupList;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailAdapter extends EasyAdapter<MessageBean> {

    public MessageDetailAdapter(Context context, ArrayList<MessageBean> dataArr) {
        super(context, dataArr, R.layout.item_message_detail);
        // The url takes priority: a message with both a url and a sysMsgTaskId opens the web page,
        // and a message with neither does nothing on tap.
        setOnItemClickListener((int position) -> {
            if (NullUtils.isNotEmpty(mData.get(position).getUrl()))
                OpenUtils.openWebPageActivity(mContext, mData.get(position).getUrl());
            else if (NullUtils.isNotEmpty(mData.get(position).getSysMsgTaskId()))
                OpenUtils.openWebPageLoadRichTxtActivity(mContext, mData.get(position).getSysMsgTaskId());
        });
    }

    @Override
    public void updateItem(RecyclerView.ViewHolder holder, final MessageBean entity, final int position) {
        super.updateItem(holder, entity, position);
        TextView hhmm = ViewHolder.get(holder.itemView, R.id.message_hhmm_view);
        TextView title = ViewHolder.get(holder.itemView, R.id.message_title_view);
        TextView content = ViewHolder.get(holder.itemView, R.id.message_content_view);
        LinearLayout layoutH5Visible = ViewHolder.get(holder.itemView, R.id.layout_h5_view);
        ImageView imageView = ViewHolder.get(holder.itemView, R.id.message_image_view);
        // The image view is tagged with the message it is bound to, keyed by its own id, so the
        // asynchronous refresh below can tell whether the recycled view now belongs to another
        // row.
        imageView.setTag(R.id.message_image_view, entity);
        // Returns true, so the long click is reported as consumed.
        holder.itemView.setOnLongClickListener((View v) -> {
            L.e(entity.toString());
            showPop(v.findViewById(R.id.layout_content), position);
            return true;
        });
        // getTime() must hold a whole number as text; Long.parseLong throws NumberFormatException
        // for a null, empty or non-numeric value.
        hhmm.setText(DateUtil.getBeautyDate(Long.parseLong(entity.getTime())));
        title.setText(entity.getTitle());
        if (NullUtils.isNotEmpty(entity.getImg())) {
            imageView.setVisibility(View.VISIBLE);
            Logger.i("---->url = " + entity.getImg());
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_message_default)
                    .error(R.mipmap.ic_message_fail);
            Glide.with(mContext)
                    .load(new OssGlideUrl(entity.getImg()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The image's url is refreshed. Returning true
                            // tells Glide the failure is handled, so it does not put the error
                            // drawable on the target itself.
                            UserImpl.get().imgRefresh(entity.getImg(), new OnLoadDataListener<Map<String, String>>() {
                                        @Override
                                        public void onSuccess(Map<String, String> map) {
                                            // Only a map with a non-empty "url" entry is acted on;
                                            // a null map or a missing or empty url leaves the row
                                            // and the database as they are.
                                            if (map != null && map.containsKey("url") && !TextUtils.isEmpty(map.get("url"))) {
                                                // This is a reference comparison with the tag set in
                                                // updateItem: if the view has been rebound to
                                                // another message, the new url is not loaded, so
                                                // this image never lands on the wrong row. The
                                                // reload carries no listener, so a second failure
                                                // starts no further refresh.
                                                if (imageView.getTag(R.id.message_image_view) == entity)
                                                    Glide.with(mContext)
                                                            .load(new OssGlideUrl(map.get("url")))
                                                            .apply(options)
                                                            .into(imageView);
                                                // The refreshed url is stored even when the view was
                                                // rebound, so the message keeps the new url for
                                                // later binds.
                                                DBManager.get().updateImg(entity, map.get("url"));
                                            }
                                        }

                                        // A failed refresh is ignored and not retried; the image
                                        // view stays as the failed load left it.
                                        @Override
                                        public void onFailure(String msg) {
                                        }
                                    }
                            );
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded drawable on the image view
                            // as usual.
                            return false;
                        }
                    })
                    .apply(options)
                    .into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示popupwindow
     *
     * @param anchor
     * @param position
     */
    private void showPop(View anchor, final int position) {
        final List<PopupList.ChatPopBean> chatPopBeanList = new ArrayList<>();

        // The popup has one entry, "删除" (delete), so menuPosition 0 is the only choice it can
        // report.
        chatPopBeanList.add(new PopupList.ChatPopBean("删除", R.mipmap.icon_pop_del, true));
        int[] outLocation = new int[2];
        //获取View在屏幕的位置
        anchor.getLocationOnScreen(outLocation);

        // The popup sits at the anchor's horizontal centre and its top edge on screen: an anchor
        // at x = 40 with width 200 gives x = 140.
        new PopupList(anchor.getContext()).showPopupListWindow(anchor, position,
                //x轴偏移量
                outLocation[0] + anchor.getWidth() / 2,
                //y轴偏移量
                outLocation[1],
                chatPopBeanList,
                new PopupList.PopupListListener() {
                    @Override
                    public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                        return true;
                    }

                    @Override
                    public void onPopupListClick(View contextView, int contextPosition, int menuPosition) {
                        if (menuPosition == 0) {
                            //删除
                            int result = DBManager.get().deleteMessage(mData.get(position));
                            // The database delete comes first because it reads mData.get(position)
                            // while that index still points at the message; the list entry is
                            // removed whatever the delete returned.
                            mData.remove(position);
                            notifyDataSetChanged();
                            // The event is posted only when the database reports exactly one
                            // deleted row, so a zero-row delete updates the list silently.
                            if (result == 1)
                                EventBus.getDefault().post(new MessageReceEvent(null));
                        }
                    }
                });
    }
}
