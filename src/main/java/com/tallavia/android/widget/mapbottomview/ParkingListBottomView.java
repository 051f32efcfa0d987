/*
 * Shows a list of parking lots or charging stations in a hideable bottom sheet over the map.
 * setParkData stores the query, shows the tabs and the reverse-geocoded address, and requests lots
 * sorted by the selected tab. setChargeData takes a station list that has already been fetched.
 * Both turn their items into BottomListData rows, size the sheet with setSize, and at least 250 ms
 * after starting swap the adapter data, set listType and the source list, and call collapsedLazy.
 * Item clicks use listType to choose the station sheet or the park detail screen, and several
 * paths cast mContext to NewHostMainAty.
 */
package com.tallavia.android.widget.mapbottomview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tallavia.android.R;
import com.tallavia.android.activity.newhost.NewHostMainAty;
import com.tallavia.android.adapter.MapBottomParkingAdapter;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.BottomListData;
import com.tallavia.android.entity.ChargeStation;
import com.tallavia.android.entity.ParkListEntity;
import com.tallavia.android.interceptor.amp.OnLocationGetListenerIml;
import com.tallavia.android.interceptor.amp.RegeocodeTask;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.DiyTabLayout;
import com.tallavia.android.widget.MRecyclerView;
import com.jakewharton.rxbinding.view.RxView;
import com.lihang.ShadowLayout;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.listener.SimpleClickListener;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.RunUtils;
import com.widget.lib.utils.Tip;
import com.widget.lib.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 停车场Bottomview
 */
public class ParkingListBottomView extends BaseMapBottomView {
    /**
     * 0 after a park list is shown and 1 after a station list; it picks which stored list a
     * clicked row indexes.
     */
    private int listType;
    /**
     * Holds the stations in the same order as the adapter rows, so a row position maps to the same
     * station.
     */
    private List<ChargeStation> mStationList;
    /**
     * Holds the lots from the last successful park response, in adapter row order.
     */
    private List<ParkListEntity.MainEntityItem> parkList;
    private MRecyclerView mRecyclerView;
    private MapBottomParkingAdapter mAdapter;
    /**
     * Top offset from the caller, used by setSize and reused when a tab change reloads the list.
     */
    private int mMarginTop;
    private ShadowLayout mShadowLayout;
    private TextView mLocationAddress;
    private LinearLayout mLocationRoot;
    private DiyTabLayout mTabLayout;
    private ArrayList<String> mTabList;
    /**
     * Index of the checked tab, sent to the server as the sort value; 0 is the first tab.
     */
    private int selectTabIndex = 0;

    /**
     * Parameters of the last setParkData call, replayed when a tab is checked.
     */
    private double mLongitude;
    private double mLatitude;
    private double mUserLng;
    private double mUserLat;
    private int mType;
    private String mParkType;
    /**
     * Position of the last clicked row; -1 until a row is clicked.
     */
    private int checkPosition = -1;

    public ParkingListBottomView(Context context, FrameLayout frameLayout) {
        super(context, frameLayout);
    }

    public List<ParkListEntity.MainEntityItem> getParkList() {
        return parkList;
    }

    public List<ChargeStation> getStationList() {
        return mStationList;
    }

