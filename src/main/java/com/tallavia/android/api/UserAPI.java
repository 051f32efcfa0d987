/*
 * Declares the parking app's HTTP endpoints as a Retrofit service interface. They cover login,
 * vehicles, parking orders, payments, coupons, invoices, long-rent orders and save-car and
 * fetch-car flows. Each method only describes a request: its verb annotation gives the path, and
 * its parameter annotations decide whether values travel as query strings, form fields, multipart
 * parts or a raw body. Retrofit generates the implementation at runtime. Relative paths resolve
 * against the base URL of the Retrofit instance that creates the service, while paths built from
 * the three prefix constants or written as full URLs replace that base. Every method returns an
 * RxJava Observable of HttpResult, so no request is sent until something subscribes.
 */
package com.tallavia.android.api;

import com.tallavia.android.entity.AbnormalFeedBack;
import com.tallavia.android.entity.AdvertInfo;
import com.tallavia.android.entity.AppUpdateEntity;
import com.tallavia.android.entity.ArrearsOrder;
import com.tallavia.android.entity.Authenticate;
import com.tallavia.android.entity.BalanceDetails;
import com.tallavia.android.entity.BannerEntity;
import com.tallavia.android.entity.BindMode;
import com.tallavia.android.entity.CashData;
import com.tallavia.android.entity.ChangZuComboEntity;
import com.tallavia.android.entity.ChangZuRecord;
import com.tallavia.android.entity.ChangZuRequestPay;
import com.tallavia.android.entity.ChangePark;
import com.tallavia.android.entity.ChargePileDetail;
import com.tallavia.android.entity.ChargeStatusEntity;
import com.tallavia.android.entity.CheckSaveCar;
import com.tallavia.android.entity.ChooseInvoiceListEntity;
import com.tallavia.android.entity.Config;
import com.tallavia.android.entity.CouponEntity;
import com.tallavia.android.entity.Dictionary;
import com.tallavia.android.entity.FeedBackCategory;
import com.tallavia.android.entity.FeedbackList;
import com.tallavia.android.entity.FeedbackQuestionType;
import com.tallavia.android.entity.HelpInfo;
import com.tallavia.android.entity.HomeCashCoupon;
import com.tallavia.android.entity.HomeDetailEntity;
import com.tallavia.android.entity.HomeIndicator;
import com.tallavia.android.entity.HomeNearEntity;
import com.tallavia.android.entity.HomeOrderItem;
import com.tallavia.android.entity.HttpParkRecordEntity;
import com.tallavia.android.entity.HttpParkingDetail;
import com.tallavia.android.entity.InterParkSaveEntity;
import com.tallavia.android.entity.InterParkScanCodeEntity;
import com.tallavia.android.entity.InvitationData;
import com.tallavia.android.entity.InvoiceHistoryEntity;
import com.tallavia.android.entity.InvoicePaperBean;
import com.tallavia.android.entity.LockEntity;
import com.tallavia.android.entity.LongRentCombo;
import com.tallavia.android.entity.LongRentEntity;
import com.tallavia.android.entity.LongRentOrderRequestPay;
import com.tallavia.android.entity.MainVehicleMap;
import com.tallavia.android.entity.OffTime;
import com.tallavia.android.entity.OrderDetail;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.entity.OrderTemp;
import com.tallavia.android.entity.ParkListEntity;
import com.tallavia.android.entity.ParkingInfo;
import com.tallavia.android.entity.ParkingLockMode;
import com.tallavia.android.entity.PayOrderDetail;
import com.tallavia.android.entity.Plate;
import com.tallavia.android.entity.PointsDetails;
import com.tallavia.android.entity.PopShareRedPacketEntity;
import com.tallavia.android.entity.RechargeMode;
import com.tallavia.android.entity.RedPacketEntity;
import com.tallavia.android.entity.ScreenShotEntity;
import com.tallavia.android.entity.SearchCarOperState;
import com.tallavia.android.entity.ShareRedPacketDetailEntity;
import com.tallavia.android.entity.UploadImageResult;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.entity.message.PushSwitchEntity;
import com.tallavia.android.event.NoFeelEvent;
import com.tallavia.android.model.City;
import com.tallavia.android.model.PayResultModel;
import com.widget.lib.http.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Holds only the three prefix constants and abstract endpoint methods, with no default or static
 * methods, so adding a call means adding one more annotated method here.
 */
public interface UserAPI {
    /**
     * Prefix for user order calls, joined with suffixes such as preview or create. As an interface
     * field it is implicitly static final and a compile-time constant, which is what lets an
     * annotation value concatenate it. Being absolute, it makes Retrofit ignore the base URL for
     * those calls.
     */
    String USER_API = "https://api.parking-app.example/api/u/v1/user/app/order/";
    /**
     * Prefix for order payment calls, used by unifiedorder, executeThirdPartyPay,
     * requestPayByBalance and longRentBalancePay.
     */
    String ORDER_API = "https://api.parking-app.example/api/order/v1/";
    /**
     * Prefix shared by coupon, share, lock, order detail and referee calls. Its trailing slash
     * matters because every suffix joined to it lacks a leading slash; without it,
     * "cash/cashCoupon" would fuse onto the last segment as "v1cash/cashCoupon".
     */
    String WX_API_V1 = "https://api.parking-app.example/api/wx/v1/";
    //验证码登陆
    @FormUrlEncoded
    @POST("login")
    Observable<HttpResult<UserInfo>> captchaLogin(@Field("phone") String phone, @Field("code") String code,
                                                  @Field("registrationID") String registrationID, @Field("deviceCode") String deviceCode,
                                                  @Field("loginChannel") String type);

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("androidSms/code")
    Observable<HttpResult<Void>> getCode(@Field("phone") String phone);

