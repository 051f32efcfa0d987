/*
 * Shows the user's feedback records as a paged, refreshable list, with an empty-list text. The
 * adapter, the model, the presenter and LoadingListLayout are wired together once the activity
 * exists. On destroy it stores 0 under a key built from the current phone number, posts a
 * FeedBackEvent on the default EventBus and sends an "upd" advice request.
 */
package com.tallavia.android.fragment;

import android.os.Bundle;

import com.tallavia.android.R;
import com.tallavia.android.adapter.MyFeedBackAdapter;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.FeedbackList;
import com.tallavia.android.event.FeedBackEvent;
import com.tallavia.android.model.MyFeedbackModel;
import com.tallavia.android.util.CacheManager;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.SpUtils;
import com.widget.lib.widget.LoadingListLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 反馈意见
 */

public class MyFeedbackFragment extends BaseFragment {

    private ArrayList<FeedbackList.FeedbackListItem> mListData = new ArrayList<>();

    private MyFeedBackAdapter mAdapter;
    private MyFeedbackModel mListModel;
    private BaseListPresent mListPresent;
    private LoadingListLayout<FeedbackList.FeedbackListItem> mLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_my_feedback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter and the layout share mListData, so the rows the presenter loads through the
        // model appear in the adapter's list.
        mAdapter = new MyFeedBackAdapter(mActivity, mListData);
        mListModel = new MyFeedbackModel();
        mListPresent = new BaseListPresent(mListModel);
        mLayout = new LoadingListLayout<>(mRoot);
        mLayout.setData(mListData);
        mLayout.setOnlyOnePage(false);
        // Each page asks for 17 items, and setOnlyOnePage(false) lets the list load further pages.
        mLayout.setPageSize(17);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);
        mLayout.setEmptyText("暂无反馈记录");
        mLayout.init();
        mLayout.setmRefreshLayoutBackgroundColor(Res.getColor(R.color.color_FFFFFF));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Writes 0 to the "feedback_config" store under the current phone number followed by
        // "feedback_reply_key".
        SpUtils.put("feedback_config", CacheManager.getInstance().getPhone() + "feedback_reply_key", 0);
        EventBus.getDefault().post(new FeedBackEvent());
        // Sends an "upd" advice request; its result and any failure are ignored.
        APIManager.get().getAdvice("upd", new OnLoadDataListener<HashMap<String, Boolean>>() {
            @Override
            public void onSuccess(HashMap<String, Boolean> data) {

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }
}
