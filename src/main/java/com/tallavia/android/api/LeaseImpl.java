/*
 * Exposes the lease endpoints of LeaseAPI through a lazily created singleton, one public method
 * per endpoint. Each method calls the proxy and maps the HttpResult envelope to its payload with
 * HttpResultFunc. It then passes that Observable, with a MySubscriber around the caller's
 * listener, to APIManager.toSubscribe, so results reach the caller only through the listener.
 * Arguments go through unchanged: unlike ChargeImpl there is no "-1" translation, so passing null
 * is the only way to leave a field out.
 */
package com.tallavia.android.api;

import com.tallavia.android.entity.AppointParkSearchResult;
import com.tallavia.android.entity.OpenServiceParameter;
import com.widget.lib.http.HttpResultFunc;
import com.widget.lib.http.MySubscriber;
import com.widget.lib.listener.OnLoadDataListener;

import java.util.Map;

import rx.Observable;

public class LeaseImpl {
    /**
     * Built once in the private constructor; every method below shares this proxy.
     */
    private LeaseAPI mApi;

    private LeaseImpl() {
        mApi = APIManager.get().createApi(LeaseAPI.class);
    }

    /**
     * Being volatile pairs with the double-checked null test in get(), so a thread that skips the
     * lock never sees a partly built instance.
     */
    private static volatile LeaseImpl instance;

    public static LeaseImpl get() {
        if (null == instance) {
            synchronized (LeaseImpl.class) {
                if (null == instance) {
                    instance = new LeaseImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Paging values are passed as strings exactly as given and no defaults are applied here, so a
     * null count or pageNow is simply omitted from the form.
     */
    public void getParkList(String keywords, String count, String pageNow, OnLoadDataListener<AppointParkSearchResult> listener) {
        Observable<AppointParkSearchResult> o = mApi.parkList(keywords, count, pageNow).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    /**
     * searchStatus, leaseCloseService and openService deliver a Map<String, String> payload, so
     * callers look up values by key rather than through an entity type.
     */
    public void searchStatus(OnLoadDataListener<Map<String, String>> listener) {
        Observable<Map<String, String>> o = mApi.searchStatus().map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void leaseCloseService(String token, OnLoadDataListener<Map<String, String>> listener) {
        Observable<Map<String, String>> o = mApi.leaseCloseService(token).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void getData(String token, String parkId, OnLoadDataListener<Map<String, Object>> listener) {
        Observable<Map<String, Object>> o = mApi.getData(token, parkId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    /**
     * Unpacks OpenServiceParameter field by field, in the order leaseOpenService declares them, so
     * parameter must be non-null. All six values are strings, so swapping two getters would
     * compile and silently send values under the wrong form names.
     */
    public void openService(OpenServiceParameter parameter, OnLoadDataListener<Map<String, String>> listener) {
        Observable<Map<String, String>> o = mApi.leaseOpenService(
                parameter.getOwnerName(),
                parameter.getParkingInfo(),
                parameter.getRefundMoney(),
                parameter.getParkId(),
                parameter.getAccount(),
                parameter.getAccountType()).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void operChildAccnts(String token, String childPhoneN, String childPhoneO, OnLoadDataListener<Map<String, Object>> listener) {
        Observable<Map<String, Object>> o = mApi.operChildAccnts(token, childPhoneN, childPhoneO).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    /**
     * begin, end, recycle and timeId are forwarded as given, so any formatting of the times must
     * already be done by the caller.
     */
    public void setLeaseTime(String token, String begin, String end, String recycle, String timeId, OnLoadDataListener<Map<String, Object>> listener) {
        Observable<Map<String, Object>> o = mApi.setLeaseTime(token, begin, end, recycle, timeId).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void leaseManage(OnLoadDataListener<Map<String, Object>> listener) {
        Observable<Map<String, Object>> o = mApi.leaseManage().map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void leaseEarning(String count, String pageNow, OnLoadDataListener<Map<String, Object>> listener) {
        Observable<Map<String, Object>> o = mApi.leaseEarning(count, pageNow).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    public void parkingPlace(OnLoadDataListener<Map<String, Object>> listener) {
        Observable<Map<String, Object>> o = mApi.parkingPlace().map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }

    /**
     * The payload type is Void, so no data object is carried to the listener.
     */
    public void longRentTrigger(String orderNo, OnLoadDataListener<Void> listener) {
        Observable<Void> o = mApi.longRentTrigger(orderNo).map(new HttpResultFunc<>());
        APIManager.get().toSubscribe(o, new MySubscriber<>(listener));
    }
}
