/*
 * Shows the paginated list of paid parking records, loading pages through a BaseListPresent built
 * around an AlreadyPayModel and rendering them with a swipeable adapter. The list is reloaded via
 * loadData each time the fragment resumes, when BaseFragment reports the network is back, and when
 * a DeletePaidEvent arrives on the main thread. Tapping a row opens RecordDetailActivity in its
 * paid mode with that record attached.
 */
package com.tallavia.android.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.tallavia.android.R;
import com.tallavia.android.activity.my.RecordDetailActivity;
import com.tallavia.android.adapter.parking.AlreadyPayParkRecordAdapter;
import com.tallavia.android.entity.ParkingRecord;
import com.tallavia.android.event.DeletePaidEvent;
import com.tallavia.android.model.AlreadyPayModel;
import com.tallavia.android.widget.SwipeItemLayout;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.presenter.BaseListPresent;
import com.widget.lib.utils.Res;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.LoadingListLayout;
import com.widget.lib.widget.loadsir.callback.ErrorCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlreadyPayFragment extends BaseFragment {

    //停车记录列表
    private ArrayList<ParkingRecord> mListData = new ArrayList<>();
    private AlreadyPayParkRecordAdapter mAdapter;

    //自定义列表布局，包含下拉刷新，加载更多
    private LoadingListLayout<ParkingRecord> mLayout;
    //设定自定义布局请求参数及赋值
    private BaseListPresent mListPresent;
    //网络请求执行者，可在model中自行修改请求参数
    private AlreadyPayModel mListModel;
    private boolean tag = false;

    //页面onCreate执行完毕后，调用该方法处理自己的业务，初始化变量等
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The same mListData instance is also handed to the layout through setData, and the click
        // handler reads the tapped record from it by position.
        mAdapter = new AlreadyPayParkRecordAdapter(getActivity(), 1, mListData);
        mAdapter.setOnItemClickListener((parkingRecord, position) -> {
            // Records an analytics event under a fixed event id before the detail screen is
            // opened.
            MobclickAgent.onEvent(getContext(), "000011000006");
            Intent intent = new Intent(mActivity, RecordDetailActivity.class);
            intent.putExtra(RecordDetailActivity.DETAIL_TYPE, RecordDetailActivity.TYPE_PAY);
            intent.putExtra("data", mListData.get(position));
            mActivity.startActivity(intent);
        });

        mListModel = new AlreadyPayModel();
        mListPresent = new BaseListPresent(mListModel);

        mLayout = new LoadingListLayout<>(mRoot);
        mLayout.setIsItemDecoration(false);
        mLayout.setData(mListData);
        mLayout.setOnlyOnePage(false);
        // Page size comes from the model's pageCount, so the layout and the request agree on how
        // many rows make a full page.
        mLayout.setPageSize(AlreadyPayModel.pageCount);
        mLayout.setAdapter(mAdapter);
        mLayout.setPresent(mListPresent);
        mLayout.setEmptyText("暂无缴费记录");
        // Initial loading is switched off on the layout; the first loadData call comes from
        // onResume, which runs after this method.
        mLayout.setEnableInitData(false);
        mLayout.init();


        // Lets SwipeItemLayout handle swipe gestures on the RecyclerView's rows.
        mLayout.getRecyclerView().addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        mLayout.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), Res.dp2px(20), R.color.app_new_default_bg, true));
    }


    //设置刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DeletePaidEvent events) {
        mLayout.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新请求
        mLayout.loadData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_already_pay;
    }

    //有网络执行的操作,网络恢复后首先执行该方法
    @Override
    public void onNotNetRefresh() {
        super.onNotNetRefresh();
        // 刷新请求
        mLayout.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setLoaderService() {
        super.setLoaderService();
        // When the error callback layout is set up, its view is tagged 0.
        mLoadService.setCallBack(ErrorCallback.class, (context, view) -> view.setTag(0));
    }
}
