/*
 * Declares the reservation endpoints as a Retrofit interface used by ReserveImpl. It covers
 * searching and previewing reservable parks; creating, cancelling and paying occupy orders; and
 * reading order, balance and payment states. Most methods are form-encoded POSTs, while park
 * detail, fee preview and park place use GET with query parameters. Three methods prefix their
 * paths with U_API so they reach an absolute URL instead of the base URL; the remaining paths stay
 * relative.
 */
package com.tallavia.android.api;

import com.tallavia.android.entity.ApponintOrderStatus;
import com.tallavia.android.entity.ReserChannelOrder;
import com.tallavia.android.entity.reserve.ReserBalance;
import com.tallavia.android.entity.reserve.ReserConfirm;
import com.tallavia.android.entity.reserve.ReserParkPlace;
import com.tallavia.android.entity.reserve.ReserParkingDetail;
import com.tallavia.android.entity.reserve.ReserPayRecord;
import com.tallavia.android.entity.reserve.ReserUnPayEntity;
import com.tallavia.android.entity.reserve.ReserveParkDetail;
import com.tallavia.android.entity.reserve.ReserveParkItem;
import com.tallavia.android.entity.reserve.ReserveParkList;
import com.tallavia.android.entity.reserve.ReservePreviewDetail;
import com.widget.lib.http.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ReserveAPI {

    String U_API = "https://api.parking.example/api/u/v1/";

    /**
     * Built the same way as U_API: a full prefix ending in a slash, to which an annotation path
     * can be appended.
     */
    String ORDER_API = "https://api.parking.example/api/order/v1/";

    /**
     * 查询（获取附近的预约停车列表）
     */
    @FormUrlEncoded
    @POST("reserParkList")
    Observable<HttpResult<ReserveParkList>> getReserParkList(
            @Field("centerLng") String centerLng,
            @Field("centerLat") String centerLat,
            @Field("userLng") String userLng,
            @Field("userLat") String userLat,
            @Field("parkingTime") String parkingTime
    );

    //获取预约停车详情
    @GET("occupyParkDetail")
    Observable<HttpResult<ReserveParkDetail>> getReserParkDetail(
            @Query("parkId") String parkId,
            @Query("userLng") String userLng,
            @Query("userLat") String userLat,
            @Query("placeType") int placeType,
            @Query("reserEndTime") long reserEndTime
    );

    //预览订单
    @GET("queryOccupyFee")
    Observable<HttpResult<ReservePreviewDetail>> getQueryOccupyFee(
            @Query("parkId") String parkId,
            @Query("phone") String phone,
            @Query("placeType") String placeType,
            @Query("reserEndTime") String reserEndTime
    );

    //创建预约订单
    @FormUrlEncoded
    @POST(U_API + "occupyOrder/createOccupyOrder")
    Observable<HttpResult<ReserConfirm>> createOccupyOrder(
            @Field("parkId") String parkId,
            @Field("parkItemId") String parkItemId,
            @Field("plateNo") String plateNo,
            @Field("reserEndTime") String reserEndTime,
            @Field("postage") String postage,
            @Field("placeType") String placeType
    );

    //获取其他停车位
    @FormUrlEncoded
    @POST("otherParkingPlace")
    Observable<HttpResult<ReserveParkItem>> getOtherParkItem(
            @Field("parkId") String parkId,
            @Field("placeType") String placeType,
            @Field("currentIndex") String currentIndex,
            @Field("reserEndTime") String reserEndTime);

    /**
     * Keyed by orderNo, whereas reserBalance, stopReser and reserAfterHadPay are keyed by
     * recordId. The form field name tells which identifier the server expects for each call.
     */
    @FormUrlEncoded
    @POST("occupyPakingInfo")
    Observable<HttpResult<ApponintOrderStatus>> reserOrderDetail(
            @Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST("reserBalance")
    Observable<HttpResult<ReserBalance>> reserBalance(
            @Field("recordId") String recordId);

    //取消预约
    @FormUrlEncoded
    @POST(U_API + "occupyOrder/orderCancel")
    Observable<HttpResult<Void>> cancelReser(@Field("orderNo") String orderNo);

    //停止预约
    @FormUrlEncoded
    @POST("stopReser")
    Observable<HttpResult<Void>> stopReser(
            @Field("recordId") String recordId);

    //预约后-未支付
    @FormUrlEncoded
    @POST("reserAfterNotPay")
    Observable<HttpResult<ReserUnPayEntity>> reserAfterNotPay(
            @Field("recordId") String recordId,
            @Field("orderNo") String orderNo,
            @Field("couponId") String couponId
    );

    //预约后-已支付
    @FormUrlEncoded
    @POST("reserAfterHadPay")
    Observable<HttpResult<ReserPayRecord>> reserAfterHadPay(
            @Field("recordId") String recordId
    );

    //查询停车场中位置详情
    @GET("getParkPlace")
    Observable<HttpResult<ReserParkPlace>> getParkPlace(
            @Query("parkId") String parkId
    );

    /**
     * channel and postage are primitives, so Retrofit writes them as decimal text; for example,
     * channel 2 and postage 1500 go out as channel=2&postage=1500. postage is a long here but a
     * String in createOccupyOrder, so callers convert between the two forms themselves.
     */
    @FormUrlEncoded
    @POST(U_API + "occupyOrder/occupyPay")
    Observable<HttpResult<ReserChannelOrder>> occupyPay(
            @Field("orderNo") String orderNo,
            @Field("channel") int channel,
            @Field("postage") long postage,
            @Field("cashId") String cashId
    );

    /**
     * type is sent as a plain integer, and this interface attaches no meaning to its values. The
     * Void payload returns no data.
     */
    @FormUrlEncoded
    @POST("controlMeisooLock")
    Observable<HttpResult<Void>> controlMeisooLock(
            @Field("parkItemId") String parkItemId,
            @Field("type") int type
    );

    /**
     * 订单-预约停车详情
     *
     * @param orderNo 预约订单单号
     */
    @FormUrlEncoded
    @POST("occupyParkingDetail")
    Observable<HttpResult<ReserParkingDetail>> getOccupyParkingDetail(@Field("orderNo") String orderNo);
}
