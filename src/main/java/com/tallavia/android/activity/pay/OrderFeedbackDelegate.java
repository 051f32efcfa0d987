package com.tallavia.android.activity.pay;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.adapter.FeedBackCategoryAdapter;
import com.tallavia.android.adapter.OrderFeedbackImgAdapter;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.FeedBackCategory;
import com.tallavia.android.entity.UploadImageResult;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.ListViewForScrollView;
import com.tallavia.android.widget.ShadowMainBtn;
import com.tallavia.android.widget.textwatcher.NumLimitEdiTextWatcher;
import com.widget.lib.dialog.LoadingDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Tip;
import com.widget.lib.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Pattern;

public class OrderFeedbackDelegate extends ViewDelegate {
    @Bind(R.id.tv_title)
    HeadTitleView layoutTitle;
    @Bind(R.id.lv_data)
    ListViewForScrollView listView;
    @Bind(R.id.edt_opinion)
    EditText edtOpinion;
    @Bind(R.id.tv_input_number)
    TextView tvNumber;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_submit)
    ShadowMainBtn tvSubmit;
    private FeedBackCategoryAdapter questionAdapter;
    private OrderFeedbackImgAdapter adapter;
    private int maxSize = 3;
    private int space = 20;
    private LoadingDialog loadingDialog;

    @Override
    public void initWidget() {
        super.initWidget();
        edtOpinion.addTextChangedListener(new NumLimitEdiTextWatcher(200, edtOpinion, tvNumber, getActivity()));
        tvNumber.setText("0/200");
        final OrderFeedbackDelegate activity = this;
        listView.setOnItemClickListener((parent, view, position, id) -> questionAdapter.setChecked(position));
        /**
         * 问题类型
         */
        UserImpl.get().getAbnormalFeedBackCategory(new OnLoadDataListener<Map<String, ArrayList<FeedBackCategory>>>() {
            @Override
            public void onSuccess(Map<String, ArrayList<FeedBackCategory>> map) {
                if (map.containsKey("categorys")) {
                    questionAdapter = new FeedBackCategoryAdapter(getActivity(), map.get("categorys"));
                    if (NullUtils.isNotEmpty(questionAdapter.findAll())) {
                        questionAdapter.getItem(0).setChecked(true);
                    }
                    listView.setAdapter(questionAdapter);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
        /**
         * 设置图片列表
         */
        mRecyclerView.post(() -> {
            LinearLayoutManager manager = new LinearLayoutManager(activity.getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(space, maxSize));
            adapter = new OrderFeedbackImgAdapter(getActivity(), new ArrayList<UploadImageResult>(), maxSize);
            mRecyclerView.setAdapter(adapter);
            Logger.i("========mRecyclerView==============" + mRecyclerView.getWidth());
        });


    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_orderfeeback;
    }

    @OnClick({R.id.tv_submit})
    public void onViewClicked(View v) {
        if (Utils.isFastDoubleClick())
            return;

        if (v.getId() == R.id.tv_submit) {
            if (questionAdapter == null || questionAdapter.getCount() == 0) {
                Tip.show(getActivity(), "未找到问题类型");
                return;
            }
            String content = edtOpinion.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                if (isEmoji(content)) {
                    Tip.show(getActivity(), "请勿输入表情符号");
                    return;
                }
            }

            String[] imgUrl = new String[2];
            imgUrl[0] = "";
            imgUrl[1] = "";
            String[] urls = adapter.getImageUrls();
            if (NullUtils.isNotEmpty(urls)) {
                imgUrl[0] = urls[0];
                imgUrl[1] = urls[1];
            }

            /**
             * 提交反馈
             */
            tvSubmit.setEnabled(false);
            UserImpl.get().saveAbnormalFeedBack(questionAdapter.getChoose().getCategoryCode(), content, imgUrl[0], imgUrl[1], (String) getActivity().getParam("orderNo"), CacheManager.getInstance().getUserId(), new OnLoadDataListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    tvSubmit.setEnabled(true);
                    Tip.show(getActivity(), "提交成功");
                    getActivity().finish();
                }

                @Override
                public void onFailure(String msg) {
                    tvSubmit.setEnabled(true);
                    Tip.show(getActivity(), msg);
                }
            });
        }
    }

    public void addImage(UploadImageResult result) {
        adapter.updata(result);
    }

    public boolean isEmoji(String str) {
        Pattern pattern = Pattern
                .compile("[^\\u0000-\\uFFFF]");
        return pattern.matcher(str).find();
    }
}