    /**
     * 快捷登录
     */
    @POST("quickLogin")
    Observable<HttpResult<UserInfo>> authentication(@Body RequestBody body);

    /**
     * 查询无感支付状态
     */
    @GET("isShowNoSensePay")
    Observable<HttpResult<Boolean>> isShowNoSensePay(@Query("phone") String phone, @Query("plateNo") String plateNo);

    /**
     * 获取无感支付异常反馈
     */
    @POST("getAbnormalFeedBack")
    Observable<HttpResult<Map<String, AbnormalFeedBack>>> getAbnormalFeedBack(@Body RequestBody body);

    /**
     * 保存无感支付异常反馈
     */
    @POST("saveAbnormalFeedBack")
    Observable<HttpResult<Void>> saveAbnormalFeedBack(@Body RequestBody body);

    /**
     * 设置个人无感支付状态
     */
    @POST("setNoSensePayStatus")
    Observable<HttpResult<Object>> setNoSensePayStatus(@Body RequestBody body);

    /**
     * 获取是否开通无感支付提示
     */
    @GET("getNoSensePayParam")
    Observable<HttpResult<NoFeelEvent>> getNoSenseParam();

    /**
     * 获取无感支付异常反馈状态
     */
    @POST("getReplyAbnormalFeedBackState")
    Observable<HttpResult<Map<String, Integer>>> getAbnormalFeedBackState(@Body RequestBody body);

    /**
     * 获取邀请提示
     */
    @FormUrlEncoded
    @POST("getAdvice")
    Observable<HttpResult<HashMap<String, Boolean>>> getAdvice(@Field("opera") String opera);

    /**
     * 获取异常反馈标签
     */
    @GET("getAbnormalFeedBackCategory")
    Observable<HttpResult<Map<String, ArrayList<FeedBackCategory>>>> getAbnormalFeedBackCategory();


    /**
     * 获取车辆列表
     */
    @GET("getVehicle")
    Observable<HttpResult<Map<String, List<Plate>>>> getVehicle(@Query("phone") String phone);

    /**
     * 获取地图首页数据
     */
    @GET("mapParkList")
    Observable<HttpResult<ParkListEntity>> getHome(@Query("lng") String lng, @Query("lat") String lat, @Query("type") int type, @Query("parkType") String parkType);


    //绑定车辆
    @FormUrlEncoded
    @POST("bind")
    Observable<HttpResult<BindMode>> addPlate(@Field("plateNo") String plateNo, @Field("plateNoColour") String plateNoColour);


    /**
     * Sends the same plateNo and plateNoColour field pair that addPlate sends when binding, so
     * both values identify the vehicle.
     */
    @FormUrlEncoded
    @POST("deleteVehicle")
    Observable<HttpResult<Void>> deleteVehicle(@Field("plateNo") String plateNo, @Field("plateNoColour") String plateNoColour);


    /**
     * Takes no parameters; the result maps server-chosen string keys to lists of City.
     */
    @GET("hotCity")
    Observable<HttpResult<Map<String, List<City>>>> requestHotCity();


    /**
     * POST with no parameters, so Retrofit sends an empty request body. Any credential it relies
     * on cannot come from this method's arguments.
     */
    @POST("refreshToken")
    Observable<HttpResult<HashMap<String, String>>> refreshToken();


    /**
     * 获取会员字典
     */
    @POST("dict")
    Observable<HttpResult<Map<String, List<Dictionary>>>> getDictionary();

    /**
     * 获取优惠券预览状态
     *
     * @param plateNo 车牌
     * @param parkNo  停车做item num
     * @param money   流水金额， 在路边是 代表总金额
     * @param phone   手机号
     * @param orderNo 该订单号 （路边停车）
     */
    @GET(USER_API + "preview")
    Observable<HttpResult<OrderTemp>> setParkOutItem(@Query("plateNo") String plateNo, @Query("parkingNo") String parkNo, @Query("duration") String money, @Query("phone") String phone, @Query("orderNo") String orderNo);


    /**
     * Parameterless POST whose reply is decoded into Config.
     */
    @POST("config")
    Observable<HttpResult<Config>> getConfig();

    /**
     * Sends the user's exchange code as a form field under the WX prefix and decodes the reply as
     * a CouponEntity, the same type cashCoupon returns.
     */
    @FormUrlEncoded
    @POST(WX_API_V1 + "exchangecode/appExchange")
    Observable<HttpResult<CouponEntity>> appExchange(@Field("exchangeCode") String exchangeCode);

    /**
     * Identifies the order by orderItemNo. appGetIsPermitShare below uses payNo and a different
     * path instead.
     */
    @FormUrlEncoded
    @POST(WX_API_V1 + "shareprize/popShareWindow")
    Observable<HttpResult<PopShareRedPacketEntity>> appGetIsPermitShare2(@Field("orderItemNo") String orderItemNo);

