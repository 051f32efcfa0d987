/*
 * Shows a paged list of parks that can be narrowed by keyword and lets the user pick one.
 * initWidget registers on EventBus and wires the adapter, model and BaseListPresent into a
 * LoadingListLayout that shares mListData. The search icon sets the model keyword and reloads. A
 * picked item is returned as result extra "data" and also posted on EventBus. Any
 * AppointParkSearch event, including one posted by AppointSearchDelegate, finishes the activity.
 * destroy unregisters, so registration and unregistration must stay paired.
 */
package com.tallavia.android.activity.appoint;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvania.mapsdk.utils.StringUtil;
import com.tallavia.android.R;
import com.tallavia.android.adapter.AppointParkSearchAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.AppointParkSearch;
import com.tallavia.android.model.AppointParkSearchModel;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.HeadTitleView;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.listener.OnItemClickListener;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.LoadingListLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointSearchParkListDelegate extends ViewDelegate {
    /**
     * Shared backing list: filled by the layout on each load and displayed by mAdapter.
     */
    private ArrayList<AppointParkSearch> mListData = new ArrayList<>();

    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle;
    @Bind(R.id.edit_search)
    EditText editText;

    private AppointParkSearchAdapter mAdapter;
    private LoadingListLayout<AppointParkSearch> mLayout;
    private AppointParkSearchModel mListModel;
    private BaseListPresent mListPresent;

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_parking_list;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        EventBus.getDefault().register(this);

        mTvTitle.setHeadTitle("选择停车场");

        mAdapter = new AppointParkSearchAdapter(mListData);
        mListModel = new AppointParkSearchModel();
        mListPresent = new BaseListPresent(mListModel);
        mLayout = new LoadingListLayout(rootView);
        mLayout.setData(mListData);
        mLayout.setOnlyOnePage(false);
        // Results load in pages of 30. Unlike AppointSearchDelegate, this one never calls
        // setEnableInitData(false).
        mLayout.setPageSize(30);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);
        mLayout.setRecyclerBackgroundColor(Res.getColor(R.color.color_FFFFFF));
        mLayout.setmRefreshLayoutBackgroundColor(Res.getColor(R.color.color_FFFFFF));

        mLayout.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mLayout.addItemDecoration(new DividerItemDecoration(getActivity(),
                Res.dp2px(0.5f), R.color.divider_new_color, Res.dp2px(38), Res.dp2px(20)));

        mLayout.setEmptyText("抱歉，当前暂无开通了分时租赁的停车场");
        mLayout.setEmptybackground(Res.getColor(R.color.color_FFFFFF));

        mLayout.init();
        // On a click, the item at position i is returned with result code -1, the value of
        // Activity.RESULT_OK. It is then posted, and this delegate's own onSearchData, still
        // registered, also receives it and calls finish.
        mLayout.getRecyclerView().addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (Utils.isFastDoubleClick()) return;
                AppointParkSearch search = mAdapter.getItem(i);
                //传递数据
                Intent intent = getActivity().getIntent();
                intent.putExtra("data", search);
                getActivity().setResult(-1, intent);
                //返回
                getActivity().onBackPressed();
                //传递数据
                EventBus.getDefault().post(search);
            }
        });
    }

    @OnClick(R.id.img_search)
    public void onClick() {
        if (Utils.isFastDoubleClick()) return;
        String key = editText.getText().toString().trim();
        // A key that StringUtil.isNull accepts leaves the model keyword and the current list
        // unchanged.
        if (!StringUtil.isNull(key)) {
            mListModel.setKeyWord(key);
            mLayout.loadData();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregistering here matches the register in initWidget, so the bus keeps no reference to
        // a destroyed delegate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for every AppointParkSearch posted while registered, whatever its
     * contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchData(AppointParkSearch event) {
        getActivity().finish();
    }
}
