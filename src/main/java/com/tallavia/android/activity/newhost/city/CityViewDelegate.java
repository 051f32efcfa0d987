/*
 * Drives the city picker. It loads cities from the city.json asset, adds pinyin keys to each one,
 * and shows them in an alphabetical indexed list under a hot-city grid header filled from the API.
 * A ViewFlipper switches between that list (child 0) and a search result list (child 1), which is
 * filtered from the same cityList as the user types. The location state held in type gates taps in
 * the indexed list and the hot grid, which only act after a location fix has succeeded. Each
 * selection goes through regeocodeTask, whose listener closes the picker and posts a SearchEvent
 * with the coordinates and adcode.
 */
package com.tallavia.android.activity.newhost.city;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.adapter.city.CityGridAdapter;
import com.tallavia.android.adapter.city.CitySearchAdapter;
import com.tallavia.android.adapter.city.ContactAdapter;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.db.base.CityUtil;
import com.tallavia.android.event.SearchEvent;
import com.tallavia.android.interceptor.amp.LocationClient;
import com.tallavia.android.interceptor.amp.OnLocationGetListener;
import com.tallavia.android.interceptor.amp.OnLocationGetListenerIml;
import com.tallavia.android.interceptor.amp.RegeocodeTask;
import com.tallavia.android.model.City;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.JsonUtils;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.ReadAssetsFileUtil;
import com.tallavia.android.util.SearchUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.QGridView;
import com.tallavia.android.widget.SearchEditText;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.pinyinhelper.PinyinMapDict;
import com.google.gson.reflect.TypeToken;
import com.widget.lib.common.Alib;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.RunUtils;
import com.widget.lib.utils.Tip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one location state at a time in type (locating, success or failure). selectionView is the
 * only place that changes it.
 */
public class CityViewDelegate extends ViewDelegate {

    //定位中
    private static final int LOCATION_ING = 123;
    //定位成功
    private static final int LOCATION_SUCCESS = 132;
    //定位失败
    private static final int LOCATION_FAILURE = 321;

    //标记当前的状态
    private int type = -1;