    /**
     * 兑换优惠卷（包含 兑换码 以及抽优惠卷）
     */
    @GET(WX_API_V1 + "cash/cashCoupon")
    Observable<HttpResult<CouponEntity>> cashCoupon();

    /**
     * 是否允许分享
     */
    @FormUrlEncoded
    @POST(WX_API_V1 + "sharered/appGetIsPermitShare")
    Observable<HttpResult<RedPacketEntity>> appGetIsPermitShare(@Field("payNo") String payNo);

    /**
     * 上报是否分享成功
     */
    @FormUrlEncoded
    @POST(WX_API_V1 + "sharered/appSaveIsSuccessShare")
    Observable<HttpResult<Void>> saveIsSuccessShare(@Field("payNo") String payNo, @Field("isSuccessShare") int isSuccessShare);

    /**
     * 领取优惠卷（包含 兑换码 以及抽优惠卷）
     */
    @FormUrlEncoded
    @POST(WX_API_V1 + "sharered/appDrawCoupon")
    Observable<HttpResult<RedPacketEntity>> drawCouponWithoutCode(@Field("payNo") String payNo);


    /**
     * 获取订单状态
     *
     * @param orderNo 该订单号 （路边停车）
     */
    @GET("order/summaryInfo")
    Observable<HttpResult<OrderStatus>> parkOrderSummary(@Query("orderNo") String orderNo);

    /**
     * 删除已缴费订单
     */
    @FormUrlEncoded
    @POST("order/delPaied")
    Observable<HttpResult<Object>> deletePaidOrder(@Field("orderNo") String orderNo, @Field("actionType") int actionType);


    /**
     * 欠费订单
     *
     * @param plateNo  车牌号
     */
    @GET("plateNo/arrears")
    Observable<HttpResult<List<ArrearsOrder>>> requestArrearsOrder(@Query("plateNo") String plateNo);

    /**
     * logout
     */
    @FormUrlEncoded
    @POST("logout")
    Observable<HttpResult<Void>> logout(@Field("loginChannel") String loginChannel);

    /**
     * 验证是否登陆
     */
    @POST("check")
    Observable<HttpResult<UserInfo>> loginCheck();


    /**
     * Posts four form fields to the order prefix and returns the reply as a string-to-string map.
     * Each argument is sent as the text given, so the caller decides the format of number and of
     * the IP value.
     */
    @FormUrlEncoded
    @POST(ORDER_API + "common/unifiedorder")
    Observable<HttpResult<HashMap<String, String>>> unifiedorder(@Field("number") String number, @Field("channel") String channel, @Field("payNo") String payNo, @Field("spbillCreateIp") String spbillCreateIp);


    /**
     * 公寓办理时会员信息
     *
     * @param parkId  parkMapId ID
     */
    @GET("handleChangePark")
    Observable<HttpResult<ChangePark>> handleChangePark(@Query("phone") String phone, @Query("parkId") String parkId);


    /**
     * All three values are strings, so amounts go on the wire exactly as the caller formats them,
     * e.g. "10.00" stays "10.00".
     */
    @FormUrlEncoded
    @POST("recharge")
    Observable<HttpResult<HashMap<String, String>>> recharge(@Field("phone") String phone, @Field("number") String number, @Field("giveAmount") String giveAmount);

    /**
     * Multipart upload in which each map entry becomes one part named by its key, with the
     * RequestBody supplying that part's content and content type.
     */
    @Multipart
    @POST("vehicle/auth")
    Observable<HttpResult<Authenticate>> authenticatePicture(@PartMap Map<String, RequestBody> params);


    /**
     * Parameterless POST returning a MainVehicleMap.
     */
    @POST("indicator")
    Observable<HttpResult<MainVehicleMap>> indicator();

    /**
     * Multipart like authenticatePicture: the map's keys name the parts and its values supply
     * their bodies.
     */
    @Multipart
    @POST("modify")
    Observable<HttpResult<Void>> modify(@PartMap Map<String, RequestBody> file);

    /**
     * Parameterless POST whose reply is decoded into CashData.
     */
    @POST("balanceInfo")
    Observable<HttpResult<CashData>> balanceInfo();


    /**
     * The Java parameter number is sent under the form key withdrawBalance; the remaining four
     * keys match their parameter names.
     */
    @FormUrlEncoded
    @POST("withdraw")
    Observable<HttpResult<Void>> withdraw(@Field("withdrawBalance") String number,
                                          @Field("userid") String userid, @Field("channel") String channel,
                                          @Field("account") String account, @Field("code") String code);

    /**
     * Sends the channel and account under withdrawChannel and withdrawAccount, while withdraw
     * sends the same kinds of values as channel and account.
     */
    @FormUrlEncoded
    @POST("bandAccount")
    Observable<HttpResult<Void>> bandAccount(@Field("withdrawChannel") String channel, @Field("withdrawAccount") String account);


    /**
     * Parameterless POST; its Void result carries no payload, so a caller can only check the
     * HttpResult wrapper.
     */
    @POST("withdrawSendCode")
    Observable<HttpResult<Void>> withdrawSendCode();


