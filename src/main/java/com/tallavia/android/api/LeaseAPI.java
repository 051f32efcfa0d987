package com.tallavia.android.api;

import com.tallavia.android.entity.AppointParkSearchResult;
import com.widget.lib.http.HttpResult;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

//租赁相关Api
public interface LeaseAPI {
    //预约停车-预约停车场列表
    @FormUrlEncoded
    @POST("parkList")
    Observable<HttpResult<AppointParkSearchResult>> parkList(
            @Field("keywords") String keywords,
            @Field("count") String count,
            @Field("pageNow") String pageNow);

    //运营状态查询
    @POST("searchStatus")
    Observable<HttpResult<Map<String, String>>> searchStatus();

    //关闭租赁服务
    @FormUrlEncoded
    @POST("leaseCloseService")
    Observable<HttpResult<Map<String, String>>> leaseCloseService(
            @Field("token") String token);

    //获取背景信息
    @FormUrlEncoded
    @POST("getBgData")
    Observable<HttpResult<Map<String, Object>>> getData(
            @Field("token") String token,
            @Field("parkId") String parkId);

    //开启租赁服务
    @FormUrlEncoded
    @POST("leaseOpenService")
    Observable<HttpResult<Map<String, String>>> leaseOpenService(
            @Field("ownerName") String ownerName,
            @Field("parkingInfo") String parkingInfo,
            @Field("refundMoney") String refundMoney,
            @Field("parkId") String parkId,
            @Field("account") String account,
            @Field("accountType") String accountType);

    //设置车位管理员和租赁车位
    @FormUrlEncoded
    @POST("operChildAccnts")
    Observable<HttpResult<Map<String, Object>>> operChildAccnts(
            @Field("token") String token,
            @Field("childPhoneN") String childPhoneN,
            @Field("childPhoneO") String childPhoneO);

    //设置各车位租赁时间段
    @FormUrlEncoded
    @POST("setLeaseTime")
    Observable<HttpResult<Map<String, Object>>> setLeaseTime(
            @Field("token") String token,
            @Field("begin") String begin,
            @Field("end") String end,
            @Field("recycle") String recycle,
            @Field("timeId") String timeId);

    //车位管理，展示用户出租的车位以及车位的详细信息
    @POST("leaseManage")
    Observable<HttpResult<Map<String, Object>>> leaseManage();

    //租赁车位收益查询
    @FormUrlEncoded
    @POST("leaseEarning")
    Observable<HttpResult<Map<String, Object>>> leaseEarning(
            @Field("count") String count,
            @Field("pageNow") String pageNow);

    //租赁车位查询
    @POST("parkingPlace")
    Observable<HttpResult<Map<String, Object>>> parkingPlace();

    //触发长租
    @FormUrlEncoded
    @POST("longRentTrigger")
    Observable<HttpResult<Void>> longRentTrigger(
            @Field("orderNo") String orderNo);
}