    //编辑框搜索
    @Bind(R.id.edit_search)
    SearchEditText searchEditText;
    //选择城市的时候滑动的那个大的字母
    @Bind(R.id.lection_view)
    View lectionView;
    /**
     * Shows the alphabetical city list through contactAdapter, with the hot-city grid added as a
     * header section above it.
     */
    @Bind(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    //定位显示
    @Bind(R.id.tv_position)
    TextView tvPostion;
    @Bind(R.id.city_position_view)
    LinearLayout positionView;
    @Bind(R.id.img_refresh)
    ImageView imgRefresh;
    /**
     * Child 0 is the indexed city list and child 1 is the search results. Only switchShow changes
     * which child is shown.
     */
    @Bind(R.id.city_flipper)
    ViewFlipper viewFlipper;
    @Bind(R.id.search_recycler)
    RecyclerView recyclerView;

    //定位编码
    private String LocationCode = "";
    private ContactAdapter contactAdapter;
    /**
     * The hot-city grid adapter. It is shared with the header's view holder, so update calls from
     * requestHotCity refresh the grid already on screen.
     */
    private CityGridAdapter hotAdapter;
    private BannerHeaderAdapter headerAdapter;

    @Bind(R.id.iv_empty)
    ImageView emptyImg;
    @Bind(R.id.tv_empty_desc)
    TextView tvEmptyMag;

    /**
     * Built once by getData. The same list feeds contactAdapter and every search filter.
     */
    private ArrayList<City> cityList;//放置城市数据
    private LocationClient locationClient;//地图定位Client

    //搜索相关数据
    private ArrayList<City> citySearchList;
    /**
     * Shows citySearchList. onTextChanged swaps in a new list and pushes it through updateList.
     */
    private CitySearchAdapter searchAdapter;

    //转换经纬度的Task
    private RegeocodeTask regeocodeTask;

    /**
     * Order matters: regeocodeTask must exist before any click listener can fire, Pinyin.init must
     * run before getData builds pinyin keys, and getData must fill cityList before initAdapter
     * hands it to contactAdapter.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        regeocodeTask = new RegeocodeTask(getActivity(), listener);
        switchShow(0);
        // Registers a custom pinyin mapping for one two-character city name so that it reads CHONG
        // QING. getPinyinList also forces that city's keys by hand.
        Pinyin.init(Pinyin.newConfig().with(new PinyinMapDict() {
            @Override
            public Map<String, String[]> mapping() {
                HashMap<String, String[]> map = new HashMap<>();
                map.put("重庆", new String[]{"CHONG", "QING"});
                return map;
            }
        }));


        // Sets the locating state before the location client starts, so list and grid taps are
        // ignored until a fix arrives.
        selectionView("", LOCATION_ING);
        getData();
        initAdapter();
        // The final argument is the inverse of the cached location-permission flag.
        locationClient = new LocationClient(getActivity(), new OnLocationGetListenerIml() {
            @Override
            public void locationSuccess(AMapLocation amapLocation) {
                selectionView(amapLocation.getCity(), LOCATION_SUCCESS);
                // Saves the adcode so that a later tap on the position row can geocode with it.
                LocationCode = amapLocation.getAdCode();
            }

            @Override
            public void locationError(String errInfo, int errCode) {
                selectionView("", LOCATION_FAILURE);
                Tip.show(getActivity(), errInfo);
                // Stops the refresh spinner that onClick started for a retry.
                imgRefresh.clearAnimation();
            }
        }, !CacheManager.getInstance().getLocationPermissionFlag());


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        citySearchList = new ArrayList<>();
        searchAdapter = new CitySearchAdapter(getActivity(), citySearchList);
        recyclerView.setAdapter(searchAdapter);
        // Unlike the indexed list and the hot grid, search results are acted on whatever the
        // location state is. Null items are skipped.
        searchAdapter.setOnItemClickListener(position -> {
            City item = searchAdapter.getItem(position);
            if (NullUtils.isNotNull(item)) {
                regeocodeTask.search(item.getName(), item.getZip());
            }
        });

    }

    /**
     * Adds a single header section to the indexed list. Its data list holds one placeholder entry,
     * so the section renders one row, and that row holds the whole hot-city grid.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter {
        private static final int TYPE = 1;

        public BannerHeaderAdapter(String index, String tag, List<String> datas) {
            super(index, tag, datas);
        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_city_header, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object datas) {
            VH vh = (VH) holder;
            // Binds the shared hotAdapter rather than per-row data, so the datas argument is
            // ignored.
            vh.gridview.setAdapter(hotAdapter);
            vh.gridview.setOnItemClickListener((adapterView, view, position, id) -> {
                if (type == LOCATION_SUCCESS) {
                    City item = hotAdapter.getItem(position);
                    // Grid taps pass the fixed marker "rm" in place of a code. When the query city
                    // equals "rm", the geocode listener looks the display name up by adcode.
                    regeocodeTask.search(item.getCityName(), "rm");
                }
            });
        }

        private class VH extends RecyclerView.ViewHolder {
            QGridView gridview;

            public VH(View itemView) {
                super(itemView);
                gridview = (QGridView) itemView.findViewById(R.id.city_view);
            }
        }
    }

    /**
     * Removes the header when the API returns an empty list or fails, so no empty grid section is
     * left above the list.
     */
    private void requestHotCity() {
        APIManager.get().requestHotCity(new OnLoadDataListener<List<City>>() {
            @Override
            public void onSuccess(List<City> item) {
                if (NullUtils.isNotEmpty(item)) {
                    hotAdapter.update(item);
                } else {
                    indexableLayout.removeHeaderAdapter(headerAdapter);
                }
            }

            @Override
            public void onFailure(String msg) {
                indexableLayout.removeHeaderAdapter(headerAdapter);
            }
        });
    }

    /**
     * 初始化
     */
    public void initAdapter() {
        contactAdapter = new ContactAdapter(getActivity());
        indexableLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        indexableLayout.setAdapter(contactAdapter);
        indexableLayout.setOverlayStyle_Center();
        // cityList must already be filled by getData at this point.
        contactAdapter.setDatas(cityList);
        indexableLayout.setCompareMode(0);
        contactAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            // Taps with a negative originalPosition are ignored, as are all taps while the
            // location has not succeeded.
            if (originalPosition >= 0 && type == LOCATION_SUCCESS) {
                regeocodeTask.search(entity.getName(), entity.getZip());
            }
        });