    /**
     * 流水记录
     */
    @FormUrlEncoded
    @POST("balanceDetails")
    Observable<HttpResult<BalanceDetails>> balanceDetails(@Field("pageNo") String pageNo);


    /**
     * 流水记录
     */
    @FormUrlEncoded
    @POST("pointsDetails")
    Observable<HttpResult<PointsDetails>> pointsDetails(@Field("pageNo") String pageNo);

    /**
     * 已缴费记录
     */
    @FormUrlEncoded
    @POST("alreadyPaidRecord")
    Observable<HttpResult<HttpParkRecordEntity>> jiaofei(@Field("queryTime") String queryTime, @Field("pageIndex") int pageIndex, @Field("pageCount") int pageCount);

    /**
     * 欠费记录
     */
    @FormUrlEncoded
    @POST("arrearageRecord")
    Observable<HttpResult<HttpParkRecordEntity>> qianfei(@Field("queryTime") String queryTime, @Field("pageIndex") int pageIndex, @Field("pageCount") int pageCount);

    /**
     * The parameter named position is sent as the form key pageNo, the same key balanceDetails
     * uses for its page.
     */
    @FormUrlEncoded
    @POST("userFeedbackArr")
    Observable<HttpResult<FeedbackList>> userFeedbackArr(@Field("pageNo") String position);


    /**
     * Parameterless POST returning the feedback question types.
     */
    @POST("userFeedbackTag")
    Observable<HttpResult<FeedbackQuestionType>> userFeedbackTag();

    /**
     * The parking number goes out under the short key no. The int actionType is form-encoded as
     * its decimal text, e.g. 2 becomes actionType=2.
     */
    @FormUrlEncoded
    @POST("parkingDetail")
    Observable<HttpResult<HttpParkingDetail>> getParkingDetail(@Field("no") String parkNo, @Field("actionType") int actionType);


    /**
     * The form key is spelled chareItemNo and is sent exactly that way, so renaming the key string
     * changes the request the server receives. chargeUpView uses the same pair of keys.
     */
    @FormUrlEncoded
    @POST("qrCode")
    Observable<HttpResult<ChargePileDetail>> getChargePileDetail(@Field("chareItemNo") String chareItemNo, @Field("plateNumber") String plateNumber);


    /**
     * Takes the same two form fields as getChargePileDetail but posts to chargeUpView and decodes
     * a ChargeStatusEntity.
     */
    @FormUrlEncoded
    @POST("chargeUpView")
    Observable<HttpResult<ChargeStatusEntity>> chargeUpView(@Field("chareItemNo") String chareItemNo, @Field("plateNumber") String plateNumber);


    /**
     * The lock number goes out as parkItemNo and the operation as the string type. The reply is a
     * plain string map rather than an entity.
     */
    @FormUrlEncoded
    @POST("lockUpOrDown")
    Observable<HttpResult<HashMap<String, String>>> lockUpOrDown(@Field("parkItemNo") String parkNo, @Field("type") String type);

    /**
     * Under the WX prefix. It reuses the parkItemNo key but names the operation operateType,
     * unlike lockUpOrDown's type.
     */
    @FormUrlEncoded
    @POST(WX_API_V1 + "temporary/searchCode")
    Observable<HttpResult<ParkingLockMode>> searchCode(@Field("parkItemNo") String parkNo, @Field("operateType") String type);


    /**
     * GET with the phone as a query parameter, decoded into a HomeDetailEntity.
     */
    @GET("homeVehicleByLight")
    Observable<HttpResult<HomeDetailEntity>> gethomeVehicle(@Query("phone") String phone);


    /**
     * Sends parkId and parkingNo as form fields and decodes a ScreenShotEntity.
     */
    @FormUrlEncoded
    @POST("videoImg")
    Observable<HttpResult<ScreenShotEntity>> screenShot(@Field("parkId") String parkId, @Field("parkingNo") String parkingNo);


    /**
     * GET keyed by order number whose reply is a bare list of HomeOrderItem rather than a keyed
     * map.
     */
    @GET("getVechicleCost")
    Observable<HttpResult<List<HomeOrderItem>>> getVechicleCost(@Query("orderNo") String orderNo);


    /**
     * Sends longitude and latitude as form fields in a POST, whereas getHome sends the same kind
     * of values as GET query parameters.
     */
    @FormUrlEncoded
    @POST("nearByPark")
    Observable<HttpResult<HomeNearEntity>> getNearByPark(@Field("lng") String lng, @Field("lat") String lat);


    /**
     * 获取广告投放内容首页获取
     */
    @POST("getAdvertContent")
    Observable<HttpResult<Map<String, List<AdvertInfo>>>> getAdvertContent();


    /**
     * 获取优惠卷内容
     */
    @GET(WX_API_V1 + "cash/getMyCashList")
    Observable<HttpResult<CouponEntity>> getMyCashList(@Query("phone") String phone, @Query("pageIndex") int pageIndex, @Query("pageCount") int pageCount);

    /**
     * Both arguments are strings form-encoded under type and orderNo.
     */
    @FormUrlEncoded
    @POST("userCashCoupon")
    Observable<HttpResult<CouponEntity>> userCashCoupon(@Field("type") String type, @Field("orderNo") String orderNo);


