/*
 * UserImpl runs one network call per public method through a single shared UserAPI proxy and
 * reports each result through a callback. Each method builds an Observable from one UserAPI call
 * and maps it through HttpResultFunc into the payload type the caller's OnLoadDataListener
 * expects. It then passes the Observable to APIManager.toSubscribe, wrapped in a MySubscriber
 * around that listener, so results come back through the listener instead of a return value. Some
 * calls read the phone number or user id from CacheManager instead of taking them as arguments.
 * JSON calls serialize a request object through getBody, and the two upload calls build a map of
 * multipart RequestBody parts.
 */
package com.tallavia.android.api;

import com.tallavia.android.entity.AbnormalFeedBack;
import com.tallavia.android.entity.AdvertInfo;
import com.tallavia.android.entity.ArrearsOrder;
import com.tallavia.android.entity.Authenticate;
import com.tallavia.android.entity.CashData;
import com.tallavia.android.entity.ChangePark;
import com.tallavia.android.entity.CheckSaveCar;
import com.tallavia.android.entity.CouponEntity;
import com.tallavia.android.entity.FeedBackCategory;
import com.tallavia.android.entity.HelpInfo;
import com.tallavia.android.entity.HomeCashCoupon;
import com.tallavia.android.entity.InvitationData;
import com.tallavia.android.entity.LockEntity;
import com.tallavia.android.entity.OffTime;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.entity.ParkingLockMode;
import com.tallavia.android.entity.PopShareRedPacketEntity;
import com.tallavia.android.entity.RechargeMode;
import com.tallavia.android.entity.RedPacketEntity;
import com.tallavia.android.entity.ScreenShotEntity;
import com.tallavia.android.entity.ShareRedPacketDetailEntity;
import com.tallavia.android.entity.UploadImageResult;
import com.tallavia.android.event.NoFeelEvent;
import com.tallavia.android.requestjson.FeedBackStateRequest;
import com.tallavia.android.requestjson.NoSenseRequest;
import com.tallavia.android.requestjson.OpenNoFeelRequest;
import com.tallavia.android.requestjson.SaveFeedBackRequest;
import com.tallavia.android.util.CacheManager;
import com.widget.lib.http.HttpResultFunc;
import com.widget.lib.http.MySubscriber;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Keeps no per-request state, only the API proxy and one media type, so overlapping calls do not
 * interfere with each other inside this class.
 */
public class UserImpl {
    /**
     * Volatile so that a thread reading a non-null value in the unlocked check of get also sees
     * the fully constructed object, which double-checked locking depends on.
     */
    private static volatile UserImpl instance;
    /**
     * Used by authenticatePicture; uploadImage parses the same PNG type inline on every call.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * Assigned once in the private constructor and then only read, so every method of the
     * singleton shares the same proxy.
     */
    private UserAPI mApi;


