/*
 * Drives the home map screen: it binds its widgets, pulls the presenter from the host
 * NewHostMainAty and registers on EventBus in initWidget, and it undoes the timer, delayed
 * runnables, voice helper and EventBus registration in destroy. A top ViewPager shows one card per
 * active order, built from a network list of HomeIndicator or, offline, from a cached copy. A
 * 30-second timer and several events refresh that list. Tab taps set type and selectCarType and
 * schedule a presenter reload. The bottom sheet swaps among lazily created views through
 * BottomViewManger. A locked drawer shows user info and opens login-gated screens.
 */
package com.tallavia.android.activity.newhost;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.activity.my.ChargeRecordActivity;
import com.tallavia.android.activity.my.CouponActivity;
import com.tallavia.android.activity.my.FeedbackActivity;
import com.tallavia.android.activity.my.IntegralActivity;
import com.tallavia.android.activity.my.InvitationActivity;
import com.tallavia.android.activity.my.ParkingRecordActivity;
import com.tallavia.android.activity.my.PlateManagerActivity;
import com.tallavia.android.activity.my.SettingActivity;
import com.tallavia.android.activity.my.UserInfoActivity;
import com.tallavia.android.activity.newhost.city.CityActivity;
import com.tallavia.android.activity.newhost.fgt.BaseMapFgt;
import com.tallavia.android.activity.newhost.fgt.HostAddPlateFgt;
import com.tallavia.android.activity.newhost.fgt.HostAdvertFgt;
import com.tallavia.android.activity.newhost.fgt.HostAppintNotNetFgt;
import com.tallavia.android.activity.newhost.fgt.HostAppointFgt;
import com.tallavia.android.activity.newhost.fgt.HostLoginFgt;
import com.tallavia.android.activity.newhost.fgt.HostParkingInFgt;
import com.tallavia.android.activity.newhost.fgt.HostRechargeFgt;
import com.tallavia.android.activity.newhost.fgt.HostStereoscopicFgt;
import com.tallavia.android.activity.voucher.InvoiceAndReimbursementActivity;
import com.tallavia.android.adapter.HostNewDetailAdapter;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.db.DBManager;
import com.tallavia.android.entity.AdvertInfo;
import com.tallavia.android.entity.ChargeStation;
import com.tallavia.android.entity.HomeIndicator;
import com.tallavia.android.entity.ParkListEntity;
import com.tallavia.android.entity.Plate;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.event.AiEvent;
import com.tallavia.android.event.HomeRefreshEvent;
import com.tallavia.android.event.MessageReadEvent;
import com.tallavia.android.event.MessageReceEvent;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.OssGlideUrl;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.ShadowText;
import com.tallavia.android.widget.cache.Cache;
import com.tallavia.android.widget.dialog.HomePopupWindow;
import com.tallavia.android.widget.dialog.ParkTypeChooseDialog;
import com.tallavia.android.widget.mapbottomview.AppointChooseTypeBottomView;
import com.tallavia.android.widget.mapbottomview.BottomViewManger;
import com.tallavia.android.widget.mapbottomview.ChargeInfoBottomView;
import com.tallavia.android.widget.mapbottomview.ParkBannerInfoBottomView;
import com.tallavia.android.widget.mapbottomview.ParkingInfoBottomView;
import com.tallavia.android.widget.mapbottomview.ParkingListBottomView;
import com.tallavia.android.widget.maptopview.MapVoiceViewHelper;
import com.example.aiuilibrary.util.AIuIUtil;
import com.example.aiuilibrary.util.AudioUtils;
import com.google.gson.reflect.TypeToken;
import com.lihang.ShadowLayout;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.event.LoginCheckEvent;
import com.widget.lib.event.LogoutEvent;
import com.widget.lib.event.MenuEvent;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.AppNetwork;
import com.widget.lib.utils.GsonUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.RunUtils;
import com.widget.lib.utils.SpUtils;
import com.widget.lib.widget.AlphaImageView;
import com.widget.lib.widget.AlphaTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * ViewDelegate supplies getActivity, initWidget and destroy. getRootLayoutID names the layout
 * whose ids the generated binder resolves.
 */
public class NewHostMainViewDelegate extends ViewDelegate {

