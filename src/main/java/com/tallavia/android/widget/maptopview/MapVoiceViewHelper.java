/*
 * Drives the map screen's voice assistant panel. A floating button plays a frame animation and,
 * once microphone permission is granted, opens a panel that shows and speaks replies from the AIUI
 * helper. Each recognised reply arrives through the AIUI callback, is typed into the panel,
 * spoken, and then acted on according to its type and the bottom view the delegate currently
 * shows: moving the map to a destination, picking an entry from the park or charge station list,
 * starting navigation, building a reservation or opening account pages. Destination phrases said
 * while the sample prompt is still showing are first resolved through a POI keyword search, and
 * its first hit is fed back as a destination. While the panel is open this object is the
 * presenter's data listener, so park and charge station loads decide the next spoken question;
 * closing the panel unregisters it and clears the pending reply and chosen park.
 */
package com.tallavia.android.widget.maptopview;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.activity.newhost.NewHostMainAty;
import com.tallavia.android.activity.newhost.NewHostMainViewDelegate;
import com.tallavia.android.activity.newhost.NewHotMainMapPresenter;
import com.tallavia.android.entity.ChargeStation;
import com.tallavia.android.entity.Config;
import com.tallavia.android.entity.ParkListEntity;
import com.tallavia.android.entity.ParkingInfo;
import com.tallavia.android.event.AiEvent;
import com.tallavia.android.manager.NavMessageManager;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.FrameAnimation;
import com.tallavia.android.util.MPermissionUtils;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.ReserveCache;
import com.tallavia.android.util.TextViewDisplay;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.ChooseEndTimeDialog;
import com.tallavia.android.widget.mapbottomview.BottomViewManger;
import com.example.aiuilibrary.ConfigAIUI;
import com.example.aiuilibrary.interfaces.AIUILCallbackListener;
import com.example.aiuilibrary.mode.SemanticResult;
import com.example.aiuilibrary.util.AIuIUtil;
import com.example.aiuilibrary.util.AudioUtils;
import com.widget.lib.event.LoginCheckEvent;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.SpUtils;
import com.widget.lib.utils.TimeUtil;
import com.widget.lib.widget.AlphaImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Both implemented listeners feed the voice flow: presenter list loads decide the next prompt, and
 * POI results either fill the sample phrases or resolve a spoken destination.
 */
public class MapVoiceViewHelper implements NewHotMainMapPresenter.LoadDataListener, PoiSearch.OnPoiSearchListener {

    private ImageView imgSearchVoice;
    private FrameLayout bannerView;
    private FrameLayout voiceView;
    private ImageView imgVoiceBg;
    private TextView tvContent;
    private NewHostMainAty mAty;
    private NewHostMainViewDelegate mDelegate;
    private NewHotMainMapPresenter mPresenter;
    private FrameAnimation voiceFrame;
    private FrameAnimation searchFrame;
    /**
     * Mipmap ids for the button's first animation pass, filled by initResIds before searchFrame is
     * built; a name with no matching resource leaves 0 in its slot.
     */
    private int[] searchRes = new int[50]; //50
    /**
     * Panel background frames; unlike the other two arrays these names are numbered from 1, so
     * slot 0 holds frame 1.
     */
    private int[] voiceRes = new int[149];//149
    /**
     * Frames of the button's repeating loop that follows the first pass.
     */
    private int[] aiUIRes = new int[100];//100
    /**
     * Last reply that had display text; the POI callback rewrites and replays it, and closeVoiceUI
     * clears it.
     */
    private SemanticResult result;
    /**
     * Park picked by voice from the list, or the single reservable park of a one-item search;
     * reservation and navigation replies use it while the park list is the current bottom view.
     */
    private ParkListEntity.MainEntityItem chooseItem;
    private TextView tvTopSmallTip;
    /**
     * Sample phrases from the cached config; stays null when the config is missing or its list is
     * empty, and getProVoicesText then uses its fallback.
     */
    private String[] promptVoices;
    private PoiSearch poiSearch;
    /**
     * POI results of the city-wide search, used as sample destinations in the prompt; cleared each
     * time the city changes.
     */
    private List<PoiItem> hotAddress;
    /**
     * 0 while a city-wide hot address search is outstanding, 1 for a keyword search; onPoiSearched
     * routes results by this, so each search sets it before it starts.
     */
    private int poiType = 0;
    /**
     * City of the last hot address search, so repeated calls for the same city do not search
     * again.
     */
    private String cityCode;

    /**
     * Takes the panel views from the activity's layout; the delegate and presenter are fetched
     * from the activity here, so the activity must already have its view delegate.
     */
    public MapVoiceViewHelper(NewHostMainAty mAty, ImageView imgSearchVoice,
                              FrameLayout bannerView, FrameLayout voiceView) {
        this.imgSearchVoice = imgSearchVoice;
        this.bannerView = bannerView;
        this.voiceView = voiceView;
        this.mAty = mAty;
        this.mDelegate = mAty.getViewDelegate();
        this.mPresenter = mDelegate.getPresenter();

        // Config is read once here, so prompt phrases changed later are not picked up until a new
        // helper is built.
        Config config = SpUtils.getObject("config", "config_key", Config.class);
        if (config != null && NullUtils.isNotEmpty(config.getPromptVoices())) {
            promptVoices = config.getPromptVoices();
        }

        // Resource ids must exist before searchFrame is created with searchRes.
        initResIds();
        // The button first plays searchRes once; the listener below then swaps in the aiUIRes
        // loop.
        searchFrame = new FrameAnimation(this.mAty, imgSearchVoice, searchRes, 60, false);
        searchFrame.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                // 当前问题动画执行完毕，执行小循环队列
                if (searchFrame.getFrameRess() != aiUIRes) {
                    searchFrame.setFrameRess(aiUIRes);
                    searchFrame.setRepeat(true);
                    if (imgSearchVoice.getVisibility() == View.VISIBLE) {
                        searchFrame.start();
                    }
                }
            }

