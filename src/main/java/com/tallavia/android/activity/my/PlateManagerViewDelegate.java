/*
 * Lists the user's registered vehicles and controls an add-vehicle button. initWidget sets up the
 * list, pull-to-refresh and the throttled add button, and registers for EventBus; destroy
 * unregisters. loadData is the single refresh path, reached from the activity's onResume, the
 * pull-down header and any Plate event. It replaces the adapter contents and shows the add button
 * only while fewer than three plates exist.
 */
package com.tallavia.android.activity.my;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.adapter.PlateManagerAdapter;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.Plate;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.widget.SwipeItemLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.view.DividerItemDecoration;
import com.widget.lib.widget.OverScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/*
* 车辆管理
* */
public class PlateManagerViewDelegate extends ViewDelegate {

    @Bind(R.id.scrollview)
    OverScrollView mOverScrollView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.add_plate)
    View addPlate;

    /**
     * Created once in initWidget with an empty list; loadData swaps its contents with replaceData.
     */
    private PlateManagerAdapter mAdapter;

    @Override
    public void initWidget() {
        super.initWidget();
        // This registration pairs with the unregister in destroy; without it, onReceData would
        // never be called.
        EventBus.getDefault().register(this);
        // The add button stays hidden until the first successful load decides whether another
        // plate may be added.
        setLayoutAddPlate(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), Res.dp2px(10), R.color.color_f9f9f9, true));
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new PlateManagerAdapter(getActivity(), new ArrayList<Plate>());
        recyclerView.setAdapter(mAdapter);

        // 头部刷新
        mOverScrollView.setOverScrollListener(new OverScrollView.OverScrollListener() {
            @Override
            public void headerScroll() {
                loadData();
            }

            @Override
            public void footerScroll() {
            }
        });

        // throttleFirst passes the first click and ignores further ones for
        // Constants.THROTTLE_TIME milliseconds. A quick double tap therefore logs one analytics
        // event and opens the import screen only once.
        RxView.clicks(addPlate).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "004002");
                OpenActivity.openImportPlateActivity(getActivity(), 1);
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceData(Plate plate) {
        loadData();
    }

    public void setLayoutAddPlate(boolean isNeedAddPlate) {
        addPlate.setVisibility(isNeedAddPlate?View.VISIBLE:View.GONE);
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_plate_manager;
    }

    public void loadData() {
        APIManager.get().getVehicle(new OnLoadDataListener<List<Plate>>() {
            @Override
            public void onSuccess(List<Plate> plates) {
                mAdapter.replaceData(plates);

                // 设置添加车辆是否显示
                setLayoutAddPlate(plates.size()<3);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
