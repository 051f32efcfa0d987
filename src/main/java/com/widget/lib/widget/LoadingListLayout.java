/*
 * Binds the SmartRefreshLayout and RecyclerView found under root to a BaseListPresent. init wires
 * the recycler and both refresh gestures, which call the present's loadData with a page number and
 * a load-more flag. The present answers through onLoadSuccess or onLoadFailure, which change mData
 * in place, notify the adapter, close both refresh animations and toggle the empty view. init
 * reads the options only once, so they must all be set before it runs.
 */
package com.widget.lib.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.sun.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list over the views of layout_loading_list inside root: pull down reloads page 0, pull
 * up loads the next page, and the empty view shows when no data came. Set the data list (the one
 * the adapter shows), adapter, present and options, then call init.
 */
public class LoadingListLayout<T> implements BaseListPresent.ListView<T> {

    private final SmartRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final View mEmptyView;
    private final ImageView mEmptyImage;
    private final TextView mEmptyText;

    /**
     * Filled in place by onLoadSuccess, so it must be the same list the adapter reads; otherwise
     * notifyDataSetChanged shows stale rows.
     */
    private List<T> mData = new ArrayList<>();
    private RecyclerView.Adapter mAdapter;
    private BaseListPresent<T> mPresent;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.ItemDecoration mItemDecoration;
    private boolean mOnlyOnePage;
    private int mPageSize = 10;
    private boolean mEnableInitData = true;
    private boolean mEnableRefresh = true;
    private boolean mIsItemDecoration = true;
    private boolean mIsShowEmptyView = true;
    /**
     * Index of the last page that arrived; reset to 0 on a fresh load and raised by one for each
     * load-more success.
     */
    private int mPage;

    public LoadingListLayout(View root) {
        // A wrong view type throws here, and a missing id leaves the field null, so the first call
        // that uses it throws NullPointerException.
        mRefreshLayout = (SmartRefreshLayout) root.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        mEmptyView = root.findViewById(R.id.layout_empty);
        mEmptyImage = (ImageView) root.findViewById(R.id.iv_empty);
        mEmptyText = (TextView) root.findViewById(R.id.tv_empty);
    }

    public void setData(List<T> data) {
        mData = data;
    }

    public List<T> getMData() {
        return mData;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public void setPresent(BaseListPresent present) {
        // Registering this view with the present routes its results back to onLoadSuccess and
        // onLoadFailure; loadData and the load-more listener throw NullPointerException if
        // setPresent was never called.
        mPresent = present;
        mPresent.setListView(this);
    }

    /**
     * true: the model gives everything in one page, so there is nothing to load more.
     */
    public void setOnlyOnePage(boolean onlyOnePage) {
        mOnlyOnePage = onlyOnePage;
    }

    /**
     * A page shorter than this is the last one.
     */
    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    /**
     * false: init doesn't load; the screen calls loadData when it wants data.
     */
    public void setEnableInitData(boolean enableInitData) {
        mEnableInitData = enableInitData;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        mEnableRefresh = enableRefresh;
    }

    /**
     * false: init adds no decoration (neither the one given to addItemDecoration nor the default
     * divider).
     */
    public void setIsItemDecoration(boolean isItemDecoration) {
        mIsItemDecoration = isItemDecoration;
    }

    public void setIsShowEmptyView(boolean isShowEmptyView) {
        mIsShowEmptyView = isShowEmptyView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    /**
     * Used by init in place of the default divider.
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mItemDecoration = decoration;
    }

    public void setEmptyText(String text) {
        mEmptyText.setText(text);
    }

    public void setEmptyImage(int resId) {
        mEmptyImage.setImageResource(resId);
    }

    public void setEmptybackground(int color) {
        mEmptyView.setBackgroundColor(color);
    }

    public void setRecyclerBackgroundColor(int color) {
        mRecyclerView.setBackgroundColor(color);
    }

    public void setmRefreshLayoutBackgroundColor(int color) {
        mRefreshLayout.setBackgroundColor(color);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void init() {
        // With no layout manager given, a LinearLayoutManager is used, which is vertical by
        // default.
        mRecyclerView.setLayoutManager(mLayoutManager != null ? mLayoutManager : new LinearLayoutManager(mRecyclerView.getContext()));
        if (mIsItemDecoration) {
            mRecyclerView.addItemDecoration(mItemDecoration != null ? mItemDecoration
                    : new DividerItemDecoration(mRecyclerView.getContext(), LinearLayoutManager.VERTICAL));
        }
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setEnableRefresh(mEnableRefresh);
        mRefreshLayout.setEnableLoadMore(!mOnlyOnePage);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last loaded one, e.g. after page 0 and one load-more
                // success mPage is 1, so the next pull asks for page 2.
                mPresent.loadData(mPage + 1, true);
            }
        });
        if (mEnableInitData) {
            loadData();
        }
    }

    /**
     * Loads page 0 in place of the list.
     */
    public void loadData() {
        mPresent.loadData(0, false);
    }

    @Override
    public void onLoadSuccess(List<T> data, boolean isLoadMore) {
        // A load-more success counts one more page and appends to the list; any other success
        // starts over at page 0 and replaces the list.
        if (isLoadMore) {
            mPage++;
        } else {
            mPage = 0;
            mData.clear();
        }
        if (data != null) {
            mData.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // No more data is signalled when the list is one page, the page came back null, or it was
        // short, e.g. 7 items with a page size of 10.
        mRefreshLayout.setNoMoreData(mOnlyOnePage || data == null || data.size() < mPageSize);
        showEmptyView();
    }

    @Override
    public void onLoadFailure(String msg, boolean isLoadMore) {
        // Failure leaves mData and mPage as they are, so the next pull up asks for the same page
        // again; both finish calls run because either gesture may be the one pending.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        showEmptyView();
    }

    private void showEmptyView() {
        // Shown only when enabled and the list is empty after the load, so a failed first load
        // also shows it.
        mEmptyView.setVisibility(mIsShowEmptyView && mData.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
