/*
 * Wraps the ChargeAPI proxy in a lazily created singleton that turns each charging request into a
 * listener callback. Every public method follows the same path: it calls the matching ChargeAPI
 * method and maps the HttpResult envelope down to its payload type with HttpResultFunc. It then
 * hands that Observable, with a MySubscriber wrapping the caller's listener, to
 * APIManager.toSubscribe. Two list queries first translate the value "-1" into null so that filter
 * is omitted from the request.
 */
package com.tallavia.android.api;

import com.tallavia.android.entity.ChargeOrderDetail;
import com.tallavia.android.entity.ChargePileDetail;
import com.tallavia.android.entity.ChargePileList;
import com.tallavia.android.entity.ChargeRecordResult;
import com.tallavia.android.entity.ChargeStationList;
import com.tallavia.android.entity.HttpChargeStation;
import com.tallavia.android.entity.StartChargeResult;
import com.widget.lib.http.HttpResultFunc;
import com.widget.lib.http.MySubscriber;
import com.widget.lib.listener.OnLoadDataListener;

import rx.Observable;

public class ChargeImpl {
    /**
     * Created once in the constructor and reused for every call, so all requests share the one
     * proxy that APIManager produced.
     */
    private ChargeAPI mApi;

    private ChargeImpl() {
        mApi = APIManager.get().createApi(ChargeAPI.class);
    }

    /**
     * Being volatile guarantees that a thread reading a non-null value here in get() sees a fully
     * constructed object. The unsynchronized first null check depends on that.
     */
    private static volatile ChargeImpl instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from building two instances.
     */
    public static ChargeImpl get() {
        if (null == instance) {
            synchronized (ChargeImpl.class) {
                if (null == instance) {
                    instance = new ChargeImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Both filter arguments must be non-null because equals is called on them. A value of "-1"
     * becomes null so Retrofit drops that field. For example, elecType "-1" with elecServerState
     * "1" sends elecServerState=1 and the four coordinates but no elecType.
     */
    public void getChargeStationList(String longitude, String latitude, String userLng, String userLat, String elecType, String elecServerState, OnLoadDataListener<ChargeStationList> listener) {
        if (elecServerState.equals("-1")) elecServerState = null;
        if (elecType.equals("-1")) elecType = null;
        Observable<ChargeStationList> o = mApi.getChargeStationList(longitude, latitude, userLng, userLat, elecType, elecServerState).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void parkElecInfo(String longitude, String latitude, String parkId, OnLoadDataListener<HttpChargeStation> listener) {
        Observable<HttpChargeStation> o = mApi.parkElecInfo(longitude, latitude, parkId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    /**
     * Applies the same "-1" to null rule as getChargeStationList, to the gun type and status,
     * before calling parkGunList. Neither argument may be null.
     */
    public void getChargeStationItemList(String parkId, String elecGunType, String elecGunStatus, OnLoadDataListener<ChargePileList> listener) {
        if (elecGunType.equals("-1")) elecGunType = null;
        if (elecGunStatus.equals("-1")) elecGunStatus = null;
        Observable<ChargePileList> o = mApi.parkGunList(parkId, elecGunType, elecGunStatus).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void getChargePileDetail(String gunNo, OnLoadDataListener<ChargePileDetail> listener) {
        Observable<ChargePileDetail> o = mApi.parkGunInfo(gunNo).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void saveGunOrder(String plateNo, String parkGunNo, OnLoadDataListener<StartChargeResult> listener) {
        Observable<StartChargeResult> o = mApi.saveGunOrder(plateNo, parkGunNo).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void stopChange(String orderGunNo, OnLoadDataListener<Void> listener) {
        Observable<Void> o = mApi.stopChange(orderGunNo).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void changeInfo(String orderGunNo, OnLoadDataListener<ChargeOrderDetail> listener) {
        Observable<ChargeOrderDetail> o = mApi.changeInfo(orderGunNo).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void gunElecOrderInfo(String orderGunNo, OnLoadDataListener<ChargeOrderDetail> listener) {
        Observable<ChargeOrderDetail> o = mApi.gunElecOrderInfo(orderGunNo).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void gunElecOrderList(OnLoadDataListener<ChargeRecordResult> listener) {
        Observable<ChargeRecordResult> o = mApi.gunElecOrderList().map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }
}
