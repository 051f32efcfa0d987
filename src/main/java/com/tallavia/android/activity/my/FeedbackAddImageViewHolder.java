/*
 * Holds one cell of the feedback image grid. The constructor resizes the cell to a square a
 * quarter of the screen width, after 62 dp is subtracted.
 */
package com.tallavia.android.activity.my;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tallavia.android.base.adapter.BaseRecyclerViewHolder;
import com.tallavia.android.util.Utils;

public class FeedbackAddImageViewHolder extends BaseRecyclerViewHolder<String> {
    private ImageView imageView;

    public FeedbackAddImageViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parentView, int viewItemId) {
        super(context, layoutId, parentView, viewItemId);
        int px62 = Utils.dip2px(context, 62f);
        // Example: on a 1080 px screen where 62 dp is 186 px, the width is (1080-186)/4 = 223 px,
        // with integer division dropping the remainder.
        int width = (Utils.getScreenWidth(context) - px62) / 4;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void refreshData(String data, int position) {
        super.refreshData(data, position);
    }
}