    private UserImpl() {
        // Creating the proxy here means it happens once per process, when get first builds the
        // instance.
        mApi = APIManager.get().createApi(UserAPI.class);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating their own instance.
     */
    public static UserImpl get() {
        if (instance == null) {
            synchronized (UserImpl.class) {
                if (instance == null) {
                    instance = new UserImpl();
                }
            }
        }
        return instance;
    }


    public void requestRechargeInfo(OnLoadDataListener<RechargeMode> listener) {
        Observable<RechargeMode> observable = mApi.requestRechargeInfo().map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void recharge(String money, String tradeType, OnLoadDataListener<HashMap<String, String>> listener) {
        // The phone number comes from the cached session, not from the caller, so the account
        // charged is whichever user CacheManager currently holds.
        Observable<HashMap<String, String>> observable = mApi.recharge(CacheManager.getInstance().getPhone(), money, tradeType).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }


    /**
     * All four strings go to the server unchanged; the payload is a string map whose keys the
     * server defines.
     */
    public void unifiedorder(String body, String totalFee, String outTradeNoOld, String chargeId, OnLoadDataListener<HashMap<String, String>> listener) {
        Observable<HashMap<String, String>> observable = mApi.unifiedorder(body, totalFee, outTradeNoOld, chargeId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void screenShot(String reportId, String openId, OnLoadDataListener<ScreenShotEntity> listener) {
        Observable<ScreenShotEntity> observable = mApi.screenShot(reportId, openId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void balanceInfo(OnLoadDataListener<CashData> listener) {
        Observable<CashData> observable = mApi.balanceInfo().map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 体现发送验证码
     *
     * @param listener
     */
    public void withdrawSendCode(OnLoadDataListener<Void> listener) {
        // The payload type is Void, so the listener learns only whether the call succeeded and
        // gets no data.
        Observable<Void> observable = mApi.withdrawSendCode().map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 绑定账号
     *
     * @param realName
     * @param account
     * @param listener
     */
    public void bandAccount(String realName, String account, OnLoadDataListener<Void> listener) {
        Observable<Void> observable = mApi.bandAccount(realName, account).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 体现到账户
     * @param realName
     * @param account
     * @param amount
     * @param code
     * @param openId
     * @param listener
     */
    public void withdraw(String realName, String account, String amount, String code, String openId, OnLoadDataListener<Void> listener) {
        Observable<Void> observable = mApi.withdraw(realName, account, amount, code, openId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 请求极简支付参数
     *
     * @param listener
     */
    public void getNoSenseParam(OnLoadDataListener<NoFeelEvent> listener) {
        Observable<NoFeelEvent> observable = mApi.getNoSenseParam().map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }


    /**
     * 发送极简开关状态
     *
     * @param openId
     * @param status
     * @param listener
     */
    public void setNoSenseParam(int status, String openId, OnLoadDataListener<Object> listener) {
        // The status int is sent as given, together with the cached phone and the openId, as one
        // JSON body built by getBody.
        NoSenseRequest request = new NoSenseRequest(CacheManager.getInstance().getPhone(), openId, status);
        Observable<Object> observable = mApi.setNoSensePayStatus(getBody(request)).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 查询极简开关状态
     *
     * @param openId
     * @param listener
     */
    public void isShowNoSensePay(String openId, OnLoadDataListener<Boolean> listener) {
        // Unlike setNoSenseParam, this sends phone and openId as separate call arguments rather
        // than as a JSON body.
        Observable<Boolean> observable = mApi.isShowNoSensePay(CacheManager.getInstance().getPhone(), openId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }


    /**
     * 查看是否支付 红包分享到群
     *
     * @param reportId
     * @param listener
     */
    public void appGetIsPermitShare(String reportId, OnLoadDataListener<RedPacketEntity> listener) {
        // Shares the reportId argument with appGetIsPermitShare2 but hits a different endpoint and
        // yields RedPacketEntity instead of PopShareRedPacketEntity.
        Observable<RedPacketEntity> observable = mApi.appGetIsPermitShare(reportId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }


    /**
     * 查看是否支付 红包分享到群
     *
     * @param reportId
     * @param listener
     */
    public void appGetIsPermitShare2(String reportId, OnLoadDataListener<PopShareRedPacketEntity> listener) {
        Observable<PopShareRedPacketEntity> observable = mApi.appGetIsPermitShare2(reportId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 点击分享按钮
     * @param activityCode
     * @param listener
     */
    public void clickShareButton(String activityCode, OnLoadDataListener<ShareRedPacketDetailEntity> listener) {
        Observable<ShareRedPacketDetailEntity> observable = mApi.clickShareButton(activityCode).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 保存分享红包分享成功与否
     * @param activityCode
     * @param status
     * @param listener
     */
    public void saveIsSuccessShare(String activityCode, int status, OnLoadDataListener<Void> listener) {
        // The status int is passed through unchanged; no check limits its range here.
        Observable<Void> observable = mApi.saveIsSuccessShare(activityCode, status).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 领取现金券
     * @param activityCode
     * @param listener
     */
    public void drawCouponWithoutCode(String activityCode, OnLoadDataListener<RedPacketEntity> listener) {
        Observable<RedPacketEntity> observable = mApi.drawCouponWithoutCode(activityCode).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 兑换码获取现金券
     *
     * @param code
     * @param listener
     */
    public void appExchange(String code, OnLoadDataListener<CouponEntity> listener) {
        Observable<CouponEntity> observable = mApi.appExchange(code).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 获取现金券列表
     *
     * @param page
     * @param listener
     */
    public void getMyCashList(int page, OnLoadDataListener<CouponEntity> listener) {
        // The page size is fixed at 20 items per request, so the caller only picks the page
        // number, which is passed as given.
        Observable<CouponEntity> observable = mApi.getMyCashList(CacheManager.getInstance().getPhone(), page, 20).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 获取抵用券详情
     *
     * @param listener
     */
    public void getCashDetail(long senRecordId, OnLoadDataListener<CouponEntity> listener) {
        // The id is a long here, while most other ids in this class are strings.
        Observable<CouponEntity> observable = mApi.getCashDetail(senRecordId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }


    /**
     * 兑换按钮兑换现金券
     *
     * @param uniqueNo
     * @param listener
     */
    public void exchangeCoupon(long uniqueNo, OnLoadDataListener<Void> listener) {
        Observable<Void> observable = mApi.exchangeCoupon(uniqueNo).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void cashCoupon(OnLoadDataListener<CouponEntity> listener) {
        Observable<CouponEntity> observable = mApi.cashCoupon().map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 首页现金券
     *
     * @param parkingId
     * @param listener
     */
    public void getNewCashCoupon(String parkingId, OnLoadDataListener<HomeCashCoupon> listener) {
        // Passes parkingId before the cached phone; UserAPI's signature fixes this order.
        Observable<HomeCashCoupon> observable = mApi.getNewCashCoupon(parkingId, CacheManager.getInstance().getPhone()).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 支付页面使用现金券
     *
     * @param openId
     * @param payAmount
     * @param listener
     */
    public void getCashListWhenPay(String openId, Long payAmount, OnLoadDataListener<CouponEntity> listener) {
        // payAmount is a boxed Long and goes through unchanged; the phone comes from the cache and
        // openId from the caller.
        Observable<CouponEntity> observable = mApi.getCashListWhenPay(CacheManager.getInstance().getPhone(), openId, payAmount).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 获取反馈分类
     *
     * @param listener
     */
    public void getAbnormalFeedBackCategory(OnLoadDataListener<Map<String, ArrayList<FeedBackCategory>>> listener) {
        // The payload is a map from string keys to lists of categories, as the server returns it.
        Observable<Map<String, ArrayList<FeedBackCategory>>> observable = mApi.getAbnormalFeedBackCategory().map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 查询是否可存车取车
     *
     * @param plateNo
     * @param listener
     */
    public void queryCheckSaveCar(String plateNo, OnLoadDataListener<CheckSaveCar> listener) {
        // Reads the cached user id rather than the phone number, unlike most cache-backed calls
        // here.
        Observable<CheckSaveCar> observable = mApi.requestCheckSaveCar(CacheManager.getInstance().getUserId(), plateNo).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 存车
     *
     * @param plateNo
     * @param listener
     */
    public void requestSaveCar(String openId, String lockId, String plateNo, int rentTime, OnLoadDataListener<CheckSaveCar> listener) {
        // rentTime is passed as an int without any check; the result type is the same CheckSaveCar
        // as the query, fetch and scan calls.
        Observable<CheckSaveCar> observable = mApi.requestSaveCar(openId, lockId, plateNo, rentTime).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 取车
     *
     * @param listener
     */
    public void requestFetchCar(String openId, String lockId, String phone, String password, int retTime, OnLoadDataListener<CheckSaveCar> listener) {
        // Phone and password come from the caller here, not from CacheManager.
        Observable<CheckSaveCar> observable = mApi.requestFetchCar(openId, lockId, phone, password, retTime).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 查询车辆锁状态
     *
     * @param listener
     */
    public void queryCarStatus(String openId, String lockId, int rentTime, OnLoadDataListener<CheckSaveCar> listener) {
        // Returns the same CheckSaveCar type as the save and fetch calls, so one listener type can
        // serve all of them.
        Observable<CheckSaveCar> observable = mApi.queryCarStatus(openId, lockId, rentTime).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 扫码
     *
     * @param listener
     */
    public void queryScanCode(String openId, String lockId, int executionType, int rentTime, OnLoadDataListener<CheckSaveCar> listener) {
        Observable<CheckSaveCar> observable;
        // Only executionType 0 picks the save-car scan endpoint; any other value, for example 1 or
        // -1, falls into the else branch and calls queryCarScanCode with the same openId, lockId
        // and rentTime.
        if (executionType == 0) {
            observable = mApi.querySaveCarScanCode(openId, lockId, rentTime).map(new HttpResultFunc<>());
        } else {
            observable = mApi.queryCarScanCode(openId, lockId, rentTime).map(new HttpResultFunc<>());
        }
        // Both branches produce the same Observable type, so subscribing happens once after the
        // choice.
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 点击搜索获取`关联车场信息
     *
     * @param uniqueNo
     * @param listener
     */
    public void geSearchCode(String uniqueNo, OnLoadDataListener<ParkingLockMode> listener) {
        // The second argument is the fixed string "2", so callers cannot vary it through this
        // method.
        Observable<ParkingLockMode> observable = mApi.searchCode(uniqueNo, "2").map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 获取帮助中心内容
     *
     * @param listener
     */
    public void getHelpInfo(OnLoadDataListener<HelpInfo> listener) {
        Observable<HelpInfo> observable = mApi.getHelpInfo().map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 获取异常反馈单信息
     *
     * @param openId
     * @param listener
     */
    public void getAbnormalFeedBack(String openId, OnLoadDataListener<Map<String, AbnormalFeedBack>> listener) {
        // The openId is wrapped in a FeedBackStateRequest and sent as a JSON body instead of as a
        // plain call argument.
        FeedBackStateRequest request = new FeedBackStateRequest(openId, "");
        Observable<Map<String, AbnormalFeedBack>> observable = mApi.getAbnormalFeedBack(getBody(request)).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 提交之前轮询是否有反馈单
     *
     * @param openId
     * @param listener
     */
    public void getAbnormalFeedBackState(String openId, OnLoadDataListener<Map<String, Integer>> listener) {
        FeedBackStateRequest request = new FeedBackStateRequest(openId, "");
        // Builds the same request as getAbnormalFeedBack but calls a different endpoint, whose
        // payload is a string-to-integer map.
        Observable<Map<String, Integer>> observable = mApi.getAbnormalFeedBackState(getBody(request)).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 删除图片
     *
     * @param imageId
     * @param listener
     */
    public void delImage(String imageId, OnLoadDataListener<Void> listener) {
        // The image id is passed as a string; the payload is Void, so only success or failure
        // reaches the listener.
        Observable<Void> observable = mApi.delImage(imageId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 异常反馈单提交
     *
     * @param plateNo
     * @param listener
     */
    public void saveAbnormalFeedBack(String parkingId, String openId, String plateNo, String categoryId, String feedBackContent, String imageIds, OnLoadDataListener<Void> listener) {
        // All six feedback fields go into one SaveFeedBackRequest, with the last constructor
        // argument fixed, and the request is posted as a JSON body.
        SaveFeedBackRequest request = new SaveFeedBackRequest(parkingId, openId, plateNo, categoryId, feedBackContent, imageIds, "");
        Observable<Void> observable = mApi.saveAbnormalFeedBack(getBody(request)).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 获取活动规则
     *
     * @param listener
     */
    public void getActivityRule(OnLoadDataListener<Map<String, String>> listener) {
        // The payload is a plain string-to-string map returned by the server.
        Observable<Map<String, String>> observable = mApi.getActivityRule().map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 获取现金券列表
     *
     * @param listener
     */
    public void getTriggerUserCouponList(OnLoadDataListener<Map<String, ArrayList<InvitationData>>> listener) {
        // Uses the cached phone to pick the user whose coupon list is returned.
        Observable<Map<String, ArrayList<InvitationData>>> observable = mApi.getTriggerUserCouponList(CacheManager.getInstance().getPhone()).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 兑换现金券
     *
     * @param orderNo
     * @param listener
     */
    public void drawCash(long orderNo, OnLoadDataListener<Map<String, Boolean>> listener) {
        // orderNo is a long; the payload is a string-to-boolean map.
        Observable<Map<String, Boolean>> observable = mApi.drawCash(orderNo).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 查询有没有未支付订单
     *
     * @param openId
     * @param listener
     */
    public void parkOrderSummaryByPlateNo(String openId, OnLoadDataListener<OrderStatus> listener) {
        // Phone comes from the cache and openId from the caller; the third argument is a fixed
        // empty string.
        Observable<OrderStatus> observable = mApi.parkOrderSummaryByPlateNo(CacheManager.getInstance().getPhone(), openId, "").map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 获取活动广告
     *
     * @param listener
     */
    public void getAdvertContent(OnLoadDataListener<Map<String, List<AdvertInfo>>> listener) {
        Observable<Map<String, List<AdvertInfo>>> observable = mApi.getAdvertContent().map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }


    /**
     * 刷新图片
     *
     * @param imageId
     * @param listener
     */
    public void imgRefresh(String imageId, OnLoadDataListener<Map<String, String>> listener) {
        // Takes the same imageId form as delImage; the payload is a string-to-string map.
        Observable<Map<String, String>> observable = mApi.imgRefresh(imageId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 请求欠费订单
     *
     * @param plateNo
     * @param listener
     */
    public void requestArrearsOrder(String plateNo, OnLoadDataListener<List<ArrearsOrder>> listener) {
        // The payload is a list of ArrearsOrder for the given plate.
        Observable<List<ArrearsOrder>> observable = mApi.requestArrearsOrder(plateNo).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }


    /**
     * 请求未支付订单
     *
     * @param plateNo
     * @param listener
     */
    public void getNonPaymentOrder(String parkingId, String plateNo, OnLoadDataListener<OrderStatus> listener) {
        // Sends parkingId and plateNo as given; the payload is the same OrderStatus type as
        // parkOrderSummaryByPlateNo.
        Observable<OrderStatus> observable = mApi.getNonPaymentOrder(parkingId, plateNo).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 申请极简无感支付
     * @param openId
     * @param parkingId
     * @param plateNo
     * @param phone
     * @param listener
     */
    public void apply(String openId,String parkingId,String plateNo,String phone,OnLoadDataListener<Map<String, String>> listener) {
        // Unlike setNoSenseParam, the phone number here is an argument from the caller, not read
        // from the cache.
        OpenNoFeelRequest request = new OpenNoFeelRequest(openId, parkingId, plateNo, phone);

        // Sent as a JSON body through getBody; the payload is a string-to-string map.
        Observable<Map<String,String>> observable = mApi.apply(getBody(request)).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }



    //######################################### 抱死    start #######################################################
    public void downLock(String openId, OnLoadDataListener<Object> listener) {
        // The payload is typed as Object, so the listener receives whatever value HttpResultFunc
        // produces, with no specific type.
        Observable<Object> observable = mApi.downLock(openId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void queryLockStatus(String openId, OnLoadDataListener<LockEntity> listener) {
        // Takes only an openId, like the other calls in this lock section.
        Observable<LockEntity> observable = mApi.queryLockStatus(openId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void queryManagerPhone(String openId, OnLoadDataListener<Object> listener) {
        Observable<Object> observable = mApi.queryManagerPhone(openId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 查询倒计时
     *
     * @param openId
     * @param listener
     */
    public void queryCountdownTime(String openId, OnLoadDataListener<OffTime> listener) {
        // The countdown comes back as an OffTime payload.
        Observable<OffTime> observable = mApi.queryCountdownTime(openId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * 切换停车场
     *
     * @param parkingId
     * @param listener
     */
    public void handleChangePark(String parkingId, OnLoadDataListener<ChangePark> listener) {
        // Stays null when no user is logged in, so the call still runs for a logged-out user and
        // receives a null phone.
        String phone = null;
        if (CacheManager.getInstance().isLogin()) {
            phone = CacheManager.getInstance().getPhone();
        }
        // The phone argument is either the cached phone or null, decided just above.
        Observable<ChangePark> observable = mApi.handleChangePark(phone, parkingId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }
    //######################################### 抱死   end #######################################################


    public void uploadImage(File file, OnLoadDataListener<Map<String, ArrayList<UploadImageResult>>> listener) {
        // If the file is null or does not exist, the map stays empty and the upload request is
        // still sent, with no file part.
        Map<String, RequestBody> fileParams = new HashMap<>();
        if (file != null && file.exists()) {
            // The part is always labelled image/png, whatever the file's real format.
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
            // The key ends the part name and adds a filename attribute. For photo.png the key is
            // file"; filename="photo.png, so when placed inside name="..." the header reads
            // name="file"; filename="photo.png" and the part is sent as a file named after the
            // local file.
            fileParams.put("file\"; filename=\"" + file.getName(), photoRequestBody);
        }
        Observable<Map<String, ArrayList<UploadImageResult>>> observable = mApi.uploadImage(fileParams).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }


    public void authenticatePicture(String plateNo, File file, OnLoadDataListener<Authenticate> listener) {
        Map<String, RequestBody> fileParams = new HashMap<>();
        if (file != null && file.exists()) {
            RequestBody photoRequestBody = RequestBody.create(MEDIA_TYPE_PNG, file);
            fileParams.put("file\"; filename=\"" + file.getName(), photoRequestBody);
        }
        // plateNo is added whether or not a file part was added, as a part created with a null
        // media type, so it carries no content type.
        fileParams.put("plateNo", RequestBody.create(null, plateNo));
        // The whole map, with zero or one file part plus plateNo, goes to authenticatePicture as
        // one request.
        Observable<Authenticate> observable = mApi.authenticatePicture(fileParams).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }


    /**
     * Serves setNoSenseParam, getAbnormalFeedBack, getAbnormalFeedBackState, saveAbnormalFeedBack
     * and apply, turning their request objects into JSON with Gson.
     */
    public RequestBody getBody(Object object) {
        String json = GsonUtils.toJson(object);
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8 when it
        // builds the body.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
