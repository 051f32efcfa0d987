/*
 * Text changes pass through an Rx debounce into search. search either clears mQuery and shows the
 * history, or builds a new query and starts an asynchronous place search. onPoiSearched accepts a
 * result only if its query is the very object now held in mQuery, so mQuery is the token that ties
 * each answer to the latest text. showHistory and onPoiSearched switch which of the history panel,
 * the result list and the empty label is visible. destroy ends the text subscription.
 */
package com.tallavia.android.activity.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.tallavia.android.R;
import com.tallavia.android.adapter.SearchAdapter;
import com.tallavia.android.adapter.SearchHistoryAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.manager.SearchHistoryManager;
import com.tallavia.android.util.NullUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Destination search. While the box is empty it shows the search history; otherwise the places
 * found for the text in the city of the "cityCode" extra (any city without one). Picking a place
 * or a history entry (SearchAdapter, SearchHistoryAdapter) saves it, posts a SearchEvent for the
 * home map and closes the screen.
 */
public class MainSearchDelegate extends ViewDelegate implements PoiSearch.OnPoiSearchListener {

    private EditText mSearchEditText;
    private View mLlHistory;
    private View mTvClear;
    private View mTvEmpty;
    private RecyclerView mRvData;
    private SearchAdapter mAdapter;
    private SearchHistoryAdapter mHistoryAdapter;
    private PoiSearch mPoiSearch;
    private PoiSearch.Query mQuery;
    private String mCityCode;
    private Subscription mTextSubscription;

    @Override
    public void initWidget() {
        super.initWidget();
        // The extra is read once here, and every later query uses this value as it is.
        mCityCode = getActivity().getIntent().getStringExtra("cityCode");
        mSearchEditText = bindView(R.id.search_edittext);
        mLlHistory = bindView(R.id.ll_history);
        mTvClear = bindView(R.id.tv_clear);
        mTvEmpty = bindView(R.id.tv_empty);
        mRvData = bindView(R.id.rv_data);

        RecyclerView rvHistory = bindView(R.id.rv_history);
        rvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on the list from SearchHistoryManager.get().getData(). The clear
        // button relies on notifyDataSetChanged to redraw it after the manager is cleared.
        mHistoryAdapter = new SearchHistoryAdapter(getActivity(), SearchHistoryManager.get().getData());
        rvHistory.setAdapter(mHistoryAdapter);

        mRvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SearchAdapter(getActivity(), new ArrayList<>());
        mRvData.setAdapter(mAdapter);

        // The null second argument leaves the query unset until search supplies one.
        mPoiSearch = new PoiSearch(getActivity(), null);
        mPoiSearch.setOnPoiSearchListener(this);

        bindView(R.id.tv_cancle).setOnClickListener(v -> getActivity().finish());
        mTvClear.setOnClickListener(v -> {
            SearchHistoryManager.get().clear();
            mHistoryAdapter.notifyDataSetChanged();
            showHistory();
        });
        // The history is shown before the subscription starts. skip(1) drops the current text that
        // textChanges emits on subscribing, so opening the screen runs no empty search. debounce
        // delivers on the main thread, so search can update views directly.
        showHistory();
        // A search runs once the text has been still for 500 ms.
        mTextSubscription = RxTextView.textChanges(mSearchEditText)
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(text -> search(text.toString().trim()));
    }

    private void search(String keyWord) {
        // Text is trimmed first, so spaces alone count as empty. Nulling mQuery also makes any
        // answer still in flight fail the identity check in onPoiSearched.
        if (TextUtils.isEmpty(keyWord)) {
            mQuery = null;
            showHistory();
            return;
        }
        // The empty second argument sets no place-type filter. Only page 1 is ever requested, so
        // at most the first 20 places appear.
        mQuery = new PoiSearch.Query(keyWord, "", mCityCode);
        mQuery.setPageSize(20);
        mQuery.setPageNum(1);
        mPoiSearch.setQuery(mQuery);
        mPoiSearch.searchPOIAsyn();
    }

    private void showHistory() {
        mLlHistory.setVisibility(View.VISIBLE);
        // The clear button is hidden when there is no history, for example right after it was
        // cleared.
        mTvClear.setVisibility(NullUtils.isEmpty(SearchHistoryManager.get().getData()) ? View.GONE : View.VISIBLE);
        mRvData.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // An answer to an older text than the one now in the box is dropped.
        if (result == null || result.getQuery() != mQuery) {
            return;
        }
        // Any code other than success is treated as no results, so a failed search shows the empty
        // label rather than an error.
        List<PoiItem> pois = code == AMapException.CODE_AMAP_SUCCESS ? result.getPois() : null;
        mAdapter.replaceData(pois);
        mLlHistory.setVisibility(View.GONE);
        // Exactly one of the result list and the empty label is visible. The history panel stays
        // hidden until the text is emptied again.
        mRvData.setVisibility(NullUtils.isEmpty(pois) ? View.GONE : View.VISIBLE);
        mTvEmpty.setVisibility(NullUtils.isEmpty(pois) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int code) {
    }

    @Override
    public void destroy() {
        super.destroy();
        // The check avoids unsubscribing twice. Ending the subscription stops the debounce from
        // calling search after the screen is gone.
        if (mTextSubscription != null && !mTextSubscription.isUnsubscribed()) {
            mTextSubscription.unsubscribe();
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_main_search;
    }
}
