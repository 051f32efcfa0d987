package com.widget.lib.presenter;

import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

import java.util.List;

/**
 * Asks a BaseModel for a page and hands the result to the list view bound by LoadingListLayout.
 */
public class BaseListPresent<T> {

    /**
     * The view side of a paged list.
     */
    public interface ListView<T> {
        void onLoadSuccess(List<T> data, boolean isLoadMore);

        void onLoadFailure(String msg, boolean isLoadMore);
    }

    private final BaseModel mModel;
    private ListView<T> mView;

    public BaseListPresent(BaseModel model) {
        mModel = model;
    }

    public void setListView(ListView<T> view) {
        mView = view;
    }

    /**
     * isLoadMore false replaces the list with the page, true appends it.
     */
    public void loadData(int page, final boolean isLoadMore) {
        mModel.loadData(page, new OnLoadDataListener<List<T>>() {
            @Override
            public void onSuccess(List<T> data) {
                if (mView != null) {
                    mView.onLoadSuccess(data, isLoadMore);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    mView.onLoadFailure(msg, isLoadMore);
                }
            }
        });
    }
}