    /**
     * Bound fields are package-private because NewHostMainViewDelegate$$ViewBinder assigns them
     * directly. Each stays null until bind runs and becomes null again after unbind.
     */
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.map)
    MapView mMap;
    @Bind(R.id.tv_parking)
    AlphaTextView mTvParking;
    @Bind(R.id.v_appointment)
    View mVAppointment;
    @Bind(R.id.v_parking)
    View mVParking;
    @Bind(R.id.v_charge)
    View mVCharge;
    @Bind(R.id.tv_appointment)
    AlphaTextView mTvAppointment;
    @Bind(R.id.tv_charge)
    AlphaTextView mTvCharge;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    /**
     * shadowMainBtn is the tip bubble. showTip sets its text, its visibility and, once laid out,
     * its shadow and corner styling.
     */
    @Bind(R.id.map_bubble)
    ShadowText shadowMainBtn;
    @Bind(R.id.my_location)
    AlphaImageView mMyLocation;
    @Bind(R.id.layout_userinfo)
    RelativeLayout mLayoutUserinfo;
    @Bind(R.id.layout_car_manager)
    LinearLayout mLayoutCarManager;
    @Bind(R.id.layout_park_record)
    LinearLayout mLayoutParkRecord;
    @Bind(R.id.layout_charge_record)
    LinearLayout mLayoutChargeRecord;
    @Bind(R.id.layout_voucher)
    LinearLayout mLayoutVoucher;
    @Bind(R.id.layout_feedback)
    LinearLayout mLayoutFeedback;
    @Bind(R.id.layout_share)
    LinearLayout mLayoutShare;
    @Bind(R.id.layout_setting)
    LinearLayout mLayoutSetting;
    @Bind(R.id.fl_choose_type)
    AlphaImageView mFlChooseType;
    /**
     * mVMenBan fades in while the banner sheet is pulled above collapsed. Tapping it collapses the
     * banner through collapsedBanner.
     */
    @Bind(R.id.v_menBan)
    View mVMenBan;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.iv_qianfei_red)
    ImageView mIvQianfeiRed;
    @Bind(R.id.fl_banner)
    FrameLayout mFlBanner;
    @Bind(R.id.iv_feedback_red)
    ImageView mIvFeedbackRed;
    @Bind(R.id.img_left_menu)
    AlphaImageView mImgLeftMenu;
    @Bind(R.id.tv_city)
    AlphaTextView mTvCity;
    @Bind(R.id.ll_appointment)
    LinearLayout mLlAppointment;
    @Bind(R.id.ll_parking)
    LinearLayout mLlParking;
    @Bind(R.id.ll_charge)
    LinearLayout mLlCharge;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @Bind(R.id.iv_icon)
    ImageView mIvIcon;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_money)
    AlphaTextView mTvMoney;
    @Bind(R.id.tv_coupon)
    AlphaTextView mTvCoupon;
    @Bind(R.id.tv_integral)
    AlphaTextView mTvIntegral;
    @Bind(R.id.car_number_view)
    TextView mCarNumberView;
    @Bind(R.id.img_center)
    ImageView mImgCenter;
    @Bind(R.id.tv_search)
    TextView mTvSearch;
    @Bind(R.id.img_juhe)
    AlphaImageView mImgJuhe;
    @Bind(R.id.ll_search_click)
    LinearLayout mLlSearchClick;
    @Bind(R.id.ll_integral)
    LinearLayout mLlIntegral;
    @Bind(R.id.v_banner_shadow)
    View mVBannerShadow;
    @Bind(R.id.img_aiui)
    ImageView mImgAiui;
    @Bind(R.id.voice_view)
    FrameLayout mVoiceView;
    /**
     * mMapVoiceViewHelper is public and created first in initWidget, because closeVoice and
     * destroy call it.
     */
    public MapVoiceViewHelper mMapVoiceViewHelper;
    @Bind(R.id.ll_money)
    LinearLayout mLlMoney;
    @Bind(R.id.ll_coupon)
    LinearLayout mLlCoupon;
    @Bind(R.id.img_red_circle)
    ImageView mImgRedCircle;
    @Bind(R.id.ll_default_top)
    ShadowLayout mLLDefaultTop;
    /**
     * mPresenter holds the map data, the markers and the current location used by the list and
     * info views.
     */
    private NewHotMainMapPresenter mPresenter;
    /**
     * mBottomViewManger tracks which bottom view is current and its type number. The numbers
     * registered here are 0 for the banner, 1 for the parking info, 2 for the list, 4 for the
     * appointment chooser and 5 for the charge info.
     */
    private BottomViewManger mBottomViewManger;
    /**
     * The banner view is created eagerly in initBottomView. The other bottom views are created on
     * first use and stay null until then, which is why the hidden* methods check for null.
     */
    private ParkBannerInfoBottomView mParkBannerInfoBottomView;
    private ChargeInfoBottomView mChargeInfoBottomView;
    private ParkingListBottomView mParkingListBottomView;
    private ParkingInfoBottomView parkingInfoView;
    private AppointChooseTypeBottomView mAppointChooseTypeBottomView;

    /**
     * popupWindow is created in initWidget before the first showRead call, which needs it.
     */
    private HomePopupWindow popupWindow;
    /**
     * 预约、停车、充电 选择
     */
    private List<View> tabChooseLines = new ArrayList<>();
    /**
     * tabChooseTexts is filled in the same order as tabChooseLines: parking, appointment, charge.
     * Index i in both lists is the tab that setTabChoose(i) selects.
     */
    private List<AlphaTextView> tabChooseTexts = new ArrayList<>();

    /**
     * Only the appointment tab sets type to 2. showNavList, parkingViewExpand and onSearchUpdate
     * branch on that value.
     */
    private int type = 1; // type:车位选择类型 1 停车 2预约

    /**
     * selectCarType picks between the park list and the charge-station list in the nav click and
     * in showParkList.
     */
    private int selectCarType = 0; // 0 停车，1 充电

    /**
     * tabPosition is the index into the tab lists and starts at 0, matching the parking highlight
     * that initTabChoose applies.
     */
    private int tabPosition = 0; // 预约、停车、充电 对应type, 职位互斥

    /**
     * timeSucribe is the 30-second refresh subscription, unsubscribed in destroy.
     */
    private Subscription timeSucribe;

    /**
     * advertDatas is read once from CacheManager in getAdvert and may be null. The banner and the
     * advert card both use it.
     */
    private List<AdvertInfo> advertDatas;
    /**
     * mImgAtUiRunnable is public and set outside the code shown. destroy removes it from RunUtils
     * if it was ever set.
     */
    public Runnable mImgAtUiRunnable;
    /**
     * 切换标签后延时加载地图数据
     */
    private Runnable mDelayedLoadData;
    /**
     * mListFragment holds the pager cards. initFgt and addParkFragment clear and refill it, and
     * each new adapter receives this same list instance.
     */
    private List<BaseMapFgt> mListFragment = new ArrayList<>();
    /**
     * itemList is the last indicator list a successful load handed to the foreground screen. It is
     * null before that, and the plate events and page selection read it.
     */
    private List<HomeIndicator> itemList;
    /**
     * loadingTime is stamped only on a successful load. The timer compares it with the current
     * time to skip a reload.
     */
    private long loadingTime = 0; // 上次加载时间
    /**
     * isLoading prevents overlapping requestPointerInfo calls and is cleared on both success and
     * failure.
     */
    private boolean isLoading;


    /**
     * Order matters here. mPresenter and the bottom views must exist before getAdvert, because
     * getAdvert calls showBanner, which uses both. popupWindow must exist before showRead.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        EventBus.getDefault().register(this);
        // The host activity must be a NewHostMainAty, otherwise this cast throws.
        mPresenter = ((NewHostMainAty) getActivity()).getSignPresenter(NewHotMainMapPresenter.class);
        initMapVoiceView();
        initBottomView();
        initTopViewPage();
        initDrawerLayout();
        initTabChoose();
        getAdvert();
        popupWindow = new HomePopupWindow(getActivity());
        setUserInfo();
        // The unread dot starts from the database count. The two message events refresh it later.
        showRead(DBManager.get().loadUnreadCount() > 0);
    }

    private void initMapVoiceView() {
        mMapVoiceViewHelper = new MapVoiceViewHelper((NewHostMainAty) getActivity(), mImgAiui, mFlBanner, mVoiceView);
    }

    public NewHotMainMapPresenter getPresenter() {
        return mPresenter;
    }


    @Override
    public int getRootLayoutID() {
        return R.layout.activity_new_host_main;
    }

    /**
     * Loads the cached adverts, shows the banner sheet with them, then starts the refresh timer.
     * The timer starts only here, so it runs once per initWidget.
     */
    private void getAdvert() {
        advertDatas = CacheManager.getInstance().getAdvertContent();
        showBanner();
        timer();
    }

    private void initTopViewPage() {
        // With an offscreen limit of 3, up to three cards on each side of the current one stay
        // alive.
        mViewpager.setOffscreenPageLimit(3);
        initFgt();
    }

    /**
     * 初始或切换登录时顶部卡片
     */

    private void initFgt() {
        // initFgt picks its cards by connectivity and login. Online and logged out gives one login
        // card. Online and logged in gives no cards until loadDetailData returns. Offline and
        // logged in gives cached appointment cards. Offline and logged out gives none.
        mListFragment.clear();
        if (AppNetwork.get().hasNetwork()) { // 有网情况: 已登录状态获取实时主页数据
            if (!CacheManager.getInstance().isLogin()) {
                mListFragment.add(HostLoginFgt.newInstance());
            }
        } else { //预约状态下没网显示预约缓存数据
            if (CacheManager.getInstance().isLogin()) {
                Type dataType2 = new TypeToken<ArrayList<HomeIndicator>>() {
                }.getType();
                // This reads the key that addParkFragment writes: the phone number plus
                // "indicator_key" in "indicator2". A different phone's cache is never shown.
                List<HomeIndicator> datas = (List<HomeIndicator>) SpUtils.getObject2("indicator2", CacheManager.getInstance().getPhone() + "indicator_key", dataType2);
                if (NullUtils.isNotEmpty(datas)) {
                    for (HomeIndicator indicatory : datas) {
                        // Only cached items with first type 2 get an offline card. Other cached
                        // indicators are ignored here.
                        if (indicatory.getParkingTypeFrist() == 2) {
                            mListFragment.add(HostAppintNotNetFgt.newInstance(indicatory)); // 无网络模式下的停车卡片需求
                        }
                    }
                }
            }

        }
        viewPageNotify();
    }

    /**
     * 定时刷新
     */

    private void timer() {
        // The first tick comes 30 s after subscription, then one every 30 s, all delivered on the
        // main thread, so view work in onNext is allowed.
        timeSucribe = Observable.interval(30, 30, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                // The check needs strictly more than 30000 ms since the last success, and the
                // screen in the foreground. A success at 10 s is skipped at the 30 s tick (20 s
                // elapsed) and reloaded at the 60 s tick (50 s elapsed).
                if (System.currentTimeMillis() - loadingTime > 1000 * 30 && AppContext.getLifecycle().isForeground(getActivity().getClass())) {
                    loadDetailData();
                }
            }
        });
    }

    @Subscribe
    public void onHomeRefreshEvent(HomeRefreshEvent event) {
        loadDetailData();
    }

    @Subscribe
    public void onPlateChangeEvent(Plate plate) {
        // Adding a plate reloads only when no indicators are held, for example the add-plate card
        // case. Deleting reloads only when exactly one indicator remains.
        if (plate.isAdd()) { //车牌添加
            if (NullUtils.isEmpty(itemList)) {
                loadDetailData();
            }
        } else { //车牌删除
            if (NullUtils.isNotEmpty(itemList)) {
                if (itemList.size() == 1) {
                    loadDetailData();
                }
            }
        }
    }

    /**
     * 启动/登录/登出时重新获取数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Logging in or out rebuilds the cards from scratch through initFgt.
        initFgt();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuEvent(MenuEvent event) {
        // mDrawerLayout is null before binding and after unbind, so the event can arrive then
        // without a crash.
        if (mDrawerLayout != null)
            mDrawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * 网络获取实时停车/预约数据
     */

    public void loadDetailData() {
        // Nothing is requested while a request is in flight, while offline, or while logged out.
        // The timer and the events may call this freely.
        if (isLoading || !AppNetwork.get().hasNetwork() || !CacheManager.getInstance().isLogin()) {
            return;
        }
        isLoading = true;
        APIManager.get().requestPointerInfo(new OnLoadDataListener<List<HomeIndicator>>() {
            @Override
            public void onSuccess(List<HomeIndicator> list) {
                // loadingTime is set before the foreground check in addParkFragment. A success
                // that arrives in the background still delays the next timer reload by 30 s.
                loadingTime = System.currentTimeMillis();
                isLoading = false;
                addParkFragment(list);
            }

            @Override
            public void onFailure(String msg) {
                isLoading = false;
            }
        });
    }

    /**
     * In the background the list is dropped without touching itemList or the cards. Otherwise the
     * cards are rebuilt from scratch.
     */
    private void addParkFragment(List<HomeIndicator> itemList) {
        if (!AppContext.getLifecycle().isForeground(getActivity().getClass())) {
            return;
        }
        mListFragment.clear();
        this.itemList = itemList;
        if (NullUtils.isNotEmpty(this.itemList)) {
            // A non-empty list is saved under the phone-specific key for initFgt's offline path,
            // and as JSON in Cache.APP_STEREOSCOPIC.
            SpUtils.put("indicator2", CacheManager.getInstance().getPhone() + "indicator_key", itemList);
            Cache.APP_STEREOSCOPIC.putValue(GsonUtils.toJson(this.itemList), AppContext.getContext());
            for (HomeIndicator indicatory : this.itemList) {
                // Items without an order number produce no card. The items that do are exactly the
                // ones getCurrentIndex counts.
                if (NullUtils.isNotEmpty(indicatory.getOrderNo())) {
                    // Each ordered item overwrites the electric-order cache: with its order number
                    // when its first type is 3, with an empty string otherwise.
                    CacheManager.getInstance().setHasElecOrder(indicatory.getParkingTypeFrist()==3?indicatory.getOrderNo():"");
                    // First type 1 gives a parking card and 2 an appointment card, either replaced
                    // by a HostStereoscopicFgt when the third type is 1. Type 3 gives a recharge
                    // card. Any other value adds nothing.
                    switch (indicatory.getParkingTypeFrist()) {
                        case 1: //停车
                            if (indicatory.getParkingTypeThrid() == 1) { //判断是否立体车库停车
                                mListFragment.add(HostStereoscopicFgt.getInstance(indicatory));
                            } else {
                                mListFragment.add(HostParkingInFgt.getInstance(indicatory));
                            }
                            break;
                        case 2: //预约
                            if (indicatory.getParkingTypeThrid() == 1) { //判断是否立体车库停车
                                mListFragment.add(HostStereoscopicFgt.getInstance(indicatory));
                            } else {
                                mListFragment.add(HostAppointFgt.newInstance(indicatory));
                            }
                            break;
                        case 3: //充电
                            mListFragment.add(HostRechargeFgt.getInstance(indicatory));
                            break;
                    }
                }
            }
        }
        // The add-plate card appears only when the user is logged in and no indicators arrived.
        if (NullUtils.isEmpty(this.itemList) && CacheManager.getInstance().isLogin()) {
            mListFragment.add(HostAddPlateFgt.newInstance());
        }
        // The advert card appears only when no other card was added and the first advert has
        // location 1. Logged in with an empty list, the add-plate card is already present, so no
        // advert shows.
        if (NullUtils.isEmpty(mListFragment) && NullUtils.isNotEmpty(advertDatas) && advertDatas.get(0).getLocation() == 1) { //轮播图放到停车卡片上面
            mListFragment.add(HostAdvertFgt.newInstance(advertDatas.get(0)));
        }
        viewPageNotify();
    }

    @Subscribe
    public void onEvent(AppNetwork.NetworkEvent event) {
        initFgt();
        if (AppNetwork.get().hasNetwork()) {
            loadDetailData();
        }
    }


    /**
     * viewPageNotify sizes the pager to its cards, then installs a fresh adapter over
     * mListFragment.
     */
    private void viewPageNotify() {
        FrameLayout.LayoutParams params;
        if (mListFragment.size() == 0) {
            params = (FrameLayout.LayoutParams) mViewpager.getLayoutParams();
            // With no cards the pager shrinks to 1 dp in height. Its side margins keep their
            // previous values.
            params.height = Res.dp2px(1);
            mViewpager.setLayoutParams(params);

        } else {
            params = (FrameLayout.LayoutParams) mViewpager.getLayoutParams();
            params.leftMargin = Res.dp2px(20);
            params.rightMargin = Res.dp2px(20);
            mViewpager.setPageMargin(Res.dp2px(10));
            // A single card has no page margin, and the pager takes that card's height.
            if (mListFragment.size() == 1) {
                mViewpager.setPageMargin(0);
                params.height = mListFragment.get(0).getHeight();
            } else {
                // With several cards the pager takes the tallest one's height: cards of 120 and
                // 180 px give 180 px.
                int height = 0;
                for (BaseMapFgt baseMapFgt : mListFragment) {
                    if (baseMapFgt.getHeight() > height) {
                        height = baseMapFgt.getHeight();
                    }
                }
                params.height = height;
            }
            mViewpager.setLayoutParams(params);
        }
        // A new HostNewDetailAdapter is created on every rebuild, so the pager never shows a stale
        // card list.
        HostNewDetailAdapter mHomeViewPagerAdapter=new HostNewDetailAdapter(getActivity().getSupportFragmentManager(),mListFragment);
        mViewpager.setAdapter(mHomeViewPagerAdapter);
        // The page is chosen only when live indicators exist. Otherwise the pager stays on its
        // first card.
        if (NullUtils.isNotEmpty(itemList)) {
            mViewpager.setCurrentItem(getCurrentIndex(itemList));
        }
    }

    /**
     * Returns the card index, counting only items that add a card, of the item with the largest parking time among items holding an order
     * number or an electric order. Ties keep the earlier index, and an item with parking time 0 is
     * never picked. For parking times 100, 300 and 200, all with orders, the result is 1. A null
     * or empty list, or a list with no qualifying item, gives 0.
     */
    private int getCurrentIndex(List<HomeIndicator> list) {
        if (NullUtils.isEmpty(list)) {
            return 0;
        }
        long orderTime = 0;
        int position = 0;
        int cardIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            HomeIndicator homeIndicator = list.get(i);
            if (NullUtils.isNotNull(homeIndicator.getOrderNo()) || NullUtils.isNotNull(homeIndicator.getElecOrder())) {
                if (homeIndicator.getParkingTime() > orderTime) {
                    // cardIndex has not yet counted this item, so it equals the index that this
                    // item's own card will get.
                    position = cardIndex;
                    orderTime = homeIndicator.getParkingTime();
                }

            }
            // This count must keep the same rule as addParkFragment, which adds cards only for
            // items with an order and first type 1 to 3. Otherwise the chosen index points at the
            // wrong card.
            if (NullUtils.isNotEmpty(homeIndicator.getOrderNo()) && homeIndicator.getParkingTypeFrist() >= 1 && homeIndicator.getParkingTypeFrist() <= 3) {
                cardIndex++;
            }
        }
        return position;
    }

    /**
     * The list order fixes the tab index: 0 parking, 1 appointment, 2 charge. setTabChoose and
     * onMainClick use those indices.
     */
    private void initTabChoose() {
        tabChooseLines.add(mVParking);
        tabChooseLines.add(mVAppointment);
        tabChooseLines.add(mVCharge);
        tabChooseTexts.add(mTvParking);
        tabChooseTexts.add(mTvAppointment);
        tabChooseTexts.add(mTvCharge);
        // Parking starts highlighted at 18 sp in the theme color, the same look setTabChoose gives
        // a selected tab.
        tabChooseTexts.get(0).setTextColor(Res.getColor(R.color.app_new_color));
        tabChooseTexts.get(0).setTextSize(18);
    }

    /**
     * closeVoice closes the voice UI and stops any audio playing.
     */
    public void closeVoice() {
        mMapVoiceViewHelper.closeVoiceUI();
        AudioUtils.getInstance().stop();
    }

    /**
     * 设置 预约、停车、充电操作
     *
     * @param type
     */
    private void setTabChoose(int type) {
        // Tapping the current tab, or any tab while the presenter is loading, does nothing, so no
        // reload is queued.
        if (type == tabPosition || mPresenter.isLoading()) {
            return;
        }
        closeVoice();
        tabPosition = type;
        // Only the selected index shows its underline and takes the theme color at 18 sp. The
        // others hide their underline and use grey at 16 sp.
        for (int i = 0; i < tabChooseLines.size(); i++) {
            tabChooseLines.get(i).setVisibility(type == i ? View.VISIBLE : View.INVISIBLE);
            tabChooseTexts.get(i).setTextColor(Res.getColor(type == i ? R.color.app_new_color : R.color.color_666769));
            tabChooseTexts.get(i).setTextSize(type == i ? 18 : 16);
        }
        // Tab 0 sets type 1 and selectCarType 0, tab 1 sets type 2 and selectCarType 0, and tab 2
        // sets type 1 and selectCarType 1. Each clears the park-type filter, and only parking
        // keeps the type button visible.
        switch (type) {
            case 0:
                mPresenter.setParkType("");
                this.type = 1;
                this.selectCarType = 0;
                mFlChooseType.setVisibility(View.VISIBLE);
                showBanner();
                break;
            case 1:
                mPresenter.setParkType("");
                this.type = 2;
                this.selectCarType = 0;
                mFlChooseType.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mPresenter.setParkType("");
                this.type = 1;// 充电按停车处理
                mFlChooseType.setVisibility(View.INVISIBLE);
                this.selectCarType = 1;
                showBanner();
                break;
        }
        // Passing null resets the search box to its placeholder text.
        setSearchResultText(null);
        // A single runnable instance is kept so that destroy can remove it through
        // RunUtils.removeRunnable.
        if (mDelayedLoadData == null) {
            mDelayedLoadData = new Runnable() {
                @Override
                public void run() {
                    mPresenter.onLoadData();
                }
            };
        }
        // The presenter reload runs 100 ms after the tab state has been updated.
        RunUtils.runOnUIThreadDelayed(mDelayedLoadData, 100);
    }

    /**
     * BottomSheetBehavior.from requires mFlContent to carry a bottom-sheet behavior inside the
     * CoordinatorLayout, otherwise it throws.
     */
    private void initBottomView() {
        mBottomViewManger = new BottomViewManger();
        mParkBannerInfoBottomView = new ParkBannerInfoBottomView(getActivity(), mFlContent);
        mBottomViewManger.setBottomType(mParkBannerInfoBottomView, 0);

        BottomSheetBehavior.from(mFlContent).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the collapsed, hidden and expanded states reach the manager. Dragging and
                // settling states are ignored.
                if (newState != BottomSheetBehavior.STATE_COLLAPSED && newState != BottomSheetBehavior.STATE_HIDDEN && newState != BottomSheetBehavior.STATE_EXPANDED) {
                } else {
                    mBottomViewManger.onStateChanged(newState);
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Before any bottom view is current, slide events are dropped.
                if (mBottomViewManger.getCurMapBottomView() == null) {
                    return;
                }
                mBottomViewManger.onSlide(bottomSheet, slideOffset);
                if (mBottomViewManger.getCurMapBottomView() == mParkBannerInfoBottomView) {
                    // From collapsed (0) to expanded (1), the location button, the type button and
                    // the shadow fade as 1 - offset, while mVMenBan fades in as offset. At 0.25
                    // they sit at 0.75 and mVMenBan at 0.25. mVMenBan becomes visible above 0 and
                    // gone at exactly 0.
                    if (slideOffset >= 0) {
                        mMyLocation.setAlpha(1 - slideOffset);
                        mFlChooseType.setAlpha(1 - slideOffset);
                        mVBannerShadow.setAlpha(1 - slideOffset);
                        if (slideOffset > 0 && mVMenBan.getVisibility() == View.GONE) {
                            mVMenBan.setVisibility(View.VISIBLE);
                        }
                        if (slideOffset == 0 && mVMenBan.getVisibility() != View.GONE) {
                            mVMenBan.setVisibility(View.GONE);
                        }
                        mVMenBan.setAlpha(slideOffset);
                    } else {
                        if (mVMenBan != null && mVMenBan.getVisibility() == View.VISIBLE) {
                            mVMenBan.setVisibility(View.GONE);
                        }
                        mVBannerShadow.setAlpha(slideOffset + 1);
                    }
                } else {
                    mVBannerShadow.setAlpha(0);
                    if (mVMenBan != null && mVMenBan.getVisibility() == View.VISIBLE) {
                        mVMenBan.setVisibility(View.GONE);
                    }
                }
            }

        });
        // The banner's nav button removes the overlay, hands the current park list (with type) or
        // charge list to the presenter's data listener, then shows the list.
        mParkBannerInfoBottomView.setOnNavClickListener(view -> {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            if (mVMenBan.getVisibility() != View.GONE) {
                mVMenBan.setVisibility(View.GONE);
            }
            mVBannerShadow.setAlpha(0);
            if (selectCarType == 0) {
                if (mPresenter.getDataListener() != null) {
                    mPresenter.getDataListener().onLoadParkList(type, mPresenter.getParkList());
                }
            } else {
                if (mPresenter.getDataListener() != null) {
                    mPresenter.getDataListener().onLoadChargeStationList(mPresenter.getChargeList());
                }
            }
            showNavList();
        });

    }

    public void showNavList() {
        // Without a map centre and a current location nothing is shown. Every exit path clears
        // isSearch.
        if (mPresenter.centPoint == null || mPresenter.currentMapLocation == null) {
            mPresenter.isSearch = false;
            return;
        }
        // An empty list for the current mode falls back to the banner.
        if (selectCarType == 0 && NullUtils.isEmpty(mPresenter.getParkList())) {
            showBanner();
            mPresenter.isSearch = false;
            return;
        }

        if (selectCarType != 0 && NullUtils.isEmpty(mPresenter.getChargeList())) {
            showBanner();
            mPresenter.isSearch = false;
            return;
        }
        // Appointment mode opens the chooser on the first park. When isFull holds it keeps the
        // banner and shows the tip instead. Other modes show the list.
        if (getType() == 2) {
            if (isFull(mPresenter.getParkList())) {
                showBanner();
                showTip(true, "此区域附近预约车位已满");
            } else {
                showAppointChooseView(mPresenter.getParkList().get(0));
            }
        } else {
            showParkList();
        }

        mPresenter.isSearch = false;
    }

    public AppointChooseTypeBottomView getAppointChooseTypeBottomView() {
        return mAppointChooseTypeBottomView;
    }

    public ParkingInfoBottomView getParkingInfoView() {
        return parkingInfoView;
    }

    /**
     * isFull returns true only if every item lacks place info or has placeCode 4. An empty list
     * returns true, but showNavList checks for emptiness before calling it.
     */
    private boolean isFull(List<ParkListEntity.MainEntityItem> list) {
        for (ParkListEntity.MainEntityItem item : list) {
            if (item.getParkPlaceInfo() != null && item.getParkPlaceInfo().getPlaceCode() != 4) {
                return false;
            }
        }

        return true;
    }


    public ParkingListBottomView getParkingListBottomView() {
        return mParkingListBottomView;
    }

    /**
     * The list view is created once as type 2 and reset to its start state on each call.
     */
    private void showParkList() {
        if (mParkingListBottomView == null) {
            mParkingListBottomView = new ParkingListBottomView(getActivity(), mFlContent);
            mBottomViewManger.setBottomType(mParkingListBottomView, 2);
        }
        mBottomViewManger.initBottomState(mParkingListBottomView, 2);
        if (selectCarType == 0) {
            showDialog("加载中...");
            // The work is posted so it runs after layout, when getLocationInWindow gives
            // mLlParking's real window y. The presenter's points are read at that later moment.
            mLLDefaultTop.post(() -> {
                int[] location = new int[2];
                mLlParking.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                int y = location[1];
                mParkingListBottomView.setParkData(y, mPresenter.centPoint.getLongitude(), mPresenter.centPoint.getLatitude(), mPresenter.currentMapLocation.getLongitude(), mPresenter.currentMapLocation.getLatitude(), type, mPresenter.getParkType(), true);
            });

        } else {
            mLLDefaultTop.post(() -> {
                int[] location = new int[2];
                mLlParking.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                int y = location[1];
                mParkingListBottomView.setChargeData(y, mPresenter.getChargeList());
            });

        }
        mPresenter.isSearch = false;
    }

    /**
     * onSearchUpdate refreshes the nav list during a search, while the list sheet is showing, or
     * in appointment mode.
     */
    public void onSearchUpdate() {
        if (mPresenter.isSearch || mBottomViewManger.getCurMapBottomView() == mParkingListBottomView || getType() == 2) {
            showNavList();
        }
    }

    private void initDrawerLayout() {
        // Locked closed, the drawer cannot be swiped open. It opens through openDrawer on the menu
        // button, and is unlocked while open so it can be swiped shut.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Opening the drawer refreshes the user info through the activity and calls
                // setsSTOP(false) on AIuIUtil.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                ((NewHostMainAty) getActivity()).loadUserInfo();
                AIuIUtil.getInstance().setsSTOP(false);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Closing it relocks the drawer, calls setsSTOP(true) and stops audio.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                AIuIUtil.getInstance().setsSTOP(true);
                AudioUtils.getInstance().stop();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * Each hidden* method hides its view only when that view is the manager's current one, so
     * calling it at any other time does nothing.
     */
    public void hiddenParkingView() {
        boolean change = parkingInfoView != null & parkingInfoView == mBottomViewManger.getCurMapBottomView();
        if (change) {
            parkingInfoView.hidden();
        }
    }

    public void hiddenChargeView() {
        if (mChargeInfoBottomView != null && mChargeInfoBottomView == mBottomViewManger.getCurMapBottomView()) {
            mChargeInfoBottomView.hidden();
        }
    }

    public void hiddenAppointChooseView() {
        boolean change = mAppointChooseTypeBottomView != null & mAppointChooseTypeBottomView == mBottomViewManger.getCurMapBottomView();
        if (change) {
            mAppointChooseTypeBottomView.hidden();
        }
    }

    public void hiddenParkingList() {
        if (mParkingListBottomView != null && mParkingListBottomView == mBottomViewManger.getCurMapBottomView()) {
            mParkingListBottomView.hidden();
        }
    }

    /**
     * The banner collapses only when it is current and fully expanded. The mVMenBan tap relies on
     * this.
     */
    public void collapsedBanner() {
        if (mBottomViewManger.getCurMapBottomView() == null) {
            return;
        }
        if (mParkBannerInfoBottomView != null && mParkBannerInfoBottomView == mBottomViewManger.getCurMapBottomView()) {
            if (mParkBannerInfoBottomView.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                mParkBannerInfoBottomView.collapsed();
            }
        }
    }

    public void parkingViewExpand(ParkListEntity.MainEntityItem data) {
        // In appointment mode a park opens the chooser. Otherwise the parking info view loads by
        // the current location and the park id, which requires currentMapLocation to be non-null.
        if (type == 2) { //预约
            showAppointChooseView(data);
        } else {
            if (parkingInfoView == null) {
                parkingInfoView = new ParkingInfoBottomView(getActivity(), mFlContent);
                mBottomViewManger.setBottomType(parkingInfoView, 1);
            }
            mBottomViewManger.initBottomState(parkingInfoView, 1);
            parkingInfoView.loadData(mPresenter.currentMapLocation.getLongitude(), mPresenter.currentMapLocation.getLatitude(), data.getId());
        }
    }

    public void showAppointChooseView(ParkListEntity.MainEntityItem data) {
        if (mAppointChooseTypeBottomView == null) {
            mAppointChooseTypeBottomView = new AppointChooseTypeBottomView(getActivity(), mFlContent);
            mBottomViewManger.setBottomType(mAppointChooseTypeBottomView, 4);
        }
        mBottomViewManger.initBottomState(mAppointChooseTypeBottomView, 4);
        mAppointChooseTypeBottomView.setData(data);
        // When the park has a marker, the highlight moves from the previously selected marker to
        // this one.
        Marker parkCurentMarker = mPresenter.getParkCurentMarker(data);
        if (parkCurentMarker != null) {
            mPresenter.changeParkingMarker(mPresenter.getSelecParkingtMarker(), parkCurentMarker, mPresenter.getSelectParking(), data);
        }
    }

    public void chargeViewExpand(ChargeStation data) {
        if (mChargeInfoBottomView == null) {
            mChargeInfoBottomView = new ChargeInfoBottomView(getActivity(), mFlContent);
            mBottomViewManger.setBottomType(mChargeInfoBottomView, 5);
        }
        mBottomViewManger.initBottomState(mChargeInfoBottomView, 5);
        // The coordinates and the park id are turned into strings by concatenation for loadData.
        mChargeInfoBottomView.loadData(mPresenter.currentMapLocation.getLongitude() + "", "" + mPresenter.currentMapLocation.getLatitude(), data.getParkId() + "");
    }

    public ParkBannerInfoBottomView getParkBannerInfoBottomView() {
        return mParkBannerInfoBottomView;
    }

    public int getType() {
        return type;
    }

    public int getSelectCarType() {
        return selectCarType;
    }

    /**
     * Teardown mirrors initWidget. It stops the timer, cancels pending delayed runnables, stops
     * the voice helper, and unregisters from EventBus so events stop reaching a destroyed screen.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (timeSucribe != null && !timeSucribe.isUnsubscribed()) {
            timeSucribe.unsubscribe();
        }
        if (mDelayedLoadData != null) {
            RunUtils.removeRunnable(mDelayedLoadData);
        }
        if (mImgAtUiRunnable != null) {
            RunUtils.removeRunnable(mImgAtUiRunnable);
        }
        if (mMapVoiceViewHelper != null) {
            mMapVoiceViewHelper.stopAll();
        }
        EventBus.getDefault().unregister(this);
    }

    public void showNavListClick(boolean show) {
        if (mParkBannerInfoBottomView != null) {
            mParkBannerInfoBottomView.setNavListShow(show);
        }
    }


    /**
     * Voice is closed only when another bottom view was current. Markers are hidden, then the
     * banner becomes current with the adverts and collapses.
     */
    public void showBanner() {
        if (mBottomViewManger.getBottomType() != 0) {
            closeVoice();
        }
        mPresenter.hiddenMarker();
        mBottomViewManger.initBottomState(mParkBannerInfoBottomView, 0);
        mParkBannerInfoBottomView.setData(advertDatas);
        mParkBannerInfoBottomView.collapsed();
    }


    public BottomViewManger getBottomViewManger() {
        return mBottomViewManger;
    }

    public ChargeInfoBottomView getChargeInfoBottomView() {
        return mChargeInfoBottomView;
    }

    public void showTip(boolean isShow, String tip) {
        // The styling is posted, so it applies after the visibility and text set below.
        shadowMainBtn.post(() -> {
            shadowMainBtn.setmShadowColor(Color.parseColor("#66666769"));
            shadowMainBtn.setmCornerRadius(22);
        });

        if (isShow) {
            shadowMainBtn.setVisibility(View.VISIBLE);
            shadowMainBtn.setText(tip);
        } else {
            shadowMainBtn.setVisibility(View.GONE);
        }
    }

    public void setSearchResultText(String string) {
        if (TextUtils.isEmpty(string)) {
            // A null or empty argument falls back to the placeholder text.
            string = "请输入目的地";
        }
        mTvSearch.setText(string);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageReadEvent event) {
        // Both message events recount unread messages from the database rather than trusting the
        // event.
        showRead(DBManager.get().loadUnreadCount() > 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageReceEvent event) {
        showRead(DBManager.get().loadUnreadCount() > 0);
    }

    /**
     * The argument is true when unread messages exist. It shows the red dot and updates the
     * popup's own indicator.
     */
    private void showRead(boolean isRead) {
        if (isRead) {
            mImgRedCircle.setVisibility(View.VISIBLE);
        } else {
            mImgRedCircle.setVisibility(View.GONE);
        }
        popupWindow.updateMag(isRead);
    }

    @OnClick({R.id.my_location, R.id.fl_choose_type, R.id.v_menBan, R.id.img_left_menu, R.id.tv_city, R.id.ll_appointment, R.id.ll_parking, R.id.ll_charge, R.id.img_scan, R.id.view_more, R.id.ll_search_click})
    public void onMainClick(View view) {
        // This guard, on top of the binder's debouncing listener, drops a fast second tap on any
        // main-screen control.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_choose_type:
                // The type dialog opens only while the button is visible and nearly opaque, so
                // pulling the banner past offset 0.1 disables it. The chosen type triggers a
                // reload.
                if (mFlChooseType.getVisibility() == View.VISIBLE && mFlChooseType.getAlpha() > 0.9) {
                    final ParkTypeChooseDialog dialog = new ParkTypeChooseDialog(getActivity(), mPresenter.getParkType());
                    dialog.setListener(parkType -> {
                        mPresenter.setParkType(parkType);
                        mPresenter.onLoadData();
                    });
                    dialog.show();
                }

                break;
            case R.id.img_left_menu:
                mDrawerLayout.openDrawer(Gravity.START);
                mMapVoiceViewHelper.closeVoiceUI();
                break;
            case R.id.tv_city:
                Intent intentCity = new Intent(getActivity(), CityActivity.class);
                getActivity().startActivity(intentCity);
                break;
            case R.id.ll_appointment:
                setTabChoose(1);
                break;
            case R.id.ll_parking:
                setTabChoose(0);
                break;
            case R.id.ll_charge:
                setTabChoose(2);
                break;
            case R.id.img_scan:
                // Scanning requires login. Otherwise a LoginCheckEvent carrying this entry's code
                // is posted for a handler elsewhere.
                if (CacheManager.getInstance().isLogin()) {
                    OpenUtils.openScanQrListActvity(getActivity());
                } else {
                    EventBus.getDefault().post(new LoginCheckEvent(2));
                }
                break;
            case R.id.ll_search_click:
                OpenUtils.openSearchActivity(getActivity(), mPresenter.getCityCode());
                break;
            case R.id.v_menBan:
                collapsedBanner();
                break;
            case R.id.my_location:
                // The location button requests location permission with false and also refreshes
                // the cards.
                mPresenter.requestLocationPermission(false);
                loadDetailData();
                break;
            case R.id.view_more:
                popupWindow.showAsDropDown(mImgJuhe);
                closeVoice();
                break;
        }
    }

    public void setUserInfo() {

        // Logged out, the drawer shows masked balances, hides the name line and puts the
        // placeholder avatar into mIvIcon.
        if (!CacheManager.getInstance().isLogin()) {// 未登录
            mTvPhone.setText("未登录");
            mTvName.setVisibility(View.GONE);
            mTvMoney.setText("***");
            mTvCoupon.setText("***");
            mTvIntegral.setText("***");
            RequestOptions requestOptions = RequestOptions.circleCropTransform().placeholder(R.mipmap.default_user);
            Glide.with(getActivity()).load("").apply(requestOptions).into(mIvIcon);
            return;
        }
        mTvName.setText("编辑个人资料");
        mTvName.setVisibility(View.VISIBLE);
        UserInfo info = CacheManager.getInstance().getUserInfo();
        if (TextUtils.isEmpty(info.getName())) {
            mTvPhone.setText(info.getPhone());
        } else {
            // Names longer than 12 characters are cut to 12 and followed by "...". A 15-character
            // name shows its first 12. An empty name shows the phone number instead.
            if (info.getName().length() > 12) {
                mTvPhone.setText(info.getName().substring(0, 12) + "...");
            } else {
                mTvPhone.setText(info.getName());
            }
        }

        // The avatar loads only when an image is set. Otherwise mIvIcon keeps whatever it last
        // showed.
        if (NullUtils.isNotEmpty(info.getImg())) {
            String imgUrl = info.getImg();
            RequestOptions requestOptions = RequestOptions.circleCropTransform().placeholder(R.mipmap.default_user);
            Glide.with(getActivity()).load(new OssGlideUrl(imgUrl)).apply(requestOptions).into(mIvIcon);
        }
        // The balance is prefixed with the yen sign and formatted by Utils.getMoney.
        mTvMoney.setText("\u00A5" + Utils.getMoney(info.getMoney()));
        mTvCoupon.setText(info.getCash() + "");
        mTvIntegral.setText(info.getScore() + "");
    }

    @Subscribe
    public void onEvent(AiEvent event) {
        // An AiEvent closes the more-popup if it is open.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @OnClick({
            R.id.layout_userinfo, R.id.layout_car_manager, R.id.layout_park_record,
            R.id.layout_charge_record, R.id.layout_voucher, R.id.layout_feedback,
            R.id.layout_share, R.id.layout_setting, R.id.img_close, R.id.ll_money, R.id.ll_coupon, R.id.ll_integral
    })
    public void onLeftMenuClick(View view) {
        // Every entry except img_close ignores fast double taps, opens its screen when logged in,
        // and otherwise posts a LoginCheckEvent with an entry-specific code. The layout_* rows
        // also record an analytics event first.
        switch (view.getId()) {
            case R.id.layout_userinfo: //用户信息
                if (!Utils.isFastDoubleClick()) {
                    MobclickAgent.onEvent(getActivity(), "000011000001");
                    if (CacheManager.getInstance().isLogin()) {
                        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        EventBus.getDefault().post(new LoginCheckEvent(7));
                    }
                }
                break;
            case R.id.layout_car_manager:
                if (!Utils.isFastDoubleClick()) {
                    MobclickAgent.onEvent(getActivity(), "000011000002");
                    if (CacheManager.getInstance().isLogin()) {
                        Intent intent = new Intent(getActivity(), PlateManagerActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        EventBus.getDefault().post(new LoginCheckEvent(8));
                    }
                }
                break;
            case R.id.layout_park_record:
                if (!Utils.isFastDoubleClick()) {
                    MobclickAgent.onEvent(getActivity(), "000011000003");
                    if (CacheManager.getInstance().isLogin()) {
                        Intent intent = new Intent(getActivity(), ParkingRecordActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        EventBus.getDefault().post(new LoginCheckEvent(9));
                    }
                }
                break;
            case R.id.layout_charge_record:
                if (!Utils.isFastDoubleClick()) {
                    MobclickAgent.onEvent(getActivity(), "000011000007");
                    if (CacheManager.getInstance().isLogin()) {
                        Intent intent = new Intent(getActivity(), ChargeRecordActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        EventBus.getDefault().post(new LoginCheckEvent(10));
                    }
                }
                break;
            case R.id.layout_voucher:
                if (!Utils.isFastDoubleClick()) {
                    MobclickAgent.onEvent(getActivity(), "000011000009");
                    if (CacheManager.getInstance().isLogin()) {
                        Intent intent = new Intent(getActivity(), InvoiceAndReimbursementActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        EventBus.getDefault().post(new LoginCheckEvent(12));
                    }
                }
                break;
            case R.id.layout_feedback:
                if (!Utils.isFastDoubleClick()) {
                    MobclickAgent.onEvent(getActivity(), "000011000010");
                    if (CacheManager.getInstance().isLogin()) {
                        // The phone's feedback index (1 after a reply push, 0 when absent), as the
                        // reply receiver and the list screen keep it, is passed on as "index".
                        int index = SpUtils.getInt("feedback_config", CacheManager.getInstance().getPhone() + "feedback_reply_key", 0);
                        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                        intent.putExtra("index", index);
                        getActivity().startActivity(intent);
                    } else {
                        EventBus.getDefault().post(new LoginCheckEvent(14));
                    }
                }
                break;
            case R.id.layout_share:
                if (!Utils.isFastDoubleClick()) {
                    MobclickAgent.onEvent(getActivity(), "000011000011");
                    if (CacheManager.getInstance().isLogin()) {
                        Intent intent = new Intent(getActivity(), InvitationActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        EventBus.getDefault().post(new LoginCheckEvent(15));
                    }
                }
                break;
            case R.id.layout_setting:
                if (!Utils.isFastDoubleClick()) {
                    MobclickAgent.onEvent(getActivity(), "000011000013");
                    if (CacheManager.getInstance().isLogin()) {
                        getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
                    } else {
                        EventBus.getDefault().post(new LoginCheckEvent(18));
                    }
                }
                break;
            case R.id.img_close:
                // Closing skips the fast-double-click check. onDrawerClosed then relocks the
                // drawer and stops audio.
                mDrawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.ll_money:
                // The money, coupon and integral rows check login like the other entries but
                // record no analytics event.
                if (!Utils.isFastDoubleClick()) {
                    if (CacheManager.getInstance().isLogin()) {
                        OpenUtils.openWalletActivity(getActivity());
                    } else {
                        EventBus.getDefault().post(new LoginCheckEvent(11));
                    }
                }
                break;
            case R.id.ll_coupon:
                if (!Utils.isFastDoubleClick()) {
                    if (CacheManager.getInstance().isLogin()) {
                        Intent intent = new Intent(getActivity(), CouponActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        EventBus.getDefault().post(new LoginCheckEvent(20));
                    }
                }
                break;
            case R.id.ll_integral:
                if (!Utils.isFastDoubleClick()) {
                    if (CacheManager.getInstance().isLogin()) {
                        Intent intent = new Intent(getActivity(), IntegralActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        EventBus.getDefault().post(new LoginCheckEvent(21));
                    }
                }
                break;
        }
    }

}