    /**
     * 兑换优惠卷（包含 兑换码 以及抽优惠卷）
     */
    @FormUrlEncoded
    @POST("exchangeCoupon")
    Observable<HttpResult<Void>> exchangeCoupon(@Field("cashId") String cashId);


    /**
     * 领取优惠卷（包含 兑换码 以及抽优惠卷）
     */
    @FormUrlEncoded
    @POST(WX_API_V1 + "cash/exchangeCoupon")
    Observable<HttpResult<Void>> exchangeCoupon(@Field("cashId") long cashId);


    /**
     * Parameterless POST returning a bare list of HomeIndicator.
     */
    @POST("getPointerInfo")
    Observable<HttpResult<List<HomeIndicator>>> getPointerInfo();


    /**
     * Reads the push and SMS switch state that setSwitch writes.
     */
    @POST("getSwitch")
    Observable<HttpResult<PushSwitchEntity>> getSwitch();

    /**
     * Both switches are sent as strings under pushType and smsType. Both are passed on every call,
     * so a caller changing one must still supply the other.
     */
    @FormUrlEncoded
    @POST("setSwitch")
    Observable<HttpResult<Void>> setSwitch(@Field("pushType") String pushType, @Field("smsType") String smsType);

    /**
     * 更换预约停车位置:  切换时ParkId 列表中第一个值
     */
    @GET("mapParkDetail")
    Observable<HttpResult<ParkingInfo>> parkInfo(@Query("userLng") String userLng, @Query("userLat") String userLat, @Query("parkId") String parkId);

    /**
     * 根据中心点展示地图
     */
    @GET("recommended/parkList")
    Observable<HttpResult<ParkListEntity>> getShowParkList(@Query("lng") String lng, @Query("lat") String lat, @Query("userLng") String userLng, @Query("userLat") String userLat, @Query("type") int type, @Query("parkType") String parkType, @Query("sortType") String sortType);

    /**
     * 展示停车场内部 更多详细信息
     */
    @GET("recommended/parkDetail")
    Observable<HttpResult<ParkingInfo>> moreParkInfo(@Query("userLng") String userLng, @Query("userLat") String userLat, @Query("parkId") String parkId);

    /**
     * 根据停车场 id  获取停车场id
     */
    @FormUrlEncoded
    @POST("getParkMapId")
    Observable<HttpResult<HashMap<String, String>>> getParkMapId(@Field("parkingNo") String parkingNo);


    /**
     * Parameterless POST returning a string-to-string map.
     */
    @POST("getHisDiscount")
    Observable<HttpResult<HashMap<String, String>>> getHisDiscount();


    /**
     * Parameterless GET returning HelpInfo.
     */
    @GET("getHelpInfo")
    Observable<HttpResult<HelpInfo>> getHelpInfo();

    /**
     * Order detail lookup under the WX prefix, keyed only by order number.
     */
    @GET(WX_API_V1 + "order/parkOrderDetail")
    Observable<HttpResult<OrderDetail>> parkOrderDetail(@Query("orderNo") String orderNo);


    /**
     * Same query key as parkOrderDetail but decodes a PayOrderDetail for the current payment.
     */
    @GET(WX_API_V1 + "order/currentPaymentOrderDetail")
    Observable<HttpResult<PayOrderDetail>> currentPaymentOrderDetail(@Query("orderNo") String orderNo);


    /**
     * Returns lists of the nested OrderDetail.ParkOrder type keyed by string, so the reply is not
     * a full OrderDetail.
     */
    @GET(WX_API_V1 + "order/historyPaymentOrderDetail")
    Observable<HttpResult<Map<String,ArrayList<OrderDetail.ParkOrder>>>> historyPaymentOrderDetail(@Query("orderNo") String orderNo);



    @FormUrlEncoded
    @POST("openInvoice")
    Observable<HttpResult<Void>> openInvoice(@Field("titleType") String titleType, @Field("invoiceTotalPriceLong") String invoiceTotalPriceLong, @Field("email") String email,
                                             @Field("buyerName") String buyerName, @Field("buyerTaxNo") String buyerTaxNo, @Field("buyerAddressPhone") String buyerAddressPhone,
                                             @Field("buyerBankAccount") String buyerBankAccount, @Field("remarks") String remarks, @Field("orderItems") String orderItems);


    /**
     * 更新弹窗版本更新
     */
    @GET("levelVersion")
    Observable<HttpResult<AppUpdateEntity>> getAppUpdate(@Query("appType") String type);

    /**
     * Sends the given RequestBody unchanged as the request body; its content type comes from that
     * object.
     */
    @POST("openInvoice/reapply")
    Observable<HttpResult<Void>> requestInvoicingApplication(@Body RequestBody body);

    /**
     * Posts a caller-built body to order/excutePayV2 and decodes a PayResultModel; the path
     * spelling is sent as written.
     */
    @POST("order/excutePayV2")
    Observable<HttpResult<PayResultModel>> requestPay(@Body RequestBody body);


    /**
     * Multipart feedback submission; the map keys become part names, and the order of the two
     * annotations has no effect.
     */
    @POST("userFeedback")
    @Multipart
    Observable<HttpResult<Void>> userFeedback(@PartMap Map<String, RequestBody> map);


