/*
 * Shows the invoice records that have already been issued (flag "1") in a LoadingListLayout that
 * fetches data through an InvoicePaperModel wrapped by a BaseListPresent. onActivityCreated builds
 * the adapter, model and presenter, wires them into the layout and calls init last. A search event
 * whose tag matches this flag writes its keyword into the model as the park name and reloads the
 * list. The model is the same object the presenter holds, so the next load uses the new keyword.
 */
package com.tallavia.android.activity.voucher.fragment;

import android.os.Bundle;

import com.tallavia.android.R;
import com.tallavia.android.adapter.InvoicePaperAdapter;
import com.tallavia.android.entity.InvoicePaperBean;
import com.tallavia.android.event.OpenTicketSearchEvent;
import com.tallavia.android.fragment.BaseFragment;
import com.tallavia.android.model.InvoicePaperModel;
import com.tallavia.android.util.CacheManager;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.LoadingListLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电纸发票 已经开具
 *
 */
public class AlreadyOpenTicketFragment extends BaseFragment {

    private LoadingListLayout<InvoicePaperBean.InvoicePaperItem> mLayout;
    /**
     * Backing list handed to both the adapter and the layout, so both work on the same list
     * object.
     */
    private ArrayList<InvoicePaperBean.InvoicePaperItem> parkingList = new ArrayList<>();
    private BaseListPresent mListPresent;
    private InvoicePaperModel mListModel;
    private String parkName = "";
    /**
     * Tag that selects issued records; it is passed to the adapter and the model and compared with
     * the tag of every search event.
     */
    private String openFlag = "1";
    private InvoicePaperAdapter mAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLayout = new LoadingListLayout<>(mRoot);
        mAdapter = new  InvoicePaperAdapter(getActivity(), parkingList, openFlag);
        // The park name starts empty, so the first load uses the empty keyword until a search
        // event sets one.
        mListModel = new  InvoicePaperModel(CacheManager.getInstance().getPhone(),parkName,openFlag);
        mListPresent = new BaseListPresent(mListModel);


        mLayout.addItemDecoration(new DividerItemDecoration(getActivity(),
                Res.dp2px(10), R.color.app_new_default_bg));
        mLayout.setData(parkingList);
        mLayout.setOnlyOnePage(true);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);
        mLayout.setPageSize(20);
        mLayout.setEmptyText("没有已开具的数据");
        // init runs last, after the adapter, presenter, data list, page size and empty text are in
        // place.
        mLayout.init();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.layout_loading_list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenTicketSearchEvent event) {
        // Only events tagged "1" apply here; an event tagged "0" is the one NoOpenTicketFragment
        // reacts to, and this fragment ignores it.
        if (openFlag.equals(event.getTag())){
            parkName = event.getKeyword();
            // The keyword is set on the model before loadData so that the reload requests with it.
            mListModel.setParkName(parkName);
            mLayout.loadData();
        }
    }

}
