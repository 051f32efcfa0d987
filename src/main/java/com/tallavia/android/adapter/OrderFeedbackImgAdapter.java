/*
 * Shows the images uploaded for an order feedback as tiles, followed by an add tile while fewer
 * than maxSize images are present. The adapter works on the list passed to its constructor, so
 * updata, deletions and the caller all see the same list. Tapping the add tile opens an image
 * picker, which requires the context to be an OrderFeedbackActivity. Long-pressing an image asks
 * for confirmation, deletes it on the server through UserImpl and only then drops it from the
 * list.
 */
package com.tallavia.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tallavia.android.R;
import com.tallavia.android.activity.pay.OrderFeedbackActivity;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.entity.UploadImageResult;
import com.tallavia.android.listener.interfaceiml.CallbackInterfaceImpl;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.OssGlideUrl;
import com.tallavia.android.widget.dialog.PickerDialog;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;

import java.util.ArrayList;

public class OrderFeedbackImgAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private LayoutInflater inflate;
    private Context mContext;
    private ArrayList<UploadImageResult> mData;

    /**
     * View types: VIEW for an uploaded image, ADD_VIEW for the trailing add tile.
     */
    private static final int VIEW = 0x01, ADD_VIEW = 0x02;
    private int maxSize;

    public OrderFeedbackImgAdapter(Context mContext, ArrayList<UploadImageResult> arr, int maxSize) {
        inflate = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mData = arr;
        this.maxSize = maxSize;
    }

    /**
     * Appends one image and redraws every tile, which also hides the add tile once maxSize is
     * reached.
     */
    public void updata(UploadImageResult data) {
        mData.add(data);
        notifyDataSetChanged();
    }

    /**
     * Returns {urls, ids}, each comma-joined in list order: a.jpg (id 7) and b.jpg (id 9) give
     * {"a.jpg,b.jpg", "7,9"}, and an empty list gives two empty strings.
     */
    public String[] getImageUrls() {
        StringBuilder ids = new StringBuilder();
        StringBuilder urls = new StringBuilder();
        for (UploadImageResult data : mData) {
            urls.append(data.getImgUrl());
            urls.append(",");
            ids.append(data.getId()).append(",");
        }
        // Each pass appends a comma to both builders, so checking urls alone is enough to strip
        // the trailing comma from each.
        if (urls.length() > 0) {
            urls.delete(urls.length() - 1, urls.length());
            ids.delete(ids.length() - 1, ids.length());
        }
        return new String[]{urls.toString(), ids.toString()};
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW) {
            view = inflate.inflate(R.layout.iten_feed_back_img, parent, false);
        } else {
            view = inflate.inflate(R.layout.iten_feed_back_img_add, parent, false);
        }
        return new BaseViewHolder(view);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == VIEW) {
            ImageView imageView = holder.getView(R.id.iv_image);
            Glide.with(mContext)
                    .load(new OssGlideUrl(mData.get(position).getImgUrl()))
                    .apply(new RequestOptions()
                            .transforms(
                                    new CenterCrop(),
                                    new RoundedCorners(10))
                            .override(Res.dip2px(65), Res.dip2px(65)))
                    .into(imageView);
            imageView.setOnLongClickListener(view -> {
                deleteImg(position);
                return true;
            });

        } else {
            holder.getView(R.id.add_image).setOnClickListener(view -> {
                OpenUtils.showPickImage((OrderFeedbackActivity) mContext);
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra position holds the add tile while the list is below maxSize: with maxSize 3,
        // two images give 3 items, and three images also give 3 items but no add tile.
        return mData.size() < maxSize ? mData.size() + 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAdd(position) ? ADD_VIEW : VIEW;
    }

    private boolean isShowAdd(int position) {
        // The add tile sits just past the last image: with two images it is position 2.
        int size = mData.size() == 0 ? 0 : mData.size();
        return position == size;
    }

    private void deleteImg(int index) {
        PickerDialog dialog = new PickerDialog(mContext, new String[]{Res.getString(R.string.delete)});
        // The image is captured as an object and removed by reference after the server call, so
        // the right entry goes even if positions shift while the request is pending.
        final UploadImageResult image = mData.get(index);
        dialog.setTvColor(Res.getColor(R.color.color_ff8421));
        dialog.setItems(new CallbackInterfaceImpl() {
            @Override
            public void onClickItem(String item, int position) {
                UserImpl.get().delImage(image.getId(), new OnLoadDataListener<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        mData.remove(image);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the image stays in the list and a "删除失败" (delete failed)
                        // toast is shown.
                        Tip.show(mContext, "删除失败");
                    }
                });
            }
        });
        dialog.setBottomText(Res.getString(R.string.cancel));
        dialog.show();
    }
}