    /**
     * Multipart upload whose reply maps a string key to a list of UploadImageResult.
     */
    @POST("uploadImage")
    @Multipart
    Observable<HttpResult<Map<String, ArrayList<UploadImageResult>>>> uploadImage(@PartMap Map<String, RequestBody> map);

    /**
     * Removes an uploaded image by its id, sent as a form field.
     */
    @POST("delImage")
    @FormUrlEncoded
    Observable<HttpResult<Void>> delImage(@Field("id") String id);

    /**
     * 开通或关闭无感支付
     */
    @POST("nosense/applyOrClose")
    Observable<HttpResult<Map<String, String>>> apply(@Body RequestBody request);


    /**
     * Parameterless POST returning the orders available for invoicing.
     */
    @POST("searchHistOrderByUser")
    Observable<HttpResult<ChooseInvoiceListEntity>> searchHistOrderByUser();


    /**
     * Parameterless POST returning invoice history.
     */
    @POST("searchHistElecBillInfo")
    Observable<HttpResult<InvoiceHistoryEntity>> searchHistElecBillInfo();

    /**
     * Both values travel as query parameters under oper and phone.
     */
    @GET(WX_API_V1 + "cash/getNewCashCoupon")
    Observable<HttpResult<HomeCashCoupon>> getNewCashCoupon(@Query("oper") String oper, @Query("phone") String phone);


    /**
     * GET request keyed by order number under the roadside lock path; its reply is left undecoded
     * as Object.
     */
    @GET(WX_API_V1 + "roadsidelock/downParkLock")
    Observable<HttpResult<Object>> downLock(@Query("orderNo") String orderNo);

    /**
     * totalMoney is a boxed Long, so passing null drops the parameter, since Retrofit skips null
     * query values. Passing 1500L sends totalMoney=1500.
     */
    @GET(WX_API_V1 + "cash/getCashListWhenPay")
    Observable<HttpResult<CouponEntity>> getCashListWhenPay(@Query("phone") String phone, @Query("orderNo") String orderNo, @Query("totalMoney") Long totalMoney);

    /**
     * 第三方支付成功调用
     */
    @FormUrlEncoded
    @POST(ORDER_API + "common/executeThirdPartyPay")
    Observable<HttpResult<Map<String, Object>>> executeThirdPartyPay(@Field("payNo") String payNo, @Field("payChannel") String payChannel, @Field("cashId") String cashId, @Field("orderItemStatus") String orderItemStatus, @Field("operateType") String operateType);

    /**
     * 余额支付成功调用
     */
    @FormUrlEncoded
    @POST(ORDER_API + "common/executeMoneyPay")
    Observable<HttpResult<Map<String, Object>>> requestPayByBalance(@Field("payNo") String payNo, @Field("cashId") String cashId, @Field("orderItemStatus") String orderItemStatus, @Field("operateType") String operateType);

    /**
     * The parameter named payNo is sent as the query key cashId, and the long is written as its
     * decimal digits.
     */
    @GET(WX_API_V1 + "cash/getCashDetail")
    Observable<HttpResult<CouponEntity>> getCashDetail(@Query("cashId") long payNo);

    /**
     * Parameterless GET returning RechargeMode.
     */
    @GET(WX_API_V1 + "event/recharge/info")
    Observable<HttpResult<RechargeMode>> requestRechargeInfo();


    /**
     * Parameterless GET returning the rule text as a string map.
     */
    @GET(WX_API_V1 + "referee/getActivityRule")
    Observable<HttpResult<Map<String, String>>> getActivityRule();

    /**
     * Reply typed as Object, so the caller must inspect the decoded shape itself.
     */
    @GET(WX_API_V1 + "park/getParkPhoneByRandom")
    Observable<HttpResult<Object>> queryManagerPhone(@Query("orderNo") String orderNo);


    /**
     * GET keyed by order number returning OffTime.
     */
    @GET(WX_API_V1 + "roadsidelock/getDownLockOffTimeByZero")
    Observable<HttpResult<OffTime>> queryCountdownTime(@Query("orderNo") String orderNo);


    /**
     * GET keyed by order number returning LockEntity.
     */
    @GET(WX_API_V1 + "roadsidelock/openByPayIsDown")
    Observable<HttpResult<LockEntity>> queryLockStatus(@Query("orderNo") String orderNo);


    /**
     * Returns lists of InvitationData keyed by string, selected by phone.
     */
    @GET(WX_API_V1 + "referee/getTriggerCashList")
    Observable<HttpResult<Map<String, ArrayList<InvitationData>>>> getTriggerUserCouponList(@Query("phone") String phone);


    /**
     * Sends the coupon id as a long form field and receives a string-to-Boolean map.
     */
    @FormUrlEncoded
    @POST(WX_API_V1 + "referee/drawCash")
    Observable<HttpResult<Map<String, Boolean>>> drawCash(@Field("cashId") long cashId);


    /**
     * Looks up an unpaid-order summary by phone, plate and park number, decoding the same
     * OrderStatus type as parkOrderSummary.
     */
    @GET(WX_API_V1 + "plateNoPayment/parkOrderSummary/getByPlateNo")
    Observable<HttpResult<OrderStatus>> parkOrderSummaryByPlateNo(@Query("phone") String phone, @Query("plateNo") String plateNo, @Query("parkNo") String parkNo);

