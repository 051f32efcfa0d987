/*
 * Drives a park search screen that switches between a cached search history and live, paged search
 * results. Text in the edit box is debounced by 600 ms. An empty trimmed query shows the history
 * panel; any other query sets the model's keyword and has the LoadingListLayout load results into
 * mListData, which the result adapter also wraps. Picking a result adds it to the CacheManager
 * history, posts it on EventBus and goes back. Picking a history entry instead returns it as the
 * activity result extra "data". initWidget must run first, because it creates the model and layout
 * that doSearchQuery uses.
 */
package com.tallavia.android.activity.appoint;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.adapter.AppointParkSearchAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.AppointParkSearch;
import com.tallavia.android.model.AppointParkSearchModel;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.Utils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.listener.OnItemClickListener;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaTextView;
import com.widget.lib.widget.LoadingListLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class AppointSearchDelegate extends ViewDelegate {
    /**
     * Shared backing list: the layout fills it on each load and mAdapter displays the same
     * instance.
     */
    private ArrayList<AppointParkSearch> mListData = new ArrayList<>();

    @Bind(R.id.search_edittext)
    EditText searchEditText;
    @Bind(R.id.rv_data)
    RecyclerView mRvData;
    @Bind(R.id.tv_clear)
    AlphaTextView mTvClear;
    @Bind(R.id.ll_history)
    LinearLayout mLlHistory;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.tv_no_history)
    AlphaTextView mTvNoHistory;

    private AppointParkSearchAdapter mAdapter;
    /**
     * Created once, on the first initHistory call, and bound to mRvData rather than to the paged
     * layout.
     */
    private AppointParkSearchAdapter mHistoryAdapter;
    private LoadingListLayout<AppointParkSearch> mLayout;
    private AppointParkSearchModel mListModel;
    private BaseListPresent mListPresent;

    @Override
    public void initWidget() {
        super.initWidget();
        // Only the last change after 600 ms without typing reaches onNext, so typing "abc" quickly
        // gives one query for "abc". RxBinding also emits the current text on subscribe, so an
        // empty box shows the history once the screen opens. observeOn moves delivery back to the
        // main thread, because debounce emits off it and onNext changes views.
        RxTextView.textChanges(searchEditText)
                .debounce(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        // Trimmed, so whitespace-only input counts as empty and shows the history
                        // instead of searching.
                        String key = searchEditText.getText().toString().trim();
                        if (TextUtils.isEmpty(key)) {
                            Logger.v("onNext");
                            initHistory();
                        } else {
                            doSearchQuery(key);
                        }
                    }
                });

        mAdapter = new AppointParkSearchAdapter(mListData);
        mListModel = new AppointParkSearchModel();
        mListPresent = new BaseListPresent(mListModel);
        mLayout = new LoadingListLayout(rootView);
        mLayout.setData(mListData);
        mLayout.setOnlyOnePage(false);
        mLayout.setPageSize(30);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);
        mLayout.setEmptyText("抱歉，未找到分时租赁的停车场");
        mLayout.setEnableInitData(false);
        mLayout.init();
        // Each result click reads the item at position i from mAdapter, saves it to history and
        // posts it. AppointSearchParkListDelegate finishes its activity when it receives this
        // event type, if it is registered at that point.
        mLayout.getRecyclerView().addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (Utils.isFastDoubleClick()) return;
                AppointParkSearch search = mAdapter.getItem(i);
                //添加记录到历史
                CacheManager.getInstance().addAppointParkSearchHistory(search);
                //传递数据
                EventBus.getDefault().post(search);
                //返回
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Reads the cached history and sets which panel is shown. On later calls the adapter keeps the
     * list it was built with, so the fresh list only decides visibility.
     */
    private void initHistory() {
        List<AppointParkSearch> data = CacheManager.getInstance().getAppointParkSearchHistory();
        Logger.v("size==" + data.size());
        if (mHistoryAdapter == null) {
            // Reversed only once, before the adapter is built, so rows appear in the opposite
            // order from the cache.
            Collections.reverse(data); //颠倒list排序
            mHistoryAdapter = new AppointParkSearchAdapter(data);
            mRvData.setHasFixedSize(true);
            mRvData.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvData.setAdapter(mHistoryAdapter);
            mRvData.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    AppointParkSearch search = mHistoryAdapter.getItem(i);
                    //传递数据
                    Intent intent = getActivity().getIntent();
                    intent.putExtra("data", search);
                    // -1 is the value of Activity.RESULT_OK; the picked entry travels back in the
                    // launching intent under "data".
                    getActivity().setResult(-1, intent);
                    //返回
                    getActivity().onBackPressed();
                }
            });
        }
        // Both branches show the history panel and hide the results; they differ only in showing
        // either the empty hint or the clear button.
        if (NullUtils.isEmpty(data)) {
            mTvNoHistory.setVisibility(View.VISIBLE);
            mTvClear.setVisibility(View.GONE);
            mLlHistory.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            mTvNoHistory.setVisibility(View.GONE);
            mTvClear.setVisibility(View.VISIBLE);
            mLlHistory.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Hides the history, shows the results container and sets the keyword on the model that
     * mListPresent reads, so loadData fetches for that keyword.
     */
    private void doSearchQuery(String key) {
        String keyWord = TextUtils.isEmpty(key) ? "park" : key;
        mLlHistory.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mListModel.setKeyWord(keyWord);
        mLayout.loadData();
    }


    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_search;
    }

    /**
     * One handler for all four clickable views, guarded against fast double clicks. Back and
     * cancel share the same exit path.
     */
    @OnClick({R.id.btn_head_back, R.id.search_btn, R.id.tv_cancle, R.id.tv_clear})
    public void onClick(View view) {
        if (Utils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.btn_head_back:
            case R.id.tv_cancle:
                getActivity().onBackPressed();
                break;
            case R.id.search_btn:
                String name = searchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    initHistory();
                } else {
                    doSearchQuery(name);
                }
                break;
            // Clears both the cache and the adapter's rows, then hides the clear button. The
            // no-history hint is not switched on here.
            case R.id.tv_clear:
                Tip.show(getActivity(), "清除成功");
                CacheManager.getInstance().clearAppointParkSearchHistory();
                mHistoryAdapter.removeAll();
                mTvClear.setVisibility(View.GONE);
                break;
        }
    }
}
