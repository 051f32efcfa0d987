/*
 * Wraps ReserveAPI in a lazily created singleton so callers can start reservation requests and
 * receive results through OnLoadDataListener. Every method repeats one path: it calls the matching
 * ReserveAPI method with the arguments unchanged and maps the HttpResult envelope to its payload
 * with HttpResultFunc. It then gives that Observable, with a MySubscriber around the listener, to
 * APIManager.toSubscribe. The class holds no state besides the proxy, so each call stands on its
 * own and nothing here enforces an order between them.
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
import com.widget.lib.http.HttpResultFunc;
import com.widget.lib.http.MySubscriber;
import com.widget.lib.listener.OnLoadDataListener;

import rx.Observable;

public class ReserveImpl {
    /**
     * Set once in the private constructor and shared by all methods. The proxy it holds serves
     * both the relative paths and the absolute U_API paths.
     */
    private ReserveAPI mApi;

    private ReserveImpl() {
        mApi = APIManager.get().createApi(ReserveAPI.class);
    }

    /**
     * Being volatile lets get() read the field without locking once it is set, and guarantees a
     * thread never sees a half-constructed instance.
     */
    private static volatile ReserveImpl instance;

    /**
     * The inner null check under the class lock prevents two threads that both passed the outer
     * check from each creating an instance.
     */
    public static ReserveImpl get() {
        if (null == instance) {
            synchronized (ReserveImpl.class) {
                if (null == instance) {
                    instance = new ReserveImpl();
                }
            }
        }
        return instance;
    }

    public void getReserParkList(String centerLng, String centerLat, String userLng, String userLat, String parkingTime, OnLoadDataListener<ReserveParkList> listener) {
        Observable<ReserveParkList> o = mApi.getReserParkList(centerLng, centerLat, userLng, userLat, parkingTime).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    /**
     * placeType and reserEndTime stay int and long all the way to the query string, so placeType 2
     * is sent as placeType=2. getQueryOccupyFee and createOccupyOrder take the same values as
     * strings, which the caller must format to match.
     */
    public void getReserParkDetail(String parkId, String userLng, String userLat, int placeType, long reserEndTime, OnLoadDataListener<ReserveParkDetail> listener) {
        Observable<ReserveParkDetail> o = mApi.getReserParkDetail(parkId, userLng, userLat, placeType, reserEndTime).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void getQueryOccupyFee(String parkId, String phone, String placeType, String reserEndTime, OnLoadDataListener<ReservePreviewDetail> listener) {
        Observable<ReservePreviewDetail> o = mApi.getQueryOccupyFee(parkId, phone, placeType, reserEndTime).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void createOccupyOrder(String parkId, String parkItemId, String plateNo, String reserEndTime, String postage, String placeType, OnLoadDataListener<ReserConfirm> listener) {
        Observable<ReserConfirm> o = mApi.createOccupyOrder(
                parkId,
                parkItemId,
                plateNo,
                reserEndTime,
                postage,
                placeType).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    /**
     * currentIndex is passed through as text and not remembered here, so any stepping from one
     * call to the next is up to the caller.
     */
    public void getOtherParkItem(String parkId, String placeType, String currentIndex, String reserEndTime, OnLoadDataListener<ReserveParkItem> listener) {
        Observable<ReserveParkItem> o = mApi.getOtherParkItem(
                parkId,
                placeType,
                currentIndex,
                reserEndTime).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void reserOrderDetail(String orderNo, OnLoadDataListener<ApponintOrderStatus> listener) {
        Observable<ApponintOrderStatus> o = mApi.reserOrderDetail(orderNo).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void reserBalance(String recordId, OnLoadDataListener<ReserBalance> listener) {
        Observable<ReserBalance> o = mApi.reserBalance(recordId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    /**
     * 取消预约
     */
    public void cancelReser(String orderNo, OnLoadDataListener<Void> listener) {
        // Goes to the absolute U_API order path rather than the base URL, unlike stopReser below,
        // which also takes a recordId instead of an orderNo.
        Observable<Void> o = mApi.cancelReser(orderNo).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void stopReser(String recordId, OnLoadDataListener<Void> listener) {
        Observable<Void> o = mApi.stopReser(recordId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    /**
     * If couponId is null, Retrofit leaves it out of the form and the request carries only
     * recordId and orderNo.
     */
    public void reserAfterNotPay(String recordId, String orderNo, String couponId, OnLoadDataListener<ReserUnPayEntity> listener) {
        Observable<ReserUnPayEntity> o = mApi.reserAfterNotPay(recordId, orderNo, couponId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void reserAfterHadPay(String recordId, OnLoadDataListener<ReserPayRecord> listener) {
        Observable<ReserPayRecord> o = mApi.reserAfterHadPay(recordId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void getParkPlace(String parkId, OnLoadDataListener<ReserParkPlace> listener) {
        Observable<ReserParkPlace> o = mApi.getParkPlace(parkId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    /**
     * channel and postage keep their primitive types through to the form body, so they cannot be
     * null and are always sent.
     */
    public void occupyPay(String orderNo, int channel, long postage, String cashId, OnLoadDataListener<ReserChannelOrder> listener) {
        Observable<ReserChannelOrder> o = mApi.occupyPay(orderNo, channel, postage, cashId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    /**
     * The payload type is Void, so the listener gets no data object back for this lock command.
     */
    public void controlMeisooLock(String parkItemId, int type, OnLoadDataListener<Void> listener) {
        Observable<Void> o = mApi.controlMeisooLock(parkItemId, type).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void getOccupyParkingDetail(String orderNo, OnLoadDataListener<ReserParkingDetail> listener) {
        Observable<ReserParkingDetail> o = mApi.getOccupyParkingDetail(orderNo).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }
}
