/*
 * Shows a single-page list of payment records for the recordId passed to the activity. It uses a
 * ReserPayRecordModel wrapped in BaseListPresent and driven by a LoadingListLayout over the root
 * view.
 */
package com.tallavia.android.activity.appoint;

import com.tallavia.android.R;
import com.tallavia.android.activity.appoint.adapter.ReserPayRecordAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.reserve.ReserPayRecord;
import com.tallavia.android.model.ReserPayRecordModel;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.widget.LoadingListLayout;

import java.util.ArrayList;

/**
 * 停车记录
 */
public class AlreadyPayRecordDelegate extends ViewDelegate {

    private LoadingListLayout<ReserPayRecord.ReserPayRecordItem> mLayout;
    private ReserPayRecordAdapter mAdapter;
    /**
     * One list instance is shared by the adapter and the layout through setData.
     */
    private ArrayList<ReserPayRecord.ReserPayRecordItem> mData = new ArrayList<>();
    private BaseListPresent mListPresent;
    private ReserPayRecordModel mListModel;

    private String recordId;

    @Override
    public void initWidget() {
        super.initWidget();

        // The model is built with this id, so the activity must supply the "recordId" param before
        // the delegate initialises.
        recordId = (String) getActivity().getParam("recordId");

        mAdapter = new ReserPayRecordAdapter(getActivity(),mData);
        mListModel = new ReserPayRecordModel(recordId);

        mListPresent = new BaseListPresent<>(mListModel);
        mLayout = new LoadingListLayout<>(rootView);
        mLayout.setData(mData);
        mLayout.setOnlyOnePage(true);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);
        mLayout.setEmptyText("附近没有可用的停车场");
        // init() is called last, after the data, adapter, presenter and page mode are configured.
        mLayout.init();

    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_reser_alreadypayrecord;
    }
}
