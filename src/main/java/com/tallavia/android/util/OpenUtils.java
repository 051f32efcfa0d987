/*
 * Static launchers that build Intents and start the app's screens, system settings pages and the
 * two navigation SDKs, passing ids, coordinates and entities as extras. One static click
 * timestamp, checked by checkClickTime, is shared by every throttled launcher, so a tap on one
 * screen also blocks another within 300 ms. Navigation and dialing first run nested
 * MPermissionUtils requests, and they continue to startNav or phoneDialog only from the last grant
 * callback. callPhone reads the service Config from SpUtils. When no Config is stored, it fetches
 * one through APIManager and stores it before asking for the permission.
 */
package com.tallavia.android.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.amap.api.services.core.LatLonPoint;
import com.zalvania.demo.lot.entity.ParkingBundle;
import com.zalvania.demo.lot.utils.LotLoactionUtil;
import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.activity.appoint.AppointActivity;
import com.tallavia.android.activity.appoint.AppointPrepareActivity;
import com.tallavia.android.activity.appoint.ApponitParkingInfoActivity;
import com.tallavia.android.activity.appoint.BaseInformationActivity;
import com.tallavia.android.activity.appoint.ChoosePlateActivity;
import com.tallavia.android.activity.appoint.ConfirmAppointActivity;
import com.tallavia.android.activity.appoint.OpenAppointActivity;
import com.tallavia.android.activity.changzu.ChangZuActivity;
import com.tallavia.android.activity.login.LoginActivity;
import com.tallavia.android.activity.main.AllCustomNaviActivity;
import com.tallavia.android.activity.main.MainSearchActivity;
import com.tallavia.android.activity.main.ZhiShiMapAty;
import com.tallavia.android.activity.message.MessageDetailActivity;
import com.tallavia.android.activity.message.MessageListActvity;
import com.tallavia.android.activity.my.BalanceActivity;
import com.tallavia.android.activity.my.ChargeRecordActivity;
import com.tallavia.android.activity.my.CouponActivity;
import com.tallavia.android.activity.my.FeedbackActivity;
import com.tallavia.android.activity.my.IntegralActivity;
import com.tallavia.android.activity.my.InvitationActivity;
import com.tallavia.android.activity.my.NoFeelArgeementActivity;
import com.tallavia.android.activity.my.ParkingRecordActivity;
import com.tallavia.android.activity.my.PlateManagerActivity;
import com.tallavia.android.activity.my.SettingActivity;
import com.tallavia.android.activity.my.UserInfoActivity;
import com.tallavia.android.activity.my.WalletActivity;
import com.tallavia.android.activity.newhost.NewHostMainAty;
import com.tallavia.android.activity.newhost.park.ParkDetailActivity;
import com.tallavia.android.activity.park.ScreenShotActivity;
import com.tallavia.android.activity.pay.LongRentActivity;
import com.tallavia.android.activity.pay.OrderFeedbackActivity;
import com.tallavia.android.activity.pay.OrderFeedbackActivity2;
import com.tallavia.android.activity.pay.PostageDetailActivity;
import com.tallavia.android.activity.pay.WhiteListActivity;
import com.tallavia.android.activity.pile.ChargeListActivity;
import com.tallavia.android.activity.pile.ChargePileActivity;
import com.tallavia.android.activity.pile.ChargePileListActivty;
import com.tallavia.android.activity.pile.PilePlateEntryActivity;
import com.tallavia.android.activity.voucher.ChooseInvoiceListActivity;
import com.tallavia.android.activity.voucher.InvoiceAndReimbursementActivity;
import com.tallavia.android.activity.web.WebPageActivity;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.ChargeStation;
import com.tallavia.android.entity.Config;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.entity.reserve.ReservePark;
import com.tallavia.android.listener.interfaceiml.CallbackInterfaceImpl;
import com.tallavia.android.widget.dialog.PickerDialog;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.midaza.parking.ParkingManager;
import com.widget.lib.activity.BaseActivity;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.SpUtils;
import com.widget.lib.utils.Tip;
import com.yanzhenjie.permission.AndPermission;

/**
 * All members are static, and the only state is the click timestamp.
 */
public class OpenUtils {
    //最近一次点击的时间
    private static long sLastClickTime;