    /**
     * The V2 lookup identifies the vehicle by plate number and colour instead of phone and park
     * number.
     */
    @GET(WX_API_V1 + "plateNoPayment/parkOrderSummary/getByPlateNoV2")
    Observable<HttpResult<OrderStatus>> getNonPaymentOrder(@Query("plateNo") String plateNo, @Query("plateNoColour") String plateNoColour);


    /**
     * Posts the order item number and decodes ShareRedPacketDetailEntity.
     */
    @FormUrlEncoded
    @POST(WX_API_V1 + "shareprize/clickShareButton")
    Observable<HttpResult<ShareRedPacketDetailEntity>> clickShareButton(@Field("orderItemNo") String orderItemNo);


    /**
     * This and the following iPark v2 calls use full URLs that bypass the base URL. Each call that
     * takes an int version passes it explicitly as a form field, e.g. version=2.
     */
    @FormUrlEncoded
    @POST("https://api.parking-app.example/api/u/v1/iPark/v2/queryCarStatus")
    Observable<HttpResult<CheckSaveCar>> queryCarStatus(@Field("parkNo") String parkNo, @Field("orderNo") String orderNo, @Field("version") int version);


    /**
     * Checks save-or-fetch state by user id and a string type; unlike the neighbouring iPark calls
     * it sends no version.
     */
    @FormUrlEncoded
    @POST("https://api.parking-app.example/api/u/v1/iPark/v2/checkSaveFetchCar")
    Observable<HttpResult<CheckSaveCar>> requestCheckSaveCar(@Field("mobileAppUserId") String mobileAppUserId, @Field("type") String type);


    /**
     * Saving a car sends plate, park number, entrance number and version.
     */
    @FormUrlEncoded
    @POST("https://api.parking-app.example/api/u/v1/iPark/v2/saveCar")
    Observable<HttpResult<CheckSaveCar>> requestSaveCar(@Field("plateNo") String plateNo, @Field("parkNo") String parkNo, @Field("entNo") String entNo, @Field("version") int version);


    /**
     * Fetching sends orderNo and outNo in addition to the fields that requestSaveCar sends, apart
     * from entNo.
     */
    @FormUrlEncoded
    @POST("https://api.parking-app.example/api/u/v1/iPark/v2/fetchCar")
    Observable<HttpResult<CheckSaveCar>> requestFetchCar(@Field("plateNo") String plateNo, @Field("orderNo") String orderNo, @Field("outNo") String outNo, @Field("parkNo") String parkNo, @Field("version") int version);


    /**
     * Scan-code query for saving; it shares its three fields with queryCarScanCode and differs
     * only in path.
     */
    @FormUrlEncoded
    @POST("https://api.parking-app.example/api/u/v1/iPark/v2/saveCarScanCode")
    Observable<HttpResult<CheckSaveCar>> querySaveCarScanCode(@Field("parkNo") String parkNo, @Field("entNo") String entNo, @Field("version") int version);


    /**
     * Scan-code query for fetching, with the same parkNo, entNo and version fields.
     */
    @FormUrlEncoded
    @POST("https://api.parking-app.example/api/u/v1/iPark/v2/getCarScanCode")
    Observable<HttpResult<CheckSaveCar>> queryCarScanCode(@Field("parkNo") String parkNo, @Field("entNo") String entNo, @Field("version") int version);


    /*
     ***********************************************************************************************
     **************************************+【注意】长租内容api开始***************************************
     ***********************************************************************************************
     */

    @GET("https://api.parking-app.example/api/u/v1/user/app/longRentingExpenses")
    Observable<HttpResult<ChangZuComboEntity>> getLongRentingExpensesInfo(@Query("plateNo") String plateNo, @Query("longRentingId") int isLongEndTime);

    /**
     * Unlike the surrounding long-rent calls, this path is relative, so it resolves against the
     * Retrofit base URL.
     */
    @POST("longRentingOrder")
    Observable<HttpResult<ChangZuRequestPay>> longRentingOrder(@Body RequestBody requestBody);


    /**
     * Pays a long-rent order from balance under the order prefix, sending only payNo.
     */
    @FormUrlEncoded
    @POST(ORDER_API + "longRent/order/balancePay")
    Observable<HttpResult<ChangZuRequestPay>> longRentBalancePay(@Field("payNo") String payNo);

    /**
     * Posts a caller-built body and decodes LongRentOrderRequestPay.
     */
    @POST("https://api.parking-app.example/api/u/v1/longrent/app/payCloseLongRentOrder")
    Observable<HttpResult<LongRentOrderRequestPay>> payCloseLongRentOrder(@Body RequestBody requestBody);

    /**
     * Same body style and reply type as payCloseLongRentOrder, sent to the roadside long-rent
     * path.
     */
    @POST("https://api.parking-app.example/api/u/v1/longrent/app/payRoadSideLongRentOrder")
    Observable<HttpResult<LongRentOrderRequestPay>> getLongRentOrder(@Body RequestBody requestBody);

    /**
     * The int ruleId is sent as the query key id.
     */
    @GET("https://api.parking-app.example/api/u/v1/longrent/app/findInfo")
    Observable<HttpResult<LongRentCombo>> getComboByRuleId(@Query("id") int ruleId);

