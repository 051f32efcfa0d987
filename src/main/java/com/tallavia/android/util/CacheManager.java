/*
 * Holds app-wide session and preference state in one lazily created instance, keeping some values
 * only in memory and writing others through to shared preferences. The signed-in user record is
 * the hub: getUserInfo loads and decrypts it on first need, setUserInfo and setAuth stamp the time
 * and write it back encrypted, and getPhone and getName copy fields from it. Several stored keys
 * are prefixed with the phone from getPhone, so those values are kept apart per account. Search
 * history and adverts are stored as JSON text and parsed back, with an empty list whenever parsing
 * yields null.
 */
package com.tallavia.android.util;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.tallavia.android.AppContext;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.AdvertInfo;
import com.tallavia.android.entity.AppointParkSearch;
import com.tallavia.android.entity.Dictionary;
import com.tallavia.android.entity.UserInfo;
import com.google.gson.reflect.TypeToken;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheManager {



    /**
     * Single shared instance, created by the first getInstance call.
     */
    private static CacheManager cacheManager;

    /**
     * Last known name and phone; refreshed from userInfo by getName and getPhone whenever a user
     * is loaded, otherwise left as last set.
     */
    private String name;
    private String phone;
    /**
     * 缓存个人信息
     */
    private UserInfo userInfo = null;
    /**
     * 定位地址
     */
    private LatLonPoint currentLocation;


    /**
     * In-memory copy of the data dictionary; when empty, getDictionary reloads it from
     * preferences.
     */
    private Map<String, List<Dictionary>> dictionarys = new HashMap<>();

    /**
     * Filter selections held only in memory, both starting at "0", which is the "all" id in
     * getPayType and getPlateType.
     */
    private String selectPayType = "0";
    private String selectParkingType = "0";

    private boolean isAppoint = false;
    private boolean isShowQianFeiDialog = false;
    private boolean loadNewCashCoupon = false;
    private String childOver;

    /** 保存孩子离场状态 */
    public String getChildOver() {
        // The key is the phone from getPhone followed by a fixed suffix, so each account has its
        // own value; string concatenation turns a null phone into the text "null".
        return SpUtils.getString("cache", CacheManager.getInstance().getPhone()
                + "childover_state", "");
    }

    /**
     * Defaults to false when nothing has been stored for the current phone.
     */
    public boolean getHasElecOrder() {
        return SpUtils.getBoolean("cache", CacheManager.getInstance().getPhone()
                + "sp_haselec", false);
    }

    /** 保存孩子离场状态 */
    public void setChildOver(String childOver) {
        SpUtils.put("cache", CacheManager.getInstance().getPhone()
                + "childover_state", childOver);
    }

    public void setHasElecOrder(String hasElecOrder) {
        // Any non-empty text, even "0", is stored as true; only null or empty text stores false.
        if (TextUtils.isEmpty(hasElecOrder)) {
            SpUtils.put("cache", CacheManager.getInstance().getPhone()
                    + "sp_haselec", false);
        } else {
            SpUtils.put("cache", CacheManager.getInstance().getPhone()
                    + "sp_haselec", true);
        }
    }


    /** 纬度 */
    public double getLat() {
        // The stored text defaults to "0", giving 0.0 when nothing was saved; text that is not a
        // number makes parseDouble throw NumberFormatException.
        double lat = Double.parseDouble(
                new SharedPreferencesUtil(AppContext.getApplication()).getString("sp_lat", "0"));
        return lat;
    }

    /** 纬度 */
    public void setLat(String lat) {
        // Stored as the text given, so getLat parses it on every read.
        new SharedPreferencesUtil(AppContext.getApplication()).setString("sp_lat", lat);
    }

    /** 经度 */
    public double getLng() {
        // Same parsing rules as getLat, applied to the longitude key.
        double lat = Double.parseDouble(
                new SharedPreferencesUtil(AppContext.getApplication()).getString("sp_lng", "0"));
        return lat;
    }

    /** 经度 */
    public void setLng(String lng) {
        new SharedPreferencesUtil(AppContext.getApplication()).setString("sp_lng", lng);
    }

    /** 是否同意协议 */
    public boolean getProtocolAgreeFlag() {
        return new SharedPreferencesUtil(AppContext.getApplication()).getBoolean("sp_protocol_agree_flag", false);
    }

    /** 同意协议 */
    public void setProtocolAgreeFlag() {
        // There is no setter for false, so once set the flag stays true in preferences.
        new SharedPreferencesUtil(AppContext.getApplication()).putBoolean("sp_protocol_agree_flag", true);
    }

    /** 位置授权 */
    public boolean getLocationPermissionFlag() {
        return new SharedPreferencesUtil(AppContext.getApplication()).getBoolean("sp_location_permission_flag", false);
    }

    /** 位置授权 */
    public void setLocationPermissionFlag() {
        new SharedPreferencesUtil(AppContext.getApplication()).putBoolean("sp_location_permission_flag", true);
    }

    /** 租赁状态 */
    public String getAppointState() {
        // Keyed per phone like the child-over state; returns "0" when nothing is stored.
        return new SharedPreferencesUtil(AppContext.getApplication()).getString(
                CacheManager.getInstance().getPhone() + "lease_state", "0");
    }

    /** 租赁状态 */
    public void setAppointState(String appointState) {
        // Null or empty input is stored as "0", so getAppointState never returns empty text
        // written by this setter.
        if (TextUtils.isEmpty(appointState)) {
            appointState = "0";
        }
        new SharedPreferencesUtil(AppContext.getApplication()).setString(
                CacheManager.getInstance().getPhone() + "lease_state", appointState);
    }


    public static CacheManager getInstance() {
        // Lazily creates the instance on first use; later calls return the same object.
        if (cacheManager == null) {
            cacheManager = new CacheManager();
        }
        return cacheManager;
    }

    public String getPhone() {
        // Reads only the in-memory user and does not load it from storage, so until getUserInfo
        // has run this returns whatever setPhone last stored.
        if (userInfo != null) {
            phone = userInfo.getPhone();
        }
        return phone;
    }

    /**
     * 获取预约停车搜索记录
     *
     * @return
     */
    public ArrayList<AppointParkSearch> getAppointParkSearchHistory() {
        // A missing key yields "[]", which parses to an empty list.
        String value = new SharedPreferencesUtil(AppContext.getApplication()).getString(
                "AppointParkSearch", "[]");
        // 转换为 json 数组
        ArrayList<AppointParkSearch> array = com.tallavia.android.util.JsonUtils.fromJson(value,
                new TypeToken<ArrayList<AppointParkSearch>>() {
                });
        // Callers always get a non-null list they can modify.
        if (array == null) {
            array = new ArrayList<>();
        }
        return array;
    }

    /**
     * 清除预约停车搜索记录
     */
    public void clearAppointParkSearchHistory() {
        // Resets to an empty JSON array rather than removing the key, so the getter's parse still
        // yields an empty list.
        new SharedPreferencesUtil(AppContext.getApplication())
                .setString("AppointParkSearch", "[]");
    }

    /**
     * 保存 预约停车搜索记录(去重和最多保存10条规则)
     */
    public void addAppointParkSearchHistory(
            AppointParkSearch appointParkSearch) {
        // Re-reads and re-parses the stored list on every add.
        ArrayList<AppointParkSearch> array = getAppointParkSearchHistory();
        int index = -1;
        // 判断此标签是否已经存在，若存在则先移除元素
        for (int i = 0; i < array.size(); i++) {
            // Matches entries by id with ==; a matching older entry is removed so the new one
            // takes its place at the end.
            if (array.get(i).getId() == appointParkSearch.getId()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            array.remove(index);
        }
        // Newest entries go to the end, so index 0 is always the oldest.
        array.add(appointParkSearch);
        // 最多缓存10条
        if (array.size() == 11) {
            // With 10 stored and a new id added the size is 11, so the oldest is dropped and 10
            // remain; re-adding an existing id stays at 10 because one was removed first.
            array.remove(0);
        }
        // 添加后保存到本地缓存
        new SharedPreferencesUtil(AppContext.getApplication()).setString(
                "AppointParkSearch", com.tallavia.android.util.JsonUtils.toJson(array));
    }

    public void setAdvertContent(List<AdvertInfo> advertInfoList) {
        // Overwrites the whole stored list; getAdvertContent parses it back.
        new SharedPreferencesUtil(AppContext.getApplication()).setString("AdvertContent", JsonUtils.toJson(advertInfoList));
    }

    public ArrayList<AdvertInfo> getAdvertContent() {
        String value = new SharedPreferencesUtil(AppContext.getApplication()).getString("AdvertContent", "[]");
        // 转换为 json 数组
        ArrayList<AdvertInfo> array = com.tallavia.android.util.JsonUtils.fromJson(value,
                new TypeToken<ArrayList<AdvertInfo>>() {
                });
        // As with the search history, a null parse becomes an empty list.
        if (array == null) {
            array = new ArrayList<>();
        }
        return array;
    }

    /**
     * 获取名字
     */
    public String getName() {
        // Same refresh rule as getPhone: the cached name is replaced only while a user is loaded.
        if (userInfo != null) {
            name = userInfo.getName();
        }
        return name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 拉取用户信息
     */
    public void loadUserInfo() {
        // Asynchronous: the cached user changes only when onSuccess runs, via setUserInfo, which
        // also persists it.
        APIManager.get().loginCheck(new OnLoadDataListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo entity) {
                setUserInfo(entity);
            }

            // Failures are ignored, leaving any existing cached user untouched.
            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * 是否登录
     */
    public boolean isLogin() {
        if (userInfo == null) {
            // Attempts to load the stored user so a user saved in an earlier session still counts
            // as logged in.
            getUserInfo();
        }
        return userInfo != null;
    }

    /**
     * 用户信息
     */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            // Decrypts and parses the stored user once; when nothing is stored the field stays
            // null and storage is read again on the next call.
            String userInfoStr = SharedPreferencesUtil.getInstance(AppContext.getContext())
                    .getDecryptString("userInfo");
            if (NullUtils.isNotEmpty(userInfoStr)) {
                userInfo = JsonUtils.fromJson(userInfoStr, UserInfo.class);
            }
        }
        return userInfo;
    }

    /**
     * 用户信息
     *
     * @param userInfo
     */
    public void setUserInfo(UserInfo userInfo) {
        // The argument must be non-null; its time is stamped with the current millis before it is
        // cached and stored encrypted.
        userInfo.setTime(System.currentTimeMillis());
        this.userInfo = userInfo;
        SharedPreferencesUtil.getInstance(AppContext.getContext())
                .setEncryptString("userInfo", JsonUtils.toJson(userInfo));
    }

    /**
     * 清除用户信息
     */
    public void clearUserInfo() {
        // Removes both the stored and in-memory user; the name and phone fields keep their last
        // values.
        SharedPreferencesUtil.getInstance(AppContext.getContext()).removeKey("userInfo");
        userInfo = null;
    }

    /**
     * auth
     */
    public String getAuth() {
        // Returns "" instead of null when no user exists.
        if (getUserInfo() != null) {
            return getUserInfo().getAuth();
        }
        return "";
    }

    /**
     * auth
     */
    public void setAuth(String auth) {
        // Does nothing when no user exists; otherwise updates time and auth on the cached user and
        // re-saves it, which works because getUserInfo has just filled the field.
        if (getUserInfo() != null) {
            getUserInfo().setTime(System.currentTimeMillis());
            getUserInfo().setAuth(auth);
            SharedPreferencesUtil.getInstance(AppContext.getContext())
                    .setEncryptString("userInfo", JsonUtils.toJson(userInfo));
        }
    }

    /**
     * userId
     */
    public String getUserId() {
        // Returns "" when no user exists.
        if (getUserInfo() != null) {
            return getUserInfo().getUserid();
        }
        return "";
    }

    /**
     * expire
     */
    public int getExpire() {
        // Returns 0 when no user exists.
        if (getUserInfo() != null) {
            return getUserInfo().getExpire();
        }
        return 0;
    }

    /**
     * time
     */
    public long getTime() {
        // The millis stamped by setUserInfo or setAuth, or 0 without a user.
        if (getUserInfo() != null) {
            return getUserInfo().getTime();
        }
        return 0;
    }

    /**
     * 头像
     */
    public String getImg() {
        // Returns "" when no user exists.
        if (getUserInfo() != null) {
            return getUserInfo().getImg();
        }
        return "";
    }


    /**
     * 保存地址
     *
     * @param currentLocation
     */
    public void setCurrentLocation(LatLonPoint currentLocation) {
        // Kept only in memory, unlike the latitude and longitude saved through setLat and setLng.
        this.currentLocation = currentLocation;
    }

    /**
     * 返回当前定位地址
     *
     * @return
     */
    public LatLonPoint getCurrentLocation() {
        return currentLocation;
    }

    /**
     * 获取判断的支付类型 0:所有支付 1:线上支付
     */
    public String getSelectPayType() {
        return selectPayType;
    }

    /**
     * 设置支付类型 0:所有支付 1:线上支付
     */
    public void setSelectPayType(String selectPayType) {
        // Expected values "0" or "1", matching the ids from getPayType.
        this.selectPayType = selectPayType;
    }


    /**
     * 获取选择的车位类型 0:所有车场 1:路侧车场 2:场内车场
     */
    public String getSelectParkingType() {
        return selectParkingType;
    }

    /**
     * 设置车位类型 0:所有车场 1:路侧车场 2:场内车场
     */
    public void setSelectParkingType(String selectParkingType) {
        // Expected values "0", "1" or "2", matching the ids from getPlateType.
        this.selectParkingType = selectParkingType;
    }

    /**
     * 获取数据字典
     */
    public Map<String, List<Dictionary>> getDictionary() {
        // Reloads from preferences whenever the in-memory map is empty, including right after
        // construction.
        if (!NullUtils.isNotEmpty(dictionarys)) {
            String dictionaryStr = SharedPreferencesUtil.getInstance(AppContext.getContext())
                    .getString("dictionary");
            dictionarys = JsonUtils.fromJson(dictionaryStr,
                    new TypeToken<Map<String, List<Dictionary>>>() {
                    });
        }
        // Guarantees a non-null map when storage holds nothing parseable.
        if (dictionarys == null) {
            dictionarys = new HashMap<>();
        }
        return dictionarys;
    }

    /**
     * 保存数据字典
     *
     */
    public void saveDictionary(Map<String, List<Dictionary>> dictionarys) {
        // Replaces the contents of the in-memory map, then persists the argument as JSON.
        this.dictionarys.clear();
        this.dictionarys.putAll(dictionarys);
        SharedPreferencesUtil.getInstance(AppContext.getContext())
                .setString("dictionary", JsonUtils.toJson(dictionarys));
    }



    /**
     * ------------------------------------------------------固定数据------------------------------------------------------------
     */

    /**
     * 用车-筛选-支付类型
     */
    public List<Dictionary> getPayType() {
        // Builds a new list on each call, so callers may modify it freely.
        List<Dictionary> mList = new ArrayList<>();
        Dictionary all = new Dictionary("0", "所有支付");
        Dictionary online = new Dictionary("1", "线上支付");
        mList.add(all);
        mList.add(online);
        return mList;
    }

    /**
     * 用车-筛选-车位类型
     */
    public List<Dictionary> getPlateType() {
        List<Dictionary> mList = new ArrayList<>();
        Dictionary all = new Dictionary("0", "所有车场");
        Dictionary curb = new Dictionary("1", "路侧车场");
        Dictionary indoor = new Dictionary("2", "场内车场");
        mList.add(all);
        mList.add(curb);
        mList.add(indoor);
        return mList;
    }


    /**
     * 充电站-筛选-充电站类型 -1:所有类型 1:快充 2:慢充
     */
    public List<Dictionary> getChargeStationType() {
        // Uses "-1" as the "all" id here, unlike the "0" used in the parking filters.
        List<Dictionary> mList = new ArrayList<>();
        Dictionary all = new Dictionary("-1", "所有类型");
        Dictionary quick = new Dictionary("1", "快充");
        Dictionary slow = new Dictionary("2", "慢充");
        mList.add(all);
        mList.add(quick);
        mList.add(slow);
        return mList;
    }

    /**
     * 充电站-筛选-运营状态 -1:所有状态 1:运营中
     */
    public List<Dictionary> getChargeOperationstate() {
        List<Dictionary> mList = new ArrayList<>();
        Dictionary all = new Dictionary("-1", "所有状态");
        Dictionary operation = new Dictionary("1", "运营中");
        mList.add(all);
        mList.add(operation);
        return mList;
    }

    /**
     * 充电站-筛选-枪状态 -1:所有类型 0:空闲 2:充电中
     */
    public List<Dictionary> getChargeTerminalnstate() {
        // Idle is "0" and charging is "2"; no entry has id "1".
        List<Dictionary> mList = new ArrayList<>();
        Dictionary all = new Dictionary("-1", "所有类型");
        Dictionary spare = new Dictionary("0", "空闲");
        Dictionary charge = new Dictionary("2", "充电中");
        mList.add(all);
        mList.add(spare);
        mList.add(charge);
        return mList;
    }

    /**
     * 中途是否可以预约
     *
     * @return
     */
    public boolean isAppoint() {
        // This and the following flags are held only in memory and start false on each new
        // instance.
        return isAppoint;
    }

    public void setAppoint(boolean appoint) {
        isAppoint = appoint;
    }

    public boolean isShowQianFeiDialog() {
        return isShowQianFeiDialog;
    }

    public void setShowQianFeiDialog(boolean showQianFeiDialog) {
        isShowQianFeiDialog = showQianFeiDialog;
    }

    public boolean isLoadNewCashCoupon() {
        return loadNewCashCoupon;
    }

    public void setLoadNewCashCoupon(boolean loadNewCashCoupon) {
        this.loadNewCashCoupon = loadNewCashCoupon;
    }
}