        //添加header
        List<String> hotCities = new ArrayList<>();
        // A single placeholder item gives the header exactly one row to bind.
        hotCities.add("1");
        headerAdapter = new BannerHeaderAdapter("热", null, hotCities);
        // hotAdapter is created before requestHotCity, so its callbacks always have an adapter to
        // update.
        hotAdapter = new CityGridAdapter(getActivity(), new ArrayList<>());
        indexableLayout.addHeaderAdapter(headerAdapter);
        requestHotCity();
    }

    /**
     * 初始化数据
     */
    private void getData() {
        // Parses the city.json asset into City objects and gives each one its pinyin keys before
        // storing it in cityList.
        ArrayList<City> jsonCity = JsonUtils.getBeanList(ReadAssetsFileUtil.getJson(getActivity(), "city.json"), new TypeToken<ArrayList<City>>() {
        });
        cityList = new ArrayList<>();
        for (City city : jsonCity) {
            cityList.add(getPinyinList(city));
        }

    }


    /**
     * 获取City的拼音
     */
    private City getPinyinList(City city) {
        // Builds two keys per name. sb collects the first letter of each character's uppercase
        // pinyin and allPinyin the full readings. For example, readings BEI and JING give matchPin
        // "BJ" and namePinYin "BEIJING".
        StringBuilder sb = new StringBuilder();
        StringBuilder allPinyin = new StringBuilder();
        String name = city.getName();
        // matchSzm is the uppercase pinyin of the first character of the city's existing pinyin
        // field, and it is used as the index letter.
        city.setMatchSzm(Pinyin.toPinyin(city.getPinyin().charAt(0)).toUpperCase());
        for (int i = 0; i < name.length(); i++) {
            StringBuilder pinyin = new StringBuilder();
            // subStr is always exactly one character, so the inner loop runs once per character of
            // the name.
            String subStr = name.charAt(i) + "";
            for (int j = 0; j < subStr.length(); j++) {
                char c = subStr.charAt(j);
                String pinyinStr = Pinyin.toPinyin(c + "", "").toUpperCase();
                pinyin.append(pinyinStr);
                sb.append(pinyinStr.charAt(0));
                allPinyin.append(pinyinStr);
            }


        }

        // This name gets fixed keys, whatever the loop produced.
        if ("重庆".equalsIgnoreCase(name)) {
            city.setMatchPin("CQ");
            city.setNamePinYin("CHONGQING");
        } else {
            city.setMatchPin(sb.toString());
            city.setNamePinYin(allPinyin.toString());
        }

        return city;
    }


    /**
     * 城市定位布局
     */
    private void selectionView(String city, final int type) {
        // Stores the state first, because onClick and the list and grid listeners read type to
        // decide what a tap does.
        this.type = type;
        switch (type) {
            case LOCATION_SUCCESS:
                // Hides the refresh icon and stops its animation once a city is known.
                startAnimation(false);
                tvPostion.setText(city);
                tvPostion.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case LOCATION_FAILURE:
                tvPostion.setText(getResources(R.string.app_city_location_title_failure));
                // Shows the refresh icon so the user can tap the row to retry.
                imgRefresh.setVisibility(View.VISIBLE);

                break;
            case LOCATION_ING:
                tvPostion.setText(getResources(R.string.app_city_locating));
                positionView.setFocusable(false);
                break;
        }


    }


    /**
     * 设置编辑框焦点变化
     *
     * @param activity      当前的activity
     * @param editText      当前的EditText
     * @param hasFocus      当前是否有焦点
     */
    public void showSoftInputFromWindow(Activity activity, EditText editText, boolean hasFocus) {
        // Turning focus on attaches textWatcher, requests focus and asks the window to keep the
        // soft keyboard visible. Turning it off only removes focusability.
        editText.setFocusable(hasFocus);
        editText.setFocusableInTouchMode(hasFocus);
        if (hasFocus) {
            editText.addTextChangedListener(textWatcher);
            editText.requestFocus();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        }

    }

    /**
     * 搜索框的输入
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Empty text leaves the result list visible but empty and installs the touch listener,
            // so touching it flips back to the city list. Non-empty text filters cityList with
            // SearchUtils. With no matches, the result list is hidden and the empty message is
            // set.
            String str = charSequence.toString();
            citySearchList.clear();
            recyclerView.setVisibility(View.VISIBLE);
            if (NullUtils.isEmpty(str)) {
                setTouchListener(true);
            } else {
                citySearchList = SearchUtils.Search(cityList, str);
                boolean flag = NullUtils.isEmpty(citySearchList);
                recyclerView.setVisibility(flag ? View.GONE : View.VISIBLE);
                setTouchListener(false);
                if (flag) {
                    setEmpty("无搜索结果，换个词试试");
                }
            }
            // Always pushes the current list, including an empty one, so stale results are
            // cleared.
            searchAdapter.updateList(citySearchList);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * With flag true, any touch on the result list returns to child 0. The listener returns false,
     * so the touch is still handled by the list.
     */
    private void setTouchListener(boolean flag) {
        if (flag) {
            recyclerView.setOnTouchListener((view, motionEvent) -> {
                switchShow(0);
                return false;
            });
        } else {
            recyclerView.setOnTouchListener(null);
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_city;
    }

    @OnClick({R.id.city_position_view, R.id.edit_search})
    public void onClick(View view) {
        // A second guard against repeated taps, on top of the debounce in the view binder.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.city_position_view:
                /*
                  点击定位布局的功能:
                       1.如果定位失败,尝试使用用户再次手动定位
                       2.如果定位成功,手动选择城市
                 */
                if (type == LOCATION_FAILURE) {
                    // Retrying shows and spins the refresh icon and asks again for permission.
                    // type stays at failure until a location callback changes it.
                    startAnimation(true);
                    locationClient.requestPermission();
                } else if (type == LOCATION_SUCCESS) {
                    // Geocodes the city name currently shown, using the adcode saved from the last
                    // successful fix.
                    regeocodeTask.search(tvPostion.getText().toString(), LocationCode);
                }
                break;
            case R.id.edit_search:
                switchShow(1);
                // Opens the keyboard 300 ms after switching to the search page.
                RunUtils.runOnUIThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Alib.openSoftKeyboard(searchEditText);
                    }
                }, 300);
                break;
        }
    }

    /**
     * Index 1 enters search mode: the search field becomes focusable and gets the text watcher,
     * the big index letter is hidden, and the touch-to-return listener is installed. Index 0
     * reverses the focus, the letter and the listener.
     */
    private void switchShow(int index) {
        boolean flag = (index == 1);
        viewFlipper.setDisplayedChild(index);
        showSoftInputFromWindow(getActivity(), searchEditText, flag);
        searchEditText.setFocusable(index == 1);
        lectionView.setVisibility(flag ? View.GONE : View.VISIBLE);
        setTouchListener(flag);
    }

    /**
     * Uses only the first geocode result. An empty result list does nothing. A result without a
     * city shows a toast. Otherwise the picker is closed and a SearchEvent is posted with the
     * result's coordinates, city and adcode.
     */
    private OnLocationGetListener listener = new OnLocationGetListenerIml() {
        @Override
        public void success(GeocodeResult result, int rCode) {
            GeocodeQuery geocodeQuery = result.getGeocodeQuery();
            List<GeocodeAddress> geocodeAddressList = result.getGeocodeAddressList();
            if (!NullUtils.isEmpty(geocodeAddressList)) {
                GeocodeAddress regeocodeResult = geocodeAddressList.get(0);
                LatLonPoint latLonPoint = regeocodeResult.getLatLonPoint();
                Logger.v("regeocodeResult==" + regeocodeResult.getFormatAddress() + "  latLonPoint:" + latLonPoint.toString());
                if (!NullUtils.isEmpty(regeocodeResult.getCity())) {
                    /** 直接发送数据到 */
                    AppContext.getApplication().killActivity(CityActivity.class);
                    getActivity().finish();
                    LatLng mLatlng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                    // If the query city was the marker "rm", the name comes from element 1 of
                    // CityUtil.getCityShort for the result's adcode. Otherwise the query city is
                    // used as given.
                    final String name = "rm".equalsIgnoreCase(geocodeQuery.getCity()) ? CityUtil.getCityShort(getActivity(), regeocodeResult.getAdcode())[1] : geocodeQuery.getCity();
                    EventBus.getDefault().post(new SearchEvent(mLatlng, regeocodeResult.getCity(), regeocodeResult.getAdcode(), 1, name));
                } else {
                    Tip.show(getActivity(), "不是有效的市", Toast.LENGTH_SHORT);
                }
            }
        }
    };


    @Override
    public void destroy() {
        super.destroy();
        // Stops location updates. The client is then nulled, so it must not be used after destroy.
        locationClient.destroyLocation();
        locationClient = null;
    }

    private void setEmpty(String desc) {
        emptyImg.setImageResource(R.mipmap.ic_no_search);
        tvEmptyMag.setText(desc);
    }

    private CharSequence getResources(@StringRes int resourceID) {
        // Converts the resource text to a plain String, which drops any styling.
        return getActivity().getResources().getText(resourceID).toString();
    }

    /**
     * 图片旋转动画
     */
    private void startAnimation(boolean flag) {
        // true shows the refresh icon and starts the rotation, and false hides it and clears any
        // running animation. The animation is loaded either way.
        imgRefresh.setVisibility(flag ? View.VISIBLE : View.GONE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_city_refresh);
        animation.setInterpolator(new LinearInterpolator());
        if (flag) {
            if (animation != null) {
                imgRefresh.startAnimation(animation);
            }
        } else {
            imgRefresh.clearAnimation();
        }
    }


}
