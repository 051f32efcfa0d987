/*
 * Fills the feedback detail screen for one order. The cached user's avatar, phone and name are
 * shown at once. Then the order's feedback is fetched by its orderNo, and its time, category,
 * question text, reply and attached images are written into the bound views. Nothing changes on
 * screen if the request fails or the response lacks the vo entry.
 */
package com.tallavia.android.activity.pay;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tallavia.android.R;
import com.tallavia.android.adapter.FeedbackAdapter;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.AbnormalFeedBack;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OssGlideUrl;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.entity.PhotoItem;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.view.GridSpacingItemDecoration;
import com.widget.lib.widget.JustifyTextView;
import com.widget.lib.widget.ShowImageDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class OrderFeedbackDelegate2 extends ViewDelegate {
    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle;
    @Bind(R.id.iv_icon)
    ImageView mIvIcon;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_tagname)
    CSSTextView cssTextView;
    @Bind(R.id.tv_content)
    JustifyTextView mTvContent;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.tv_reply_time)
    TextView mTvReplyTime;
    @Bind(R.id.tv_reply_content)
    JustifyTextView mTvReplyContent;
    @Bind(R.id.layout_reply)
    LinearLayout mLayoutReply;

    private ArrayList<PhotoItem> mPhotoItems;
    /**
     * spanCount and space are handed to GridSpacingItemDecoration for the image row.
     */
    private int spanCount = 3;
    private int space = 20;
    private ShowImageDialog mShowImageDialog;


    @Override
    public void initWidget() {
        super.initWidget();
        // The user block comes from the cache and does not wait for the network request.
        setUserInfo(CacheManager.getInstance().getUserInfo());
        final OrderFeedbackDelegate2 activity = this;
        // orderNo is read from the activity's parameters and cast to String, so it must have been
        // stored as a String.
        UserImpl.get().getAbnormalFeedBack((String) getActivity().getParam("orderNo"), new OnLoadDataListener<Map<String, AbnormalFeedBack>>() {
            @Override
            public void onSuccess(Map<String, AbnormalFeedBack> map) {
                if (map.containsKey("vo")) {
                    AbnormalFeedBack bean = map.get("vo");
                    mTvTime.setText(bean.getCreateTime());
                    String category =bean.getCategoryText();
                    // In %1s%2s the digits are minimum widths: a one-character category such as X
                    // becomes a space followed by X, and longer text is unchanged.
                    cssTextView.setText(String.format("%1s%2s", "反馈类型: ", category));
                    // Recolours the category part of the text so it stands apart from the label.
                    cssTextView.setTextArrColor(category, Res.getColor(R.color.color_919397));
                    // When the question text is empty, the view's visibility stays as the layout
                    // set it.
                    if (!TextUtils.isEmpty(bean.getQuestionContent())) {
                        mTvContent.setText(bean.getQuestionContent());
                        mTvContent.setVisibility(View.VISIBLE);
                    }
                    // With no answer yet, the reply body is hidden and the time slot shows a
                    // processing notice instead of a time.
                    if (TextUtils.isEmpty(bean.getAnswerContent())){
                        mTvReplyContent.setVisibility(View.GONE);
                        mTvReplyTime.setText("正在处理您的反馈...");
                    }else{
                        mTvReplyContent.setVisibility(View.VISIBLE);
                        mTvReplyContent.setText(bean.getAnswerContent());
                        mTvReplyTime.setText(bean.getAnswerTime());
                    }
                    if (TextUtils.isEmpty(bean.getImgUrls())) {
                        mRecyclerview.setVisibility(View.GONE);
                    } else {
                        mRecyclerview.setVisibility(View.VISIBLE);
                        LinearLayoutManager manager = new LinearLayoutManager(activity.getActivity());
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        mRecyclerview.setLayoutManager(manager);
                        mRecyclerview.addItemDecoration(new GridSpacingItemDecoration(space, spanCount));
                        // imgUrls is a comma-separated string; for example, a,b gives two images,
                        // and a trailing comma adds no empty item because split drops trailing
                        // empty strings.
                        FeedbackAdapter adapter = new FeedbackAdapter(Arrays.asList(bean.getImgUrls().split(",")));
                        mRecyclerview.setAdapter(adapter);
                    }
                }

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_orderfeeback2;
    }

    private void setUserInfo(UserInfo userInfo) {
        // A null user leaves the header views as they were inflated.
        if (userInfo == null) {
            return;
        }
        mTvPhone.setText(userInfo.getPhone());
        mTvName.setText(userInfo.getName());
        if (NullUtils.isNotEmpty(userInfo.getImg())) {
            String url = userInfo.getImg();
            // The avatar is cropped to a circle, and default_user shows until the image loads;
            // with no image URL, nothing is loaded into mIvIcon.
            RequestOptions options = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.default_user);
            Glide.with(getActivity()).load(new OssGlideUrl(url)).apply(options).into(mIvIcon);
        }
    }
}