            @Override
            public void onAnimationRepeat() {

            }
        });
        // init registers the AIUI callbacks that may open the panel, so it runs after searchFrame
        // exists, which openVoiceUI stops.
        init();
        initSearch();
    }

    /**
     * Builds five-digit frame names: "00" plus a zero-padded index, so i = 5 gives "..._00005", i
     * = 42 gives "..._00042" and i = 149 gives "..._00149".
     */
    private void initResIds() {
        for (int i = 0; i < searchRes.length; i++) {
            String s = "";
            if (i < 10) {
                s = "00" + i;
            } else if (i < 100) {
                s = "0" + i;
            } else {
                s = i + "";
            }
            searchRes[i] = getResourceId("icon_tiaozhuandonghua_00" + s);
        }
        // Starts at 1 and stores at i - 1: i = 1 looks up "yuyinmianbandonghua_00001" into slot 0,
        // i = 149 fills slot 148.
        for (int i = 1; i <= voiceRes.length; i++) {
            String s = "";
            if (i < 10) {
                s = "00" + i;
            } else if (i < 100) {
                s = "0" + i;
            } else {
                s = i + "";
            }
            voiceRes[i - 1] = getResourceId("yuyinmianbandonghua_00" + s);
        }

        for (int i = 0; i < aiUIRes.length; i++) {
            String s = "";
            if (i < 10) {
                s = "00" + i;
            } else if (i < 100) {
                s = "0" + i;
            } else {
                s = i + "";
            }
            aiUIRes[i] = getResourceId("icon_yuyinxunhuan_00" + s);
        }
    }

    /**
     * The search object and list are created once and reused by both search methods; results come
     * back through onPoiSearched.
     */
    private void initSearch() {
        poiSearch = new PoiSearch(mAty, null);
        poiSearch.setOnPoiSearchListener(this);
        hotAddress = new ArrayList<>();
    }

    /**
     * Loads sample destinations for the given city; empty codes are ignored and a repeat of the
     * stored city returns early, so each city is searched once.
     */
    public void doSearchQuery(String cityCode) {
        if (TextUtils.isEmpty(cityCode) || cityCode.equals(this.cityCode)) {
            return;
        }
        this.cityCode = cityCode;
        // Marks the pending search as the hot address kind and drops the old city's entries before
        // new ones are appended.
        poiType = 0;
        hotAddress.clear();
        // Empty keyword with a fixed type code in the given city, first page of up to 50 items.
        PoiSearch.Query query = new PoiSearch.Query("", "190700", cityCode);
        query.setPageSize(50);
        query.setPageNum(0);
        poiSearch.setQuery(query);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Resolves a spoken place name in the presenter's current city; only the first of up to 10
     * results is used by onPoiSearched.
     */
    public void doSearchQueryByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        poiType = 1;
        PoiSearch.Query query = new PoiSearch.Query(key, "", mPresenter.getCityCode());
        query.setPageSize(10);
        query.setPageNum(0);
        poiSearch.setQuery(query);
        poiSearch.searchPOIAsyn();
    }


    /**
     * Picks the sample phrase for the idle prompt: a random hot address prefixed with "去" when any
     * are loaded, otherwise a random configured phrase, otherwise the fixed fallback. For example,
     * with 3 hot addresses nextInt(3) yields 0, 1 or 2.
     */
    private String getProVoicesText() {
        String text = null;
        if (NullUtils.isNotEmpty(hotAddress)) {
            Random random = new Random();
            int index = random.nextInt(hotAddress.size());
            text = "去" + hotAddress.get(index).getTitle();
        } else if (NullUtils.isNotEmpty(promptVoices)) {
            Random random = new Random();
            int index = random.nextInt(promptVoices.length);
            text = promptVoices[index];
        }
        // The fallback also covers a picked entry whose text is empty.
        return TextUtils.isEmpty(text) ? "去星巴克" : text;
    }

    /**
     * 初始化语音+动画
     */
    private void init() {
        // Double-click guard keeps a fast second tap from asking for the permission twice.
        imgSearchVoice.setOnClickListener(v -> {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            requestPermission();
        });

        imgVoiceBg = voiceView.findViewById(R.id.voice_img);
        AlphaImageView imgClose = voiceView.findViewById(R.id.img_voice_close);
        tvTopSmallTip = voiceView.findViewById(R.id.tv_voice_top_tip);
        tvContent = voiceView.findViewById(R.id.tv_voice_content);
        // Stops any playing speech before hiding the panel.
        imgClose.setOnClickListener(v -> {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            AudioUtils.getInstance().stop();
            closeVoiceUI();
        });

        // The helper is set up with the application context; replies reach showDataSuccess, and
        // the state callback opens or closes the panel to match the assistant's session.
        AIuIUtil.getInstance().init(AppContext.getContext(), new AIUILCallbackListener() {
            @Override
            public void onCallbackError(int code, String error) {
                Logger.i(code + "==" + error, 0);
            }

            @Override
            public void onCallbackSuccess(SemanticResult mResult) {
                showDataSuccess(mResult);
            }

            @Override
            public void onCallbackCurrentState(boolean isOpen, String currentTime) {
                if (isOpen) {
                    openVoiceUI();
                } else {
                    closeVoiceUI();
                }
            }
        });
    }

    /**
     * Only the grant callback opens the panel; on denial nothing happens here, since no denial
     * callback is passed.
     */
    private void requestPermission() {
        MPermissionUtils.requestPermission(mAty, "麦克风权限使用说明", "用于为您提供语音交互，语音搜索服务",
                "麦克风服务未开启，影响部分功能正常使用，建议开启", () -> {
                    // Switches the AIUI helper's message mode on (setMsgType(true)); closeVoiceUI
                    // and the error paths switch it back off.
                    AIuIUtil.getInstance().setMsgType(true);
                    openVoiceUI();
                }, null, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Entry point for every recognised reply; decides between speaking only, resolving a
     * destination through POI search, or full handling in setResult.
     */
    private void showDataSuccess(SemanticResult mResult) {
        // Replies with no display text, or arriving before the panel views are bound, are spoken
        // without touching the panel.
        if (TextUtils.isEmpty(mResult.tvText) || tvContent == null) {
            AIuIUtil.getInstance().speakText(mResult.text);
            if (mResult.isPoen) {
                AIuIUtil.getInstance().setMsgType(false);
            }
            return;
        }

        // Kept so the POI callback can rewrite and replay this reply once the search returns.
        this.result = mResult;

        // A visible top tip means the panel still shows its opening prompt; in that state a reply
        // outside types 4 to 8 is treated as a destination name and resolved by POI search before
        // anything else.
        if (tvTopSmallTip.getVisibility() == View.VISIBLE && mResult.isPoen) {//打开动画期间，不需要跳转
            if (mResult.type != 4 && mResult.type != 5 && mResult.type != 6 && mResult.type != 7 && mResult.type != 8) {
                // 目的地搜索,需要和高德地图搜索配合
                doSearchQueryByKey(mResult.tvText);
                return;
            }
        }

        setResult(mResult);
    }

    /**
     * Shows the reply in the panel and, in the callback handed to TextViewDisplay, speaks it and
     * acts on its type using the current bottom view.
     */
    private void setResult(SemanticResult mResult) {
        tvTopSmallTip.setVisibility(View.GONE);
        tvContent.setText("");
        TextViewDisplay.getInstance().setParameter(tvContent, mResult.tvText, 200, () -> {
            AIuIUtil.getInstance().speakText(mResult.text);
            // Replies with isPoen set are only spoken; type 4 additionally restores the banner
            // when the delegate's type is 1.
            if (mResult.isPoen) {
                AIuIUtil.getInstance().setMsgType(false);
                // Type 4 acts only here, which is why its switch case below is empty.
                if (mResult.type == 4 && mDelegate.getType() == 1) {
                    mDelegate.showBanner();
                }
                return;
            }
            switch (mResult.type) {
                case 1://终点搜索
                    chooseItem = null;
                    loadList(mResult);
                    break;
                case 2://首页列表的选择
                    // List choice only makes sense while the park list is the current bottom view;
                    // elsewhere the guard phrase is spoken.
                    if (mDelegate.getParkingListBottomView() != null && mDelegate.getBottomViewManger().getCurMapBottomView() == mDelegate.getParkingListBottomView()) {
                        chooseListPosition(mResult);
                        return;
                    }
                    errorSpeakText();
                    break;
                case 3://预约
                    BottomViewManger mBottomViewManger = mDelegate.getBottomViewManger();
                    // From the list view a reservation needs a chosen park that accepts
                    // reservations (status 1).
                    if (mBottomViewManger.getCurMapBottomView() == mDelegate.getParkingListBottomView()) {//在地图选车位后进行车位点击事件
                        if (chooseItem != null) {
                            if (chooseItem.getReserStatus() == 1) {
                                startAppoint(mResult);
                                return;
                            }
                        }
                        errorSpeakText();
                        return;
                    }
                    if (mBottomViewManger.getCurMapBottomView() == mDelegate.getAppointChooseTypeBottomView()) {
                        startAppoint(mResult);
                        return;
                    }
                    // From the parking info view the shown park must accept reservations.
                    if (mBottomViewManger.getCurMapBottomView() == mDelegate.getParkingInfoView()) {//在地图选择停车场车位进入预约
                        if (mDelegate.getParkingInfoView().getParkingInfo().getReserStatus() == 1) {
                            startAppoint(mResult);
                            return;
                        }
                    }
                    errorSpeakText();
                    break;
                case 4:
                    break;
                case 5://导航
                    // Navigation target depends on the current bottom view: chosen list item,
                    // parking info, charge station or reservation view item; the name falls back
                    // from park name to name.
                    if (mDelegate.getParkingListBottomView() != null && mDelegate.getBottomViewManger().getCurMapBottomView() == mDelegate.getParkingListBottomView() && chooseItem != null) {
                        startNav(TextUtils.isEmpty(chooseItem.getParkName()) ? chooseItem.getName() : chooseItem.getParkName(), chooseItem.getLat(), chooseItem.getLng(), chooseItem.getId());
                        return;
                    } else if (mDelegate.getParkingInfoView() != null && mDelegate.getBottomViewManger().getCurMapBottomView() == mDelegate.getParkingInfoView()) {
                        ParkingInfo parkingInfo = mDelegate.getParkingInfoView().getParkingInfo();
                        if (parkingInfo != null) {
                            startNav(parkingInfo.getName(), parkingInfo.getLat(), parkingInfo.getLng(), parkingInfo.getId());
                            return;
                        }
                    } else if (mDelegate.getChargeInfoBottomView() != null && mDelegate.getBottomViewManger().getCurMapBottomView() == mDelegate.getChargeInfoBottomView()) {
                        ChargeStation chargeStation = mDelegate.getChargeInfoBottomView().getChargeStation();
                        if (chargeStation != null) {
                            startNav(chargeStation.getParkName(), "" + chargeStation.getLat(), "" + chargeStation.getLng(), "" + chargeStation.getParkId());
                            return;
                        }
                    } else if (mDelegate.getAppointChooseTypeBottomView() != null && mDelegate.getBottomViewManger().getCurMapBottomView() == mDelegate.getAppointChooseTypeBottomView()) {
                        ParkListEntity.MainEntityItem item = mDelegate.getAppointChooseTypeBottomView().getItem();
                        if (item != null) {
                            startNav(TextUtils.isEmpty(item.getParkName()) ? item.getName() : item.getParkName(), item.getLat(), item.getLng(), item.getId());
                            return;
                        }
                    }
                    errorSpeakText();
                    break;
                case 6://跳转到车辆绑定的页面
                    // Pages 6 to 8 need a logged-in user; otherwise a login check event with a
                    // page-specific code is posted instead.
                    if (CacheManager.getInstance().isLogin()) {
                        OpenActivity.openImportPlateActivity(mAty, 0);
                    } else {
                        EventBus.getDefault().post(new LoginCheckEvent(23));
                    }
                    break;
                case 7://跳转到账户余额
                    if (CacheManager.getInstance().isLogin()) {
                        OpenUtils.openBalanceActivity(mAty);
                    } else {
                        EventBus.getDefault().post(new LoginCheckEvent(19));
                    }
                    break;
                case 8://发票
                    if (CacheManager.getInstance().isLogin()) {
                        OpenUtils.openChooseInvoiceListActivity(mAty);
                    } else {
                        EventBus.getDefault().post(new LoginCheckEvent(121));
                    }

                    break;
            }
        });
    }

    /**
     * Speaks the assistant's guard phrase and turns the message mode off, ending the exchange for
     * an unusable reply.
     */
    private void errorSpeakText() {
        AIuIUtil.getInstance().speakText(ConfigAIUI.getLastGuard());
        AIuIUtil.getInstance().setMsgType(false);
    }

    /**
     * The first argument is the place name used in the queued navigation message; lat and lng are
     * passed as strings and the panel closes afterwards.
     */
    private void startNav(String id, String lat, String lng, String curId) {
        NavMessageManager.get().addMessage("为你导航到" + id, true);
        OpenUtils.openNavigationActivity(mAty, lat, lng, curId);
        closeVoiceUI();
    }

    /**
     * Replays a reply rewritten by onPoiSearched: on success isPoen is false and type 1, so the
     * map moves to the POI; on failure isPoen stays set and the guard phrase is spoken.
     */
    private void setGaoDeResult(SemanticResult mResult) {
        tvTopSmallTip.setVisibility(View.GONE);
        tvContent.setText("");
        TextViewDisplay.getInstance().setParameter(tvContent, mResult.tvText, 200, () -> {
            if (mResult.isPoen) {
                AIuIUtil.getInstance().speakText(mResult.text);
                AIuIUtil.getInstance().setMsgType(false);
                return;
            }
            // The interaction timeout is reset before moving the map, presumably keeping the
            // session open for the follow-up list question.
            AIuIUtil.getInstance().setInteractTimeout();
            loadList(mResult);
        });
    }

    /**
     * Writes a prompt directly, without the typing effect; ignored for empty text or before the
     * views are bound.
     */
    private void setVocieContent(String text) {
        if (TextUtils.isEmpty(text) || tvContent == null) {
            return;
        }
        tvTopSmallTip.setVisibility(View.GONE);
        tvContent.setText(text);
    }

    /**
     * Moves the map to the reply's location; the presenter's list results then arrive through the
     * listener registered in openVoiceUI. Double.parseDouble throws on a non-numeric coordinate,
     * and a missing location leaves the map where it is.
     */
    private void loadList(SemanticResult mResult) {
        // 加载列表数据,需根据地址移动页面
        if (mResult.getLocation() != null) {
            mPresenter.moveLocation(Double.parseDouble(mResult.getLocation().latitude), Double.parseDouble(mResult.getLocation().longitude));
        }
    }

    /**
     * The spoken number is 1-based: "3" with 5 parks selects index 2; zero, negative or larger
     * numbers are answered with the out-of-range phrase.
     */
    private void chooseListPosition(SemanticResult mResult) {
        if (mResult.number <= 0) {
            AIuIUtil.getInstance().speakText("你的回答超出了选择范围");
            return;
        }
        if (mDelegate.getParkingListBottomView() != null && mDelegate.getBottomViewManger().getCurMapBottomView() == mDelegate.getParkingListBottomView()) {
            // selectCarType 0 means the list holds parks; any other value means charge stations.
            if (mDelegate.getSelectCarType() == 0) {
                List<ParkListEntity.MainEntityItem> parkList = mDelegate.getParkingListBottomView().getParkList();
                if (NullUtils.isEmpty(parkList)) {
                    closeVoiceUI();
                    return;
                }
                if (mResult.number > parkList.size()) {
                    AIuIUtil.getInstance().speakText("你的回答超出了选择范围");
                    return;
                }
                // number has already been checked against the list size, so number - 1 is a valid
                // index.
                ParkListEntity.MainEntityItem item = parkList.get(mResult.number - 1);
                // A park that cannot be reserved is navigated to at once. A reservable one becomes
                // chooseItem, unless it is full (place code 4) or has no place info.
                if (item.getReserStatus() == 1) {
                    chooseItem = item;
                    if (item.getParkPlaceInfo() == null || item.getParkPlaceInfo().getPlaceCode() == 4) {// 满位
                        closeVoiceUI();
                        AIuIUtil.getInstance().speakText("目的地附近预约车位已满");
                    } else {
                        mDelegate.parkingViewExpand(item);
                        setVocieContent(Res.getString(R.string.appoint_voicie_tip));
                        AIuIUtil.getInstance().speakText("如需预约请告诉我入场时间");
                    }
                } else {
                    startNav(TextUtils.isEmpty(item.getParkName()) ? item.getName() : item.getParkName(), item.getLat(), item.getLng(), item.getId());
                }
            } else {
                // Charge stations are navigated to directly, as they have no reservation step
                // here.
                List<ChargeStation> stationList = mDelegate.getParkingListBottomView().getStationList();
                if (NullUtils.isEmpty(stationList)) {
                    closeVoiceUI();
                    return;
                }
                if (mResult.number > stationList.size()) {
                    AIuIUtil.getInstance().speakText("你的回答超出了选择范围");
                    return;
                }
                startNav(stationList.get(mResult.number - 1).getParkName(), stationList.get(mResult.number - 1).getLat() + "", stationList.get(mResult.number - 1).getLng() + "", stationList.get(mResult.number - 1).getParkId() + "");
            }
            return;
        }
    }

    // 页面点开车位详情,说预约,聊天开始预约
    private void startAppoint(SemanticResult mResult) {
        Timber.v("预约时间:" + mResult.time);
        long leaseLastTime = getLeaseLastTime();
        if (leaseLastTime < 0) {
            closeVoiceUI();
            return;
        } else if (leaseLastTime == 0) {
            // A lease end of 0 is taken to mean no limit was set, and the value from
            // ChooseEndTimeDialog.getTimesTomorrow() is used instead.
            leaseLastTime = ChooseEndTimeDialog.getTimesTomorrow();
        }
        String endTime = getEndTime(leaseLastTime);
        // No time in the reply: a latest time that has passed ends with the banner, otherwise the
        // user is told the latest entry time.
        if (mResult.time == null) {
            if (endTime == null) {
                AIuIUtil.getInstance().speakText("时间已过期");
                closeVoiceUI();
                mDelegate.showBanner();
            } else {
                appointOutTime(endTime);
            }
            return;
        }
        // The spoken time must match "yyyy-MM-dd HH:mm:ss"; the same two outcomes apply when it
        // falls after the lease end.
        long stamps = TimeUtil.getTimeStamps(mResult.time, "yyyy-MM-dd HH:mm:ss");
        if (isOutTime(stamps, leaseLastTime)) {
            if (endTime == null) {
                AIuIUtil.getInstance().speakText("时间已过期");
                closeVoiceUI();
                mDelegate.showBanner();
            } else {
                appointOutTime(endTime);
            }
            return;
        }
        if (isBeforeTime(stamps)) {//当前选择时间必须超出当前时间+1个小时
            appointBeforeTime();
            return;
        }
        // The payment prompt is spoken only for a logged-in user; goAppointConfirm handles the
        // login check itself.
        if (CacheManager.getInstance().isLogin()) {
            AIuIUtil.getInstance().speakText("请在手机上确认支付");
        }
        closeVoiceUI();
        goAppointConfirm(stamps);
    }

    /**
     * Returns -1 when the current bottom view offers nothing to reserve. As a side effect it fills
     * ReserveCache with the lease end, place type and park id that the confirm screen reads. In
     * the list view this uses chooseItem, or the first reservable park when none is chosen.
     * Long.parseLong throws if the id is not numeric.
     */
    private long getLeaseLastTime() {
        long timestamp = -1;
        BottomViewManger mBottomViewManger = mDelegate.getBottomViewManger();
        if (mBottomViewManger.getCurMapBottomView() == mDelegate.getParkingListBottomView()) {//在地图选车位后进行车位点击事件
            ParkListEntity.MainEntityItem item = chooseItem != null ? chooseItem : isHasAppoint(mDelegate.getParkingListBottomView().getParkList());
            if (item != null && item.getParkPlaceInfo() != null) {
                timestamp = item.getParkPlaceInfo().getLeaseLastTime();
                ReserveCache.get().setLeaseLastTime(timestamp);
                // Codes 3 and 4 are stored as 1, so the confirm screen sees codes 0, 1 or 2; for
                // example code 4 is saved as place type 1.
                int placeCode = item.getParkPlaceInfo().getPlaceCode();//0车→位充足；1车→位紧张；2车位空闲；3车位紧张；4车位已满
                if (placeCode == 3 || placeCode == 4) {
                    placeCode = 1;
                }
                ReserveCache.get().setPlaceType(placeCode);
                ReserveCache.get().setParkId(Long.parseLong(item.getId()));
            }
        } else if (mBottomViewManger.getCurMapBottomView() == mDelegate.getAppointChooseTypeBottomView()) {
            timestamp = mDelegate.getAppointChooseTypeBottomView().getLeaseLastTime();
        } else if (mBottomViewManger.getCurMapBottomView() == mDelegate.getParkingInfoView()) {//在地图选择停车场车位进入预约
            ParkingInfo parkingInfo = mDelegate.getParkingInfoView().getParkingInfo();
            // From the parking info view a code of 0 leaves the result at -1, so startAppoint
            // closes the panel.
            if (parkingInfo.getParkPlaceInfo() != null && parkingInfo.getParkPlaceInfo().getPlaceCode() != 0) {
                timestamp = parkingInfo.getParkPlaceInfo().getLeaseLastTime();
                ReserveCache.get().setLeaseLastTime(timestamp);
                int placeCode = parkingInfo.getParkPlaceInfo().getPlaceCode();//0车→位充足；1车→位紧张；2车位空闲；3车位紧张；4车位已满
                if (placeCode == 3 || placeCode == 4) {
                    placeCode = 1;
                }
                ReserveCache.get().setPlaceType(placeCode);
                ReserveCache.get().setParkId(Long.parseLong(parkingInfo.getId()));
            }
        }
        return timestamp;
    }

    /**
     * True when every item lacks place info or has code 4; an empty list also yields true, though
     * callers check for empty first.
     */
    private boolean isFull(List<ParkListEntity.MainEntityItem> list) {
        for (ParkListEntity.MainEntityItem item : list) {
            if (item.getParkPlaceInfo() != null && item.getParkPlaceInfo().getPlaceCode() != 4) {
                return false;
            }
        }
        return true;
    }

    /**
     * 返回列表中第一个可预约的车场
     */
    private ParkListEntity.MainEntityItem isHasAppoint(List<ParkListEntity.MainEntityItem> list) {
        for (ParkListEntity.MainEntityItem item : list) {
            if (item.getReserStatus() == 1) {
                return item;
            }
        }
        return null;
    }

    /**
     * Rounds the chosen time up to a whole ten minutes before saving it: 14:37 becomes 14:40, and
     * 14:55 sets minute 60, which Calendar's lenient mode rolls to 15:00. Times already on a
     * ten-minute mark are kept as they are.
     */
    private void goAppointConfirm(long stamps) {//结束标志除10后的余数，加10-余数，以此得到10整数结束时间
        int min = Integer.parseInt(ChooseEndTimeDialog.getMin(stamps));
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date(stamps));
        if (min % 10 != 0) {
            ca.set(Calendar.MINUTE, min - min % 10 + 10);
        }
        // The confirm activity reads the selected time from ReserveCache, so it is stored before
        // that page or the login check is opened.
        ReserveCache.get().setSelectTime(ca.getTimeInMillis());
        if (CacheManager.getInstance().isLogin()) {
            OpenUtils.openConfirmAppointActivity(mAty);
        } else {
            EventBus.getDefault().post(new LoginCheckEvent(22));
        }
    }

    /**
     * Equal to the lease end still counts as in time.
     */
    private boolean isOutTime(long stamps, long leaseLastTime) {
        return stamps > leaseLastTime;
    }

    /**
     * The earliest allowed slot is the current time rounded down to ten minutes plus one hour: at
     * 14:37 it is 15:30. From hour 23 it becomes 00:00 of the next day, so at 23:45 the slot is
     * midnight. Returns true when the spoken time is earlier than that slot.
     */
    private boolean isBeforeTime(long stamps) {
        int hour = Integer.parseInt(ChooseEndTimeDialog.getHour(System.currentTimeMillis()));
        int min = Integer.parseInt(ChooseEndTimeDialog.getMin(System.currentTimeMillis()));
        min = min - min % 10;
        Calendar calendar = Calendar.getInstance();
        if (hour == 23) {
            hour = 0;
            min = 0;
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        } else {
            hour++;
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return stamps >= calendar.getTimeInMillis() ? false : true;
    }

    /**
     * Formats the latest entry time for speech with zero padding, such as "今天09:05"; null when
     * that time has already passed. Times up to ChooseEndTimeDialog.getTimesnight() get the first
     * prefix, later ones the second.
     */
    private String getEndTime(long leaseLastTime) {
        if (System.currentTimeMillis() > leaseLastTime) {
            return null;
        }
        long timesnight = ChooseEndTimeDialog.getTimesnight();
        int hour = Integer.parseInt(ChooseEndTimeDialog.getHour(leaseLastTime));
        int min = Integer.parseInt(ChooseEndTimeDialog.getMin(leaseLastTime));
        if (leaseLastTime <= timesnight) {
            return "今天" + (hour < 10 ? ("0" + hour) : hour) + ":" + (min < 10 ? ("0" + min) : min);
        }
        return "明天" + (hour < 10 ? ("0" + hour) : hour) + ":" + (min < 10 ? ("0" + min) : min);
    }

    /**
     * Speaks the latest entry time and also shows it, so the user can answer with a new time.
     */
    private void appointOutTime(String endTime) {
        String content = "最晚入场时间为" + endTime + ",请重新选择时间";
        AIuIUtil.getInstance().speakText(content);
        setVocieContent(content);
    }

    /**
     * Same pattern as appointOutTime, for times before the earliest allowed slot.
     */
    private void appointBeforeTime() {
        String content = "入场时间过早，请重新选择";
        AIuIUtil.getInstance().speakText(content);
        setVocieContent(content);
    }

    /**
     * 设置语音交互面板可见性,展开面板并显示动画,显示提示
     */
    public void openVoiceUI() {
        // Already-open panels are left alone, so repeated open requests from the click and the
        // AIUI state callback do not restart animations or re-register the listener.
        if (voiceView.getVisibility() == View.VISIBLE) {
            return;
        }
        // Raised before the panel speaks so the reply is audible.
        initVolume();
        initContentText();

        voiceView.setVisibility(View.VISIBLE);
        bannerView.setVisibility(View.GONE);
        imgSearchVoice.setVisibility(View.GONE);
        startVoiceViewAnimation();
        stopSearchAnimation();
        // From here until closeVoiceUI, presenter list loads are routed to this helper.
        mPresenter.setDataListener(this);

        EventBus.getDefault().post(new AiEvent());

        // An expanded park banner view is collapsed so it does not sit under the open panel.
        if (mDelegate.getBottomViewManger().getCurMapBottomView() == mDelegate.getParkBannerInfoBottomView()) {
            mDelegate.getParkBannerInfoBottomView().collapsed();
        }
    }

    /**
     * Chooses the panel's opening line from the current bottom view; with no context-specific
     * prompt the top tip is shown with a quoted sample phrase, and that visible tip is what
     * showDataSuccess checks to route replies to POI search.
     */
    private void initContentText() {
        BottomViewManger mBottomViewManger = mDelegate.getBottomViewManger();
        String content = null;
        if (mBottomViewManger.getCurMapBottomView() == mDelegate.getParkingListBottomView()) {//在地图选车位后进行车位点击事件
            content = "终点是第几个?";
        } else if (mBottomViewManger.getCurMapBottomView() == mDelegate.getAppointChooseTypeBottomView()) {
            content = Res.getString(R.string.appoint_voicie_tip);
        } else if (mBottomViewManger.getCurMapBottomView() == mDelegate.getParkingInfoView()) {//在地图选择停车场车位进入预约
            if (mDelegate.getParkingInfoView().getParkingInfo().getReserStatus() == 1) {
                content = Res.getString(R.string.appoint_voicie_tip);
            }
        }
        if (content == null) {
            tvTopSmallTip.setVisibility(View.VISIBLE);
            tvContent.setText("\"" + getProVoicesText() + "\"");
        } else {
            tvTopSmallTip.setVisibility(View.GONE);
            tvContent.setText(content);
        }
    }

    /**
     * 关闭面板,清空对话,停止动画,
     */
    public void closeVoiceUI() {
        // Closed panels are left alone; otherwise the panel's state is fully reset.
        if (voiceView.getVisibility() == View.GONE) {
            return;
        }
        voiceView.setVisibility(View.GONE);
        bannerView.setVisibility(View.VISIBLE);
        // Message mode off and pending text typing unsubscribed, so no callback from setResult
        // runs after closing.
        AIuIUtil.getInstance().setMsgType(false);
        TextViewDisplay.getInstance().unsubscribes();
        startSearchAnimation(false);
        stopVoiceViewAnimation();
        // Clearing the listener, reply and chosen park keeps later list loads or replies from
        // acting on a finished dialogue.
        mPresenter.setDataListener(null);
        result = null;
        chooseItem = null;
    }

    /**
     * With isToMain false the button resumes the repeating loop; with true the current frame set
     * is kept, which can still be the intro frames.
     */
    public void startSearchAnimation(boolean isToMain) {
        if (!isToMain) {
            if (searchFrame.getFrameRess() != aiUIRes) {
                searchFrame.setFrameRess(aiUIRes);
                searchFrame.setRepeat(true);
            }
        }
        imgSearchVoice.setVisibility(View.VISIBLE);
        searchFrame.start();
    }

    /**
     * The panel animation is created lazily on first open and reused on later opens.
     */
    private void startVoiceViewAnimation() {
        if (voiceFrame == null) {
            voiceFrame = new FrameAnimation(mAty, imgVoiceBg, voiceRes, 60, true);
        }
        voiceView.setVisibility(View.VISIBLE);
        voiceFrame.start();
    }

    private void stopSearchAnimation() {
        if (searchFrame != null) {
            searchFrame.stop();
        }
    }

    /**
     * Stops and then releases the panel animation; the reference is kept for the next open.
     */
    private void stopVoiceViewAnimation() {
        if (voiceFrame != null) {
            voiceFrame.stop();
            voiceFrame.release();
        }
    }

    /**
     * Releases both frame animations without stopping them first.
     */
    public void stopAll() {
        if (voiceFrame != null) {
            voiceFrame.release();
        }
        if (searchFrame != null) {
            searchFrame.release();
        }
    }

    /**
     * Looks up a mipmap by name in the activity's package; getIdentifier returns 0 when no such
     * resource exists.
     */
    public int getResourceId(String resName) {
        return mAty.getResources().getIdentifier(resName, "mipmap", mAty.getPackageName());
    }

    /**
     * When isSearch is false the list came from a non-voice load and only the prompt is adjusted;
     * for voice searches the list decides the next step. searchType 1 takes the destination
     * branch; any other value is handled as a reservation search.
     */
    @Override
    public void onLoadParkList(int searchType, List<ParkListEntity.MainEntityItem> list) {
        // 加载到停车场列表数据,进入列表界面
        if (!mPresenter.isSearch) {//非语音搜索逻辑
            if (NullUtils.isEmpty(list)) {
                if (searchType == 1) {
                    AIuIUtil.getInstance().speakText("目的地附近没有停车场");
                } else {
                    AIuIUtil.getInstance().speakText("目的地附近没有可预约车场");
                }
                closeVoiceUI();
            } else {
                if (searchType == 1) {
                    if (mDelegate.getBottomViewManger().getCurMapBottomView() == mDelegate.getParkingListBottomView()) {//在地图选车位后进行车位点击事件
                        setVocieContent("终点是第几个?");
                    }
                } else {
                    setVocieContent(Res.getString(R.string.appoint_voicie_tip));
                }
            }
            return;
        }
        // An empty voice result ends the dialogue with a spoken reason.
        if (NullUtils.isEmpty(list)) {
            if (searchType == 1) {
                AIuIUtil.getInstance().speakText("目的地附近没有停车场");
            } else {
                AIuIUtil.getInstance().speakText("目的地附近没有可预约车场");
            }
            closeVoiceUI();
            return;
        }
        if (searchType == 1) {
            // A single park is handled at once: a reservable one becomes chooseItem and the user
            // is asked for an entry time, otherwise navigation starts.
            if (list.size() == 1) {
                ParkListEntity.MainEntityItem appointItem = isHasAppoint(list);
                if (appointItem != null) {
                    chooseItem = appointItem;
                    setVocieContent(Res.getString(R.string.appoint_voicie_tip));
                    AIuIUtil.getInstance().speakText("如需预约请告诉我入场时间");
                } else {
                    startNav(TextUtils.isEmpty(list.get(0).getParkName()) ? list.get(0).getName() : list.get(0).getParkName(), list.get(0).getLat() + "", list.get(0).getLng() + "", list.get(0).getId());
                }

            } else {
                // Several results: the user is asked which one, and the next reply of type 2 goes
                // through chooseListPosition.
                setVocieContent("终点是第几个?");
                AIuIUtil.getInstance().speakText("终点是第几个?");
            }
        } else {
            // For reservation searches the dialogue ends only if no park has free reservation
            // places.
            if (isFull(list)) {
                closeVoiceUI();
                AIuIUtil.getInstance().speakText("目的地附近预约车位已满");
            } else {
                setVocieContent(Res.getString(R.string.appoint_voicie_tip));
                AIuIUtil.getInstance().speakText("如需预约请告诉我入场时间");
            }
        }
    }

    /**
     * Mirrors onLoadParkList for charge stations; a single station is navigated to at once.
     */
    @Override
    public void onLoadChargeStationList(List<ChargeStation> list) {
        // 加载到充电站列表数据,进入列表界面
        if (!mPresenter.isSearch) {
            if (NullUtils.isEmpty(list)) {
                AIuIUtil.getInstance().speakText("目的地附近没有充电站");
                closeVoiceUI();
            } else {
                if (mDelegate.getBottomViewManger().getCurMapBottomView() == mDelegate.getParkingListBottomView()) {//在地图选车位后进行车位点击事件
                    setVocieContent("终点是第几个?");
                }
            }
            return;
        }
        if (NullUtils.isEmpty(list)) {
            AIuIUtil.getInstance().speakText("目的地附近没有充电站");
            closeVoiceUI();
            return;
        }
        // With several stations the next numbered reply picks one through chooseListPosition.
        if (list.size() == 1) {
            startNav(list.get(0).getParkName(), list.get(0).getLat() + "", list.get(0).getLng() + "", list.get(0).getParkId() + "");
        } else {
            setVocieContent("终点是第几个?");
            AIuIUtil.getInstance().speakText("终点是第几个?");
        }
    }

    /**
     * Raises the music stream to half its maximum when it is lower; with a maximum of 15 the
     * threshold is 7.5, so a volume of 6 is set to (int) 7.5 = 7.
     */
    private void initVolume() {
        AudioManager am = (AudioManager) mAty.getSystemService(Context.AUDIO_SERVICE);
        if (am != null && am.getStreamVolume(AudioManager.STREAM_MUSIC) < am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.5) {
            int volume = (int) (0.5 * am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Only result code 1000 with a non-empty POI list counts as found. Hot address results are
     * appended; a keyword result rewrites the stored reply as type 1 at the first POI's
     * coordinates and replays it.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (1000 == i) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                if (NullUtils.isNotEmpty(poiResult.getPois())) {
                    if (poiType == 0) {
                        hotAddress.addAll(poiResult.getPois());
                    } else {
                        //找到地点查询附近车位
                        if (result != null) {
                            result.isPoen = false;
                            result.type = 1;
                            // Coordinates are stored as strings because loadList parses them back
                            // with Double.parseDouble.
                            result.location = new SemanticResult.Location("" + poiResult.getPois().get(0).getLatLonPoint().getLatitude(), "" + poiResult.getPois().get(0).getLatLonPoint().getLongitude());
                            setGaoDeResult(result);
                        }
                    }
                    return;
                }
            }
        }
        // A keyword search that found nothing replays the stored reply with the guard phrase, so
        // the user still hears an answer; failures of the hot address search are silent.
        if (poiType == 1) {
            if (result != null) {
                //高德地图未查询到到结果
                result.text = ConfigAIUI.getLastGuard();
                setGaoDeResult(result);
            }
        }
    }

    /**
     * Restarts the button animation only when the button is visible and its animation is stopped.
     */
    public void resumeSearchAnimation() {
        if (imgSearchVoice.getVisibility() == View.VISIBLE) {
            if (searchFrame.isStop()) {
                searchFrame.start();
            }
        }
    }

    /**
     * Stops the button animation only when the button is visible and it is running, so resume and
     * pause can be called repeatedly.
     */
    public void pauseSearchAnimation() {
        if (imgSearchVoice.getVisibility() == View.VISIBLE) {
            if (!searchFrame.isStop()) {
                searchFrame.stop();
            }
        }
    }
}