    //两次点击按钮之间的点击间距不能少于300毫秒
    private static final long CLICK_INTERVAL_TIME = 300;

    /**
     * Returns true and stores the current time only when at least 300 ms have passed since the
     * last accepted click. A rejected click does not move the timestamp, so steady fast tapping
     * still gets through once every 300 ms. For example, with the last accepted click at 1000 ms,
     * a call at 1200 returns false and a call at 1300 returns true and stores 1300. The timestamp
     * starts at 0, so the first call returns true.
     */
    public static boolean checkClickTime() {
        if (System.currentTimeMillis() - sLastClickTime < CLICK_INTERVAL_TIME) {
            return false;
        }
        sLastClickTime = System.currentTimeMillis();
        return true;
    }
    public static void openNavigationActivity(Context context, LatLonPoint end, String parkId) {
        // If storage, fine location or phone-state permission is missing, the requests run in
        // order: location, then storage, then phone state. Each inner request is issued only from
        // the previous grant lambda, and startNav runs at the innermost level. Every request is
        // asked again in that case, including ones already granted.
        if (!AndPermission.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) || !AndPermission.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) || !AndPermission.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            MPermissionUtils.requestPermission(context, "手机信息权限说明", "用于为您查找附近的停车场、选择城市和导航功能", "定位服务未开启，影响导航功能正常使用，建议开启", () -> MPermissionUtils.requestPermission(context, "存储权限使用说明", "用于app写入/下载/读取/修改/删除图片、文件、崩溃日志等", "文件读写权限未开启，影响导航功能正常使用，建议开启", () -> MPermissionUtils.requestPermission(context, "手机信息权限使用说明", "用于app推送和统计功能", "手机信息权限未开启，影响导航功能正常使用，建议开启", ()-> startNav(context,end,parkId),null,android.Manifest.permission.READ_PHONE_STATE),null,Manifest.permission.WRITE_EXTERNAL_STORAGE),null, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            startNav(context,end,parkId);
        }
    }
    private static void startNav(Context context,LatLonPoint end,String parkId){
       // The start point is the last location held by CacheManager. A null start or a null end
       // shows a toast and returns without launching anything.
       LatLonPoint start = CacheManager.getInstance().getCurrentLocation();
        if (start == null) {
            Tip.show(context,"没有设置开始点");
            return;
        }
        if (end == null) {
            Tip.show(context,"没有设置结束点");
            return;
        }

        // AllCustomNaviActivity receives both LatLonPoint objects and the park id under the extras
        // start, end and parkId.
        Intent intent = new Intent(context, AllCustomNaviActivity.class);
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        intent.putExtra("parkId", parkId);
        context.startActivity(intent);
    }
    public static void openNavigationActivity(Context context, String endLatitude, String endLongitude, String parkId) {
        // Both strings are parsed with Double.valueOf before any permission check. A null string
        // throws NullPointerException and a non-numeric one throws NumberFormatException. Latitude
        // is the first constructor argument.
        LatLonPoint end = new LatLonPoint(Double.valueOf(endLatitude), Double.valueOf(endLongitude));
        openNavigationActivity(context, end, parkId);
    }

    public static void openNavigationActivityIn(Activity activity,String orderNo,String plateNo,String prakItemName,String buildingId,String platform,boolean carMoveFlag) {
        // Platform "2" opens the in-app ZhiShiMapAty with a ParkingBundle. Any other value, null
        // included, hands off to the ParkingManager SDK with the building id and item name.
        if ("2".equals(platform)){
            Intent intent = new Intent(activity, ZhiShiMapAty.class);
            // The extras class loader comes from ParkingBundle's loader so that the bundle class
            // can be unmarshalled from the intent extras.
            intent.setExtrasClassLoader(ParkingBundle.class.getClassLoader());
            ParkingBundle bundle = new ParkingBundle();
            bundle.orderNo = orderNo;
            bundle.plateNo = plateNo;
            bundle.buildingId = buildingId;
            bundle.carMoveFlag = carMoveFlag;
            bundle.appkey = "YOUR_LOT_APP_KEY";
            // The location string from LotLoactionUtil for this plate and order takes the place of
            // prakItemName. The caller's name is used only when the lookup returns null or empty.
            String location = LotLoactionUtil.getLocation(activity, plateNo, orderNo);
            if (TextUtils.isEmpty(location)){
                bundle.prakItemName = prakItemName;
            }else {
                bundle.prakItemName = location;
            }
            intent.putExtra("arg_parking_bundle", bundle);
            activity.startActivity(intent);
        }else {
            ParkingManager parkingManager = new ParkingManager();
            parkingManager.launcher(activity,"YOUR_PARKING_APP_KEY","YOUR_PARKING_APP_ID",buildingId,prakItemName,40710);
        }

    }

    public static void openVipActivity(Context context, OrderStatus status,String orderNo,String type) {
        Intent intent=new Intent();
        // Type "1" targets WhiteListActivity and "2" targets LongRentActivity. Both receive
        // orderNo, and the OrderStatus under the extra data.
        if ("1".equals(type)){
            intent.setClass(context, WhiteListActivity.class);
        }else if ("2".equals(type)){
            intent.setClass(context, LongRentActivity.class);
        }
        intent.putExtra("orderNo",orderNo);
        intent.putExtra("data",status);
        context.startActivity(intent);
    }

    /* 跳转手机设置页面 */
    public static void startActivityAppDetailSetting(Context context) {
        // Opens the system app-details page for this package, where permissions can be changed by
        // hand.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    public static void openNoFeelArgeementActivity(Context context) {
        context.startActivity(new Intent(context, NoFeelArgeementActivity.class));
    }

    public static void openAuthenticationActivity(Context context, int key) {
        // JVerificationInterface.checkVerifyEnable picks the path. When it returns true, LoginUtil
        // runs Authentication with the same key; otherwise LoginActivity opens directly.
        if (JVerificationInterface.checkVerifyEnable(context)) {
            new LoginUtil(context, key).Authentication();
        } else {
            openLoginActivity(context, key);
        }
    }

    public static void openLoginActivity(Context context, int key) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The key travels as the int extra Event.
        intent.putExtra("Event", key);
        context.startActivity(intent);
    }

    public static void openPlateManagerActivity(Context context) {
        context.startActivity(new Intent(context, PlateManagerActivity.class));
    }

    public static void openParkingRecordActivity(Context context) {
        context.startActivity(new Intent(context, ParkingRecordActivity.class));
    }

    public static void openChargeRecordActivity(Context context) {
        context.startActivity(new Intent(context, ChargeRecordActivity.class));
    }

    public static void openWalletActivity(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    public static void openInvoiceAndReimbursementActivity(Context context) {
        context.startActivity(new Intent(context, InvoiceAndReimbursementActivity.class));
    }

    public static void openChooseInvoiceListActivity(Context context) {
        context.startActivity(new Intent(context, ChooseInvoiceListActivity.class));
    }

    /**
     * The target coordinates (longitude, latitude) and the user's coordinates (userLng, userLat)
     * are all passed as strings, without conversion.
     */
    public static void openChargeListActivity(BaseActivity context, String longitude, String latitude,String userLng, String userLat) {
        Intent intent = new Intent(context, ChargeListActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("userLng", userLng);
        intent.putExtra("userLat", userLat);
        context.startActivity(intent);
    }

    public static void openApponitParkingInfoActivity(BaseActivity context, ReservePark data,String longitude,String latitude) {
        Intent intent = new Intent(context, ApponitParkingInfoActivity.class);
        intent.putExtra("data", data);
        // The caller's longitude and latitude go under userLng and userLat, the same keys that
        // openChargeListActivity and openParkDetailActivity use for the user position.
        intent.putExtra("userLng", longitude);
        intent.putExtra("userLat", latitude);
        context.startActivity(intent);
    }

    public static void openChargePileListActivty(BaseActivity context, ChargeStation data) {
        Intent intent = new Intent(context, ChargePileListActivty.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public static void openChargePileActivity(BaseActivity context, String gunNo) {
        Intent intent = new Intent(context, ChargePileActivity.class);
        intent.putExtra("gunNo",gunNo);
        context.startActivity(intent);
    }

    public static void openMessageListActvity(Context context) {
        context.startActivity(new Intent(context, MessageListActvity.class));
    }

    public static void openScanQrListActvity(Context context) {
        context.startActivity(new Intent(context, PilePlateEntryActivity.class));
    }

    public static void openCouponActivity(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    public static void openSearchActivity(Context context, String cityCode) {
        Intent intent = new Intent(context, MainSearchActivity.class);
        intent.putExtra("cityCode", cityCode);
        context.startActivity(intent);
    }

    public static void openUserInfoActivity(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    public static void openOpenAppointActivity(Context context) {
      context.startActivity(new Intent(context, OpenAppointActivity.class));
    }

    public static void openAppontBaseInformationActivity(Context context) {
        context.startActivity(new Intent(context, BaseInformationActivity.class));
    }

    public static void openMessageDetailActivity(BaseActivity context, String id,String keys) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        // id is stored under the extra type, and keys under title.
        intent.putExtra("type",id);
        intent.putExtra("title",keys);
        context.startActivity(intent);
    }

    public static void openWebPageActivity(Context context, String url) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("url", url);
        // The only difference between this method and openBySplashWebPageActivity is this flag:
        // false here, true there.
        intent.putExtra("is_splash_activity", false);
        context.startActivity(intent);
    }

    public static void openBySplashWebPageActivity(Context context, String url) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("is_splash_activity", true);
        context.startActivity(intent);
    }

    public static void openWebPageLoadRichTxtActivity(Context context, String msgId) {
        Intent intent = new Intent(context, WebPageActivity.class);
        // Passes an empty url plus the message id under msg_id instead of a page address.
        // is_splash_activity is not set here.
        intent.putExtra("url", "");
        intent.putExtra("msg_id", msgId);
        context.startActivity(intent);
    }

    public static void openChoosePlateActivity(Context context) {
        // Throttled by checkClickTime, so a second tap within 300 ms does not push a second
        // ChoosePlateActivity.
        if (!checkClickTime()){
            return;
        }
        context.startActivity(new Intent(context, ChoosePlateActivity.class));
    }

    public static void openConfirmAppointActivity(Context context) {
        // Uses the same shared 300 ms throttle as openChoosePlateActivity.
        if (!checkClickTime()){
            return;
        }
        context.startActivity(new Intent(context, ConfirmAppointActivity.class));
    }

    public static void openMainMapActivity(Context context, int action) {
        // Delegates to openHostActivity, so it gets the same throttle and the same top-screen
        // check.
        openHostActivity(context);
    }

    public static void openHostActivity(Context context) {
        //首页已在最上层时不再重复打开
        if (!checkClickTime()){
            return;
        }
        // If the application's current top activity is already NewHostMainAty, nothing starts. The
        // throttle runs first, so a skipped launch has still recorded the click time.
        if (AppContext.getApplication().getToActivity() instanceof NewHostMainAty) {
            return;
        }
        context.startActivity(new Intent(context, NewHostMainAty.class));
    }

    /**
     * 拨打电话 跳转到电话拨号界面
     *
     * @param activity
     */
    public static void callPhone(Activity activity) {
        // Reads the Config cached in the config store under config_key. An API request runs only
        // when nothing is cached.
        Config tmp= SpUtils.getObject("config","config_key", Config.class);
        if(tmp!=null){
            callPhone(activity, tmp);
        }else{
            APIManager.get().getConfig(new OnLoadDataListener<Config>() {
                @Override
                public void onSuccess(Config item) {
                    // Caches the fetched Config under the same key so that later calls skip the
                    // network. On failure nothing happens and no dialog appears.
                    SpUtils.put("config","config_key",item);
                    callPhone(activity, item);
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }

    public static void showPickImage(Activity activity) {
        ImageSelector.preload(activity);
        // A two-item picker: position 0 is the take-photo string and position 1 is the album
        // string. The picker is started with Constants.REQUEST_CODE as the request code.
        PickerDialog dialog = new PickerDialog(activity, new String[]{Res.getString(R.string.take_phote), Res.getString(R.string.choose_from_album)});
        dialog.setItems(new CallbackInterfaceImpl() {
            @Override
            public void onClickItem(String tag, int pos) {
                // Both choices are single-select, with cropping at ratio 1.5 and no preview. Only
                // pos 0 sets onlyTakePhoto, so the album opens only for the second item.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setCrop(true)  // 设置是否使用图片剪切功能。
                        .setCropRatio(1.5f) // 设置剪切比例。
                        .setSingle(true)  //设置是否单选
                        .canPreview(false) //是否可以预览图片
                        .onlyTakePhoto(pos == 0) //仅拍照，不打开相册
                        .start(activity, Constants.REQUEST_CODE); // 打开相册
            }
        });
        dialog.setBottomText(Res.getString(R.string.cancel));
        dialog.show();
    }

    /**
     * 申请电话权限后弹出号码选择框
     *
     * @param activity
     */
    private static void callPhone(Activity activity, Config item) {
        // Asks for CALL_PHONE and shows the number dialog only from the grant callback, using the
        // phone number stored in the Config.
        MPermissionUtils.requestPermission(activity, "电话权限使用说明", "用于为您跳转到拨打电话页面",
                "拨打电话权限未开启，影响部分功能正常使用，建议开启", () -> phoneDialog(activity, item.getPhone()),
                null, Manifest.permission.CALL_PHONE);
    }

    private static void phoneDialog(Activity activity, String phone) {
        PickerDialog dialog = new PickerDialog(activity, new String[]{phone});
        dialog.setIsphone(true);
        dialog.setItems(new CallbackInterfaceImpl() {
            @Override
            public void onClickItem(String tag, int pos) {
                // The clicked tag becomes a tel: URI. ACTION_DIAL opens the dialer with that
                // number filled in and does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tag));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
        dialog.setBottomText(Res.getString(R.string.cancel));
        dialog.show();
    }

    public static void openSettingBluetooth(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets the settings page start even when context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openScreenShotActivity(BaseActivity activity, String parkId, String parkingNo) {
        Intent intent = new Intent(activity, ScreenShotActivity.class);
        intent.putExtra("parkId", parkId);
        intent.putExtra("parkingNo", parkingNo);
        activity.startActivity(intent);
    }

    public static void openPostageDetailActivity(BaseActivity activity, String orderNo, int money) {
        Intent intent = new Intent(activity, PostageDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        // money is passed as an int extra, with no unit conversion here.
        intent.putExtra("money", money);
        activity.startActivity(intent);
    }

    public static void openOrderFeelBack(BaseActivity activity, String orderNo) {
        Intent intent = new Intent(activity, OrderFeedbackActivity.class);
        intent.putExtra("orderNo", orderNo);
        activity.startActivity(intent);
    }

    public static void openOrderFeelBackResult(BaseActivity activity, String orderNo) {
        Intent intent = new Intent(activity, OrderFeedbackActivity2.class);
        intent.putExtra("orderNo", orderNo);
        activity.startActivity(intent);
    }

    public static void openFeedbackActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        // FeedbackActivity always receives index 0 from this launcher.
        intent.putExtra("index",0);
        context.startActivity(intent);
    }

    public static void openInvitationActivity(Context context) {
        context.startActivity(new Intent(context, InvitationActivity.class));
    }

    public static void openIntegralActivity(Context context) {
        context.startActivity(new Intent(context, IntegralActivity.class));
    }

    public static void openChangZuActivity(Context context) {
        context.startActivity(new Intent(context, ChangZuActivity.class));
    }

    public static void openSettingActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    public static void openAppointActivity(Context context) {
        context.startActivity(new Intent(context, AppointActivity.class));
    }

    public static void openBalanceActivity(Context context) {
        context.startActivity(new Intent(context, BalanceActivity.class));
    }

    public static void openAppointPrepareActivity(BaseActivity context, String parkId,String parkName) {
        Intent intent = new Intent(context, AppointPrepareActivity.class);
        intent.putExtra("parkId", parkId);
        intent.putExtra("parkName", parkName);
        context.startActivity(intent);
    }

    public static void openParkDetailActivity(Context context,String parkId,double longitude,double latitude) {
        Intent intent = new Intent(context, ParkDetailActivity.class);
        intent.putExtra("parkId",parkId);
        // The coordinates arrive as doubles and are turned into strings, so userLng and userLat
        // have the same String type as in openApponitParkingInfoActivity.
        intent.putExtra("userLng",String.valueOf(longitude));
        intent.putExtra("userLat",String.valueOf(latitude));
        context.startActivity(intent);
    }



}
