/*
 * Lists the user's long-rent renewal records in a paged LoadingListLayout. initWidget creates the
 * adapter and the model around one shared list and wraps the model in a BaseListPresent. It then
 * configures the layout and calls init last. Unlike the package screen, it has no load callback
 * and no empty-state flipper, and it relies on the layout's own empty text when nothing is
 * returned.
 */
package com.tallavia.android.activity.changzu;

import com.tallavia.android.R;
import com.tallavia.android.adapter.ChangZuRecordAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ChangZuRecord;
import com.tallavia.android.model.ChangZuRecordListModel;
import com.tallavia.android.util.CacheManager;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.LoadingListLayout;

import java.util.ArrayList;

/**
 * 长租续租的流水
 */

public class ChangeZuRecordDelegate extends ViewDelegate {

    private LoadingListLayout<ChangZuRecord> mLayout;
    private BaseListPresent mListPresent;
    private ArrayList<ChangZuRecord> mList = new ArrayList<>();
    private ChangZuRecordAdapter mAdapter;
    private ChangZuRecordListModel mListModel;

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_activity_changzu_record;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mAdapter = new ChangZuRecordAdapter(getActivity(),mList);
        mLayout = new LoadingListLayout<ChangZuRecord>(rootView);
        // Records are requested for the phone number cached in CacheManager when the screen opens.
        mListModel = new ChangZuRecordListModel(CacheManager.getInstance().getPhone());
        mListPresent = new BaseListPresent<>(mListModel);
        // The divider is added through the layout before init, whereas the package list adds it to
        // the RecyclerView after init.
        mLayout.addItemDecoration(new DividerItemDecoration(getActivity(),
                Res.dp2px(20),R.color.app_new_default_bg, true));
        mLayout.setData(mList);
        mLayout.setOnlyOnePage(false);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);
        mLayout.setEmptyText("暂无续租记录");
        // Runs after all the setters, so that paging, the adapter, the presenter and the empty
        // text are configured before the first load.
        mLayout.init();
    }


}