    @Override
    public View getView() {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_map_bottom_list, null);
    }

    @Override
    public void initView() {
        // On a repeat initView the existing adapter is emptied and reused instead of being
        // replaced.
        if (mAdapter == null) {
            mAdapter = new MapBottomParkingAdapter();
        } else {
            mAdapter.removeAll();
        }
        if (mShadowLayout != null) {
            mShadowLayout = null;
        }
        // Used by onSlide to scale the card shadow.
        mShadowLayout = mView.findViewById(R.id.sl_info);
        mLocationAddress = mView.findViewById(R.id.mapBottomLocationAddress);
        RxView.clicks(mView.findViewById(R.id.mapBottomLisToggle))
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void unused) {
                        hidden();
                    }
                });
        initTabLayout();
        initRvList();
    }

    private void initTabLayout() {
        mTabLayout = mView.findViewById(R.id.mapBottomListTab);
        mLocationRoot = mView.findViewById(R.id.mapBottomLocationRoot);
        mTabList = new ArrayList<>();
        mTabList.add("智能推荐");
        mTabList.add("余位优先");
        mTabList.add("距离优先");
        for (String s : mTabList) {
            mTabLayout.addTab(s);
        }
        // Checks the tab at selectTabIndex before the listener is attached.
        mTabLayout.setTabCheck(mTabList.get(selectTabIndex));
        mTabLayout.setOnCheckListener((tab, tabName) -> {
            // indexOf gives the tab's position, 0 to 2. The list then reloads with the stored
            // parameters and isInit false, so the chosen tab is kept.
            selectTabIndex = mTabList.indexOf(tabName);
            setParkData(mMarginTop, mLongitude, mLatitude, mUserLng, mUserLat, mType, mParkType, false);
        });
    }

    private void initRvList() {
        mRecyclerView = mView.findViewById(R.id.recyclerview);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, Res.dp2px(0.5f), 0, Res.dp2px(50), Res.dp2px(20)));
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Quick repeat taps are dropped.
                if (Utils.isFastDoubleClick())
                    return;
                // Navigates using the adapter row's own coordinates and id, which works the same
                // for park and station rows.
                OpenUtils.openNavigationActivity(mContext, mAdapter.getItem(position).getLat(), mAdapter.getItem(position).getLng(), mAdapter.getItem(position).getId());
            }

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                checkPosition = position;
                ((NewHostMainAty) mContext).getViewDelegate().closeVoice();
                // A station row opens the station's bottom sheet, as its marker does.
                if (listType == 1) {
                    ((NewHostMainAty) mContext).getViewDelegate().chargeViewExpand(mStationList.get(position));
                    return;
                }
                // The detail screen gets the query coordinates mLongitude/mLatitude, not the
                // user's position.
                OpenUtils.openParkDetailActivity(mContext, parkList.get(position).getId(), mLongitude, mLatitude);
            }

            @Override
            public void onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            }

            @Override
            public void onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            }
        });
    }

    @Override
    public int getBottomType() {
        return 2;
    }

    @Override
    public int getPeekHeight() {
        return 0;
    }

    @Override
    public boolean getHideAble() {
        return true;
    }

    @Override
    public void onStateChanged(int newState) {
        // The hide logic matches the info sheet, except that the not-shown branch sets
        // isHideFinish and calls collapsedLazy 100 ms later on the UI thread.
        switch (newState) {
            case BottomSheetBehavior.STATE_HIDDEN:
                if (mIsDo) {
                    showDefaultView();
                } else {
                    RunUtils.runOnUIThreadDelayed(() -> {
                        isHideFinish = true;
                        collapsedLazy();
                    }, 100L);
                }
                mIsDo = false;
                break;
            case BottomSheetBehavior.STATE_EXPANDED:
            case BottomSheetBehavior.STATE_COLLAPSED:
                mIsDo = true;
                break;
        }
    }

    /**
     * Needs initView to have run first, because it uses mLocationRoot, mTabLayout and mTabList.
     */
    public void setParkData(int marginTop, double longitude, double latitude, double userLng, double userLat, int type, String parkType, boolean isInit) {
        mMarginTop = marginTop;
        mLongitude = longitude;
        mLatitude = latitude;
        mUserLng = userLng;
        mUserLat = userLat;
        mType = type;
        mParkType = parkType;
        mLocationRoot.setVisibility(View.VISIBLE);
        mTabLayout.setVisibility(View.VISIBLE);
        // The address lookup runs apart from the list request, and its result only changes the
        // address text.
        setAddress(new LatLonPoint(latitude, longitude));
        // A new query resets sorting to the first tab; tab reloads pass false and keep the current
        // tab.
        if (isInit) {
            selectTabIndex = 0;
            mTabLayout.setTabCheck(mTabList.get(selectTabIndex));
        }
        long startTime = System.currentTimeMillis();
        isLoadingData = true;
        isHideFinish = mBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN;
        // Coordinates go as strings and selectTabIndex as the sort value.
        APIManager.get().getShowParkList(String.valueOf(longitude), String.valueOf(latitude), String.valueOf(userLng), String.valueOf(userLat), type, parkType, String.valueOf(selectTabIndex), new OnLoadDataListener<ParkListEntity>() {
            @Override
            public void onSuccess(ParkListEntity data) {
                ((NewHostMainAty) mContext).getViewDelegate().cancelDialog();
                // Stored when the adapter receives the rows so item clicks index the same list the
                // adapter was built from.
                // An empty result shows a notice and hides the sheet instead of showing an empty
                // list.
                if (NullUtils.isEmpty(data.getParks())) {
                    // Loading is cleared before hidden() is called, because no adapter update will
                    // follow.
                    isLoadingData = false;
                    Tip.show(mContext, "此区域没有停车场");
                    hidden();
                } else {
                    List<BottomListData> dataList = new ArrayList<>();
                    for (ParkListEntity.MainEntityItem parkItem : data.getParks()) {
                        BottomListData bottomListData = new BottomListData();
                        bottomListData.setName(parkItem.getParkName());
                        bottomListData.setDist(parkItem.getDist());
                        bottomListData.setId(parkItem.getId());
                        bottomListData.setLat(parkItem.getLat());
                        bottomListData.setLng(parkItem.getLng());
                        bottomListData.setType(type);
                        bottomListData.setLeft(parkItem.getLeft());
                        bottomListData.setSupportAppoint(parkItem.getReserStatus() == 1);
                        // The tip joins the same four sources with " · ". For example, payStr "A",
                        // parkTypeStr "B", noSense 2 and navigat 0 give "A · B · 无感支付".
                        if (TextUtils.isEmpty(parkItem.getParkTypeStr()) && TextUtils.isEmpty(parkItem.getPayStr()) && parkItem.getNoSenseStatus() != 2 && parkItem.getNavigatStatus() == 0) {
                            bottomListData.setTip("");
                        } else {
                            StringBuilder builder = new StringBuilder();
                            if (!TextUtils.isEmpty(parkItem.getPayStr())) {
                                builder.append(parkItem.getPayStr());
                            }
                            if (!TextUtils.isEmpty(parkItem.getParkTypeStr())) {
                                // A separator goes in only when text comes before it, so
                                // parkTypeStr "B" on its own gives "B".
                                builder.append(builder.length() > 0 ? " · " + parkItem.getParkTypeStr() : parkItem.getParkTypeStr());
                            }
                            if (parkItem.getNoSenseStatus() == 2) {
                                builder.append(builder.length() > 0 ? " · 无感支付" : "无感支付");
                            }
                            if (parkItem.getNavigatStatus() == 1) {
                                builder.append(builder.length() > 0 ? " · 室内导航" : "室内导航");
                            }
                            bottomListData.setTip(builder.toString());
                        }
                        dataList.add(bottomListData);
                    }
                    // The sheet is sized at once, before the delayed swap of adapter data.
                    setSize(data.getParks().size());
                    // show the list no sooner than 250 ms after the request started
                    long finishTime = System.currentTimeMillis();
                    long lastTime = finishTime - startTime;
                    // For example, a request taking 90 ms waits 160 ms, while one taking 300 ms
                    // waits 0.
                    long waitTime = lastTime > 250 ? 0L : 250L - lastTime;
                    RunUtils.runOnUIThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            parkList = data.getParks();
                            listType = 0;
                            mAdapter.setNewData(dataList);
                            isLoadingData = false;
                            collapsedLazy();
                        }
                    }, waitTime);
                }
            }

            @Override
            public void onFailure(String message) {
                ((NewHostMainAty) mContext).getViewDelegate().cancelDialog();
                // Empties the stored park list in place before the default view is shown.
                if (parkList != null) {
                    parkList.clear();
                }
                Tip.show(mContext, "请求失败");
                showDefaultView();
            }
        });
    }

    /**
     * No request is made here: the caller supplies the stations, and the address row and tabs are
     * hidden. initView must have run first.
     */
    public void setChargeData(int marginTop, List<ChargeStation> data) {
        mMarginTop = marginTop;
        mLocationRoot.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.GONE);
        long startTime = System.currentTimeMillis();
        isLoadingData = true;
        isHideFinish = mBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN;
        // An empty list shows a notice and hides the sheet, as an empty park response does.
        if (NullUtils.isEmpty(data)) {
            isLoadingData = false;
            Tip.show(mContext, "此区域没有充电站");
            hidden();
        } else {
            setSize(data.size());
            StringBuilder builder;
            List<BottomListData> dataList = new ArrayList<>();
            for (ChargeStation chargeStation : data) {
                BottomListData bottomListData = new BottomListData();
                bottomListData.setName(chargeStation.getParkName());
                bottomListData.setDist(chargeStation.getDist());
                // The numeric id and coordinates become strings by appending "". Type 1 marks
                // station rows, and appointment is never offered for them.
                bottomListData.setId(chargeStation.getParkId() + "");
                bottomListData.setLat(chargeStation.getLat() + "");
                bottomListData.setLng(chargeStation.getLng() + "");
                bottomListData.setType(1);
                bottomListData.setSupportAppoint(false);
                // Each kept label is followed by "·", so labels A and B give "A·B·". One literal
                // label value is skipped, and a station without labels gets no tip.
                if (NullUtils.isNotEmpty(chargeStation.getLabel())) {
                    builder = new StringBuilder();
                    for (String label : chargeStation.getLabel()) {
                        if (!"null—null".equalsIgnoreCase(label))
                            builder.append(label + "·");
                    }
                    bottomListData.setTip(builder.toString());
                }
                dataList.add(bottomListData);
            }
            long finishTime = System.currentTimeMillis();
            long lastTime = finishTime - startTime;
            // Same minimum 250 ms delay as for parks, measured from the start of this method.
            long waitTime = lastTime > 250 ? 0L : 250L - lastTime;
            RunUtils.runOnUIThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Rows and the station list are swapped together, so a clicked position
                    // indexes mStationList correctly.
                    listType = 1;
                    mStationList = data;
                    mAdapter.setNewData(dataList);
                    isLoadingData = false;
                    collapsedLazy();
                }
            }, waitTime);
        }
    }

    /**
     * The screen height is used as both the peek height and the sheet height. The top margin is
     * mMarginTop minus the status bar, and the list gets the screen height minus mMarginTop, the
     * status bar and 123 dp. For example, a 2000 px screen, mMarginTop 300, a 60 px status bar and
     * 369 px for 123 dp give a list 1271 px tall.
     */
    private void setSize(int size) {
        int baseHeight = Res.getScreenY();
        mBehavior.setPeekHeight(baseHeight);
        // The cast needs the sheet view to sit in a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mView.getLayoutParams();
        layoutParams.height = baseHeight;
        layoutParams.topMargin = mMarginTop - Res.getStatusBarHeight();
        mView.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams recyclerLayoutParams = mRecyclerView.getLayoutParams();
        recyclerLayoutParams.height = baseHeight - (mMarginTop + Res.getStatusBarHeight()) - Res.dp2px(123);
        mRecyclerView.setLayoutParams(recyclerLayoutParams);
    }

    private void setAddress(LatLonPoint latLonPoint) {
        RegeocodeTask regeocodeTask = new RegeocodeTask(mContext, new OnLocationGetListenerIml() {
            @Override
            public void success(RegeocodeResult result, int rCode) {
                // Shows the formatted address from the reverse-geocode result; only the success
                // callback is overridden.
                mLocationAddress.setText(result.getRegeocodeAddress().getFormatAddress());
            }
        });
        regeocodeTask.search(latLonPoint);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // For offsets from 0 to 1 the shadow limit shrinks linearly from 2 dp to 0; for example,
        // at offset 0.5 with 2 dp = 6 px it becomes 3. Negative offsets restore the full 2 dp, and
        // the limit is only set when the value changes.
        if (slideOffset >= 0) {
            float limit = mShadowLayout.getmShadowLimit();
            float limitBase = Res.dp2px(2);
            if (limit != (int) (limitBase * (1 - slideOffset))) {
                mShadowLayout.setmShadowLimit((int) (limitBase * (1 - slideOffset)));
            }
        } else {
            if (mShadowLayout.getmShadowLimit() != Res.dp2px(2))
                mShadowLayout.setmShadowLimit(Res.dp2px(2));
        }
    }
}
