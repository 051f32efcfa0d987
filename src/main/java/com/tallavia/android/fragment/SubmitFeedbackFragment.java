/*
 * Builds a feedback form. The user picks a question type from a grid of tags, types remarks of up
 * to 200 characters and may attach one image. Submit sends these with the stored phone and auth
 * through userFeedback. Question types come first from a cached copy keyed by phone number and are
 * then refreshed from the server, which rebuilds the grid and overwrites the cache. The chosen tag
 * is held in tagId and tagName and the image in filePath, which the submit handler reads. The
 * image is picked in another activity and comes back through onActivityResult.
 */
package com.tallavia.android.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.FeedbackQuestionType;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.widget.DeletePopMenu;
import com.tallavia.android.widget.ShadowMainBtn;
import com.tallavia.android.widget.css.CSSTextView;
import com.tallavia.android.widget.textwatcher.NumLimitEdiTextWatcher;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.SpUtils;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.glide.GlideRoundTransform;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 意见反馈
 */

public class SubmitFeedbackFragment extends BaseFragment {

    @Bind(R.id.iv_image)
    ImageView imageView;

    @Bind(R.id.question_layout)
    LinearLayout questionLayout;
    @Bind(R.id.edt_remarks)
    EditText editRemarks;
    @Bind(R.id.tv_input_number)
    TextView feedbackTvNumber;
    @Bind(R.id.btnSubmit)
    ShadowMainBtn btSubmit;
    private DeletePopMenu mDeletePopMenu;

