/*
 * Declares the charging endpoints as a Retrofit interface whose proxy ChargeImpl obtains once and
 * calls. Each method maps a server path to a form-encoded POST and returns an Observable of the
 * server's HttpResult envelope, so nothing is sent until that Observable is subscribed. The record
 * list is the exception: it posts with no body fields. Station, pile and gun lookups lead to
 * ordering (saveGunOrder) and stopping (stopChange), and the order queries are keyed by the
 * orderGunNo string.
 */
package com.tallavia.android.api;

import com.tallavia.android.entity.ChargeOrderDetail;
import com.tallavia.android.entity.ChargePileDetail;
import com.tallavia.android.entity.ChargePileList;
import com.tallavia.android.entity.ChargeRecordResult;
import com.tallavia.android.entity.ChargeStationList;
import com.tallavia.android.entity.HttpChargeStation;
import com.tallavia.android.entity.StartChargeResult;
import com.widget.lib.http.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ChargeAPI {
    //查询所有桩类型、可用状态附近的停车场充电列表
    @FormUrlEncoded
    @POST("chargeList")
    Observable<HttpResult<ChargeStationList>> getChargeStationList(
            @Field("longitude") String longitude,
            @Field("latitude") String latitude,
            @Field("userLng") String userLng,
            @Field("userLat") String userLat,
            @Field("elecType") String elecType,
            @Field("elecServerState") String elecServerState);

    //停车场的电桩信息
    @FormUrlEncoded
    @POST("parkElecInfo")
    Observable<HttpResult<HttpChargeStation>> parkElecInfo(
            @Field("longitude") String longitude,
            @Field("latitude") String latitude,
            @Field("parkId") String parkId);

    //查询停车场某种电桩类型、可用状态列表
    @FormUrlEncoded
    @POST("parkGunList")
    Observable<HttpResult<ChargePileList>> parkGunList(
            @Field("parkId") String parkId,
            @Field("elecGunType") String elecGunType,
            @Field("elecGunStatus") String elecGunStatus);

    //电桩枪详细信息
    @FormUrlEncoded
    @POST("parkGunInfo")
    Observable<HttpResult<ChargePileDetail>> parkGunInfo(
            @Field("gunNo") String gunNo);

    //保存电桩下单
    @FormUrlEncoded
    @POST("saveGunOrder")
    Observable<HttpResult<StartChargeResult>> saveGunOrder(
            @Field("plateNo") String plateNo,
            @Field("parkGunNo") String parkGunNo);

    //停止充电
    @FormUrlEncoded
    @POST("stopChange")
    Observable<HttpResult<Void>> stopChange(
            @Field("orderGunNo") String orderGunNo);

    //充电订单信息
    @FormUrlEncoded
    @POST("changeInfo")
    Observable<HttpResult<ChargeOrderDetail>> changeInfo(
            @Field("orderGunNo") String orderGunNo);

    //充电详情（充电记录）
    @FormUrlEncoded
    @POST("gunElecOrderInfo")
    Observable<HttpResult<ChargeOrderDetail>> gunElecOrderInfo(
            @Field("orderGunNo") String orderGunNo);

    //充电列表（充电记录）
    @POST("gunElecOrderList")
    Observable<HttpResult<ChargeRecordResult>> gunElecOrderList();
}