    /**
     * Paged GET: pageIndex and pageCount are sent as decimal text together with phone and
     * queryTime.
     */
    @GET("https://api.parking-app.example/api/u/v1/longrent/app/longRentOrderRecord")
    Observable<HttpResult<List<ChangZuRecord>>> getReletRecord(@Query("phone") String phone, @Query("queryTime") String time, @Query("pageIndex") int pageIndex, @Query("pageCount") int pageCount);


    /**
     * Paged GET by phone returning a bare list of LongRentEntity.
     */
    @GET("https://api.parking-app.example/api/u/v1/longrent/app/pageLongRentCar")
    Observable<HttpResult<List<LongRentEntity>>> getLongRentingInfo(@Query("phone") String phone, @Query("pageIndex") int pageIndex, @Query("pageCount") int pageCount);

    /*
     ***********************************************************************************************
     **************************************+【注意】车辆停车api开始***************************************
     ***********************************************************************************************
     */
    @GET(USER_API + "preview")
    Observable<HttpResult<OrderTemp>> setParkInItem(@Query("plateNo") String plateNo, @Query("phone") String parkNo, @Query("orderNo") String orderNo);

    /**
     * Joins USER_API with create. The Java parameter money goes out as duration, and cashType is
     * form-encoded as its decimal text.
     */
    @FormUrlEncoded
    @POST(USER_API + "create")
    Observable<HttpResult<Map<String, String>>> submitOrder(@Field("orderNo") String orderNo, @Field("plateNo") String plateNo, @Field("parkingNo") String parkNo, @Field("duration") String money, @Field("cashId") String cashId, @Field("cashType") int cashType);

    /**
     * Cancels using both the order number and the pay number as form fields.
     */
    @FormUrlEncoded
    @POST(USER_API + "cancelOrder")
    Observable<HttpResult<Void>> cancelOrder(@Field("orderNo") String orderNo, @Field("payNo") String payNo);


    /**
     * Parameterless POST returning BannerEntity.
     */
    @POST("getAdvertData")
    Observable<HttpResult<BannerEntity>> getBanner();

    /**
     * Parameterless POST with a Void result; only the HttpResult wrapper reports the outcome.
     */
    @POST("delPayment")
    Observable<HttpResult<Void>> delPayment();

    /**
     * Sends phone, parkName and openFlag as query parameters; a null argument drops that
     * parameter.
     */
    @GET("searchPaperInvoice")
    Observable<HttpResult<InvoicePaperBean>> searchPaperInvoice(@Query("phone") String phone, @Query("parkName") String parkName
            , @Query("openFlag") String openFlag);

    /**
     * 获取推送消息内容
     */
    @GET("https://api.parking-app.example/api/u/v1/msg/system/content/{id}")
    Observable<HttpResult<String>> getJPushMsgHtml(@Path("id") String id);

    /**
     * 刷新图片地址
     */
    @GET("https://api.parking-app.example/api/u/v1/user/app/oss/url/refresh")
    Observable<HttpResult<Map<String, String>>> imgRefresh(@Query("url") String url);

    /**
     * 【第三方停车场】【保存车辆】
     */
    @FormUrlEncoded
    @POST("https://api.parking-app.example/api/u/v1/user/interPark/saveCar")
    Observable<HttpResult<InterParkSaveEntity>> saveCar(@Field("parkNo") String plateNo, @Field("plateNo") String parkNo, @Field("entNo") String entNo);

    /**
     * 【第三方停车场】【保存车辆扫码结果】
     */
    @FormUrlEncoded
    @POST("https://api.parking-app.example/api/u/v1/user/interPark/saveCarScanCode")
    Observable<HttpResult<InterParkScanCodeEntity>> saveCarScanCode(@Field("parkNo") String plateNo, @Field("entNo") String parkNo);

    /**
     * 【第三方停车场】【获取车辆】
     */
    @FormUrlEncoded
    @POST("https://api.parking-app.example/api/u/v1/user/interPark/getCar")
    Observable<HttpResult<InterParkSaveEntity>> getCar(@Field("parkNo") String plateNo, @Field("plateNo") String parkNo, @Field("entNo") String entNo,@Field("orderNo") String orderNo);

    /**
     * 【第三方停车场】【获取车辆扫码结果】
     */
    @FormUrlEncoded
    @POST("https://api.parking-app.example/api/u/v1/user/interPark/getCarScanCode")
    Observable<HttpResult<InterParkScanCodeEntity>> getCarScanCode(@Field("parkNo") String plateNo, @Field("entNo") String parkNo);

    /**
     * 【第三方停车场】【获取车辆操作状态】
     */
    @GET("https://api.parking-app.example/api/u/v1/user/interPark/saveCarOperState")
    Observable<HttpResult<SearchCarOperState>> saveCarOperState(@Query("parkNo") String plateNo, @Query("entNo") String parkNo);

    /**
     * 【第三方停车场】【获取车辆操作状态】
     */
    @GET("https://api.parking-app.example/api/u/v1/user/interPark/getCarOperState")
    Observable<HttpResult<SearchCarOperState>> getCarOperState(@Query("orderNo") String orderNo, @Query("parkNo") String parkNo,@Query("entNo") String entNo);
}