    /**
     * Holds the tag views of the current grid; the click handler walks it to mark one as selected.
     */
    private List<CSSTextView> questionViewList;
    private String tagId = null;
    private String tagName = null;
    /**
     * The attached image, or null when there is none; it is set only through setAvatarView.
     */
    private File filePath = null;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_submit_feedback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        RxView.clicks(imageView).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                OpenUtils.showPickImage(getActivity());
            }
        });

        RxView.longClicks(imageView).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (filePath == null || filePath.isDirectory()) {
                    //没有头像或是文件夹处理
                    return;
                }
                mDeletePopMenu.show();
            }
        });
        editRemarks.addTextChangedListener(new NumLimitEdiTextWatcher(200, editRemarks, feedbackTvNumber, getContext()));
        // A text watcher reacts only to text changes, so the counter's starting text is set here.
        feedbackTvNumber.setText("0/200");
        RxView.clicks(btSubmit).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                final String remarks = editRemarks.getText().toString().trim();
                // Remarks may be empty and only a question type is required. The first tag is
                // auto-selected when the grid is built, so this tip mainly shows when no tags were
                // loaded.
                if (TextUtils.isEmpty(tagName)) {
                    Tip.show(mActivity, "请选择问题类型");
                    return;
                }
                // Both callbacks dismiss this progress dialog; a failed submit keeps the form so
                // the user can retry.
                showDialog("提交数据中");
                APIManager.get().userFeedback(CacheManager.getInstance().getPhone(), CacheManager.getInstance().getAuth(), tagId, tagName, remarks,
                        filePath, new OnLoadDataListener<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                cancelDialog();
                                editRemarks.setText(null);
                                Tip.show(mActivity, "提交成功");
                                getActivity().finish();
                            }

                            @Override
                            public void onFailure(String message) {
                                cancelDialog();
                                Tip.show(mActivity, "提交失败");
                            }
                        });
            }
        });
        mDeletePopMenu = new DeletePopMenu(mActivity);
        // Deleting resets filePath to null and shows the placeholder again.
        mDeletePopMenu.setDeleteOnClickListener(() -> setAvatarView(null));


        /**
         * 添加本地缓存
         */
        questionLayout.post(() -> {
            addQuestionView(SpUtils.getObject("feedback_config", CacheManager.getInstance().getPhone()
                    + "feedback_config_key", FeedbackQuestionType.class));
            getFeedbackTag();
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned path is used; a missing or empty list keeps the current image.
        if (requestCode == Constants.REQUEST_CODE && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (NullUtils.isNotEmpty(paths)) {
                setAvatarView(paths.get(0));
            }
        }
    }

    /**
     * A null or empty url clears the attachment, and Glide then gets a null model, so the camera
     * placeholder stays. A loaded image is drawn with the round transform.
     */
    public void setAvatarView(String url) {
        filePath = null;
        if (NullUtils.isNotEmpty(url)) {
            filePath = new File(url);
        }
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_camera).transform(new GlideRoundTransform());
        Glide.with(getActivity())
                .load(filePath)
                .apply(options)
                .into(imageView);
    }

    private void getFeedbackTag() {
        // On success the cache is overwritten and the grid rebuilt, which resets the selection to
        // the first tag. A failure leaves the cached grid in place.
        APIManager.get().userFeedbackTag(new OnLoadDataListener<FeedbackQuestionType>() {
            @Override
            public void onSuccess(FeedbackQuestionType data) {
                //请求成功后刷新本地缓存
                SpUtils.put("feedback_config", CacheManager.getInstance().getPhone() + "feedback_config_key", data);

                addQuestionView(data);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * 添加问题类型view
     * data 问题类型
     */
    private void addQuestionView(final FeedbackQuestionType data) {
        // Old rows are removed first, so each call replaces the grid; with null or empty data the
        // grid is just cleared.
        questionLayout.removeAllViews();
        if (data!=null&&!NullUtils.isEmpty(data.getList())) {
            questionViewList = new ArrayList<>();
            // Four items share a row with three 15dp gaps between them. For example, a width of
            // 1080 px at 3x density gives (1080 - 3*45) / 4 = 236 px per item.
            int itemWidth = (questionLayout.getWidth() - Res.dp2px(15) * 3) / 4;

            LinearLayout linearLayout = null;
            for (int i = 0; i < data.getList().size(); i++) {
                // A new horizontal row starts at every fourth index, e.g. 6 tags give one row for
                // indices 0-3 and one for 4-5.
                if (i % 4 == 0) {
                    linearLayout = new LinearLayout(mActivity);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    param.topMargin = Res.dp2px(15);
                    linearLayout.setLayoutParams(param);
                    questionLayout.addView(linearLayout);
                }

                final FeedbackQuestionType.FeedbackItem feedbackItem = data.getList().get(i);
                CSSTextView textView = (CSSTextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_balance, null);
                textView.setText(feedbackItem.getTagName());
                textView.setTag(feedbackItem.getTid());
                textView.setTextSize(14);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, Res.dp2px(32));
                // Every item except the fourth in a row gets the 15dp right gap counted in
                // itemWidth.
                if ((i + 1) % 4 != 0) {
                    layoutParams.rightMargin = Res.dp2px(15);
                }
                textView.setLayoutParams(layoutParams);

                textView.setOnClickListener(view -> {
                    for (CSSTextView cssTextView : questionViewList) {
                        if (cssTextView == view) {
                            //选中
                            cssTextView.setSelected(true);
                            cssTextView.setWideStyle(1.6F);
                            cssTextView.setTextColor(Color.parseColor("#FF8421"));
                            // The tid stored as the view's tag becomes tagId, and the text shown
                            // becomes tagName.
                            tagId = cssTextView.getTag().toString();
                            tagName = cssTextView.getText().toString();
                        } else {
                            cssTextView.setSelected(false);
                            cssTextView.setWideStyle(1.0F);
                            cssTextView.setTextColor(Color.parseColor("#919397"));
                        }
                    }
                });

                linearLayout.addView(textView);
                questionViewList.add(textView);

                if (i == 0) {
                    // Selects the first tag, so tagId and tagName are set whenever the grid has
                    // any tag.
                    textView.callOnClick();
                }
            }
        }
    }
}
