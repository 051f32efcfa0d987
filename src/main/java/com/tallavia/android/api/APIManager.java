/*
 * Wraps the app's network calls behind one lazily created singleton. The private constructor
 * builds an OkHttp client with 12-second timeouts, four interceptors and optional TLS settings,
 * gives it to Retrofit with Gson and RxJava adapters, and creates one UserAPI proxy. Most public
 * methods call that proxy and map the response through HttpResultFunc, or NotCodeHttpResultFunc in
 * addPlate, sometimes picking one key out of a returned map. They then pass the Observable to
 * toSubscribe, which runs the request on the IO scheduler and delivers results to a MySubscriber
 * wrapping the caller's OnLoadDataListener on the Android main thread. getBody builds JSON bodies,
 * modify and userFeedback build multipart bodies by hand, and parkItem chains one of two calls and
 * reshapes its result.
 */
package com.tallavia.android.api;

import com.tallavia.android.AppContext;
import com.tallavia.android.entity.AppUpdateEntity;
import com.tallavia.android.entity.BalanceDetails;
import com.tallavia.android.entity.BannerEntity;
import com.tallavia.android.entity.BindMode;
import com.tallavia.android.entity.ChangZuComboEntity;
import com.tallavia.android.entity.ChangZuRecord;
import com.tallavia.android.entity.ChangZuRequestPay;
import com.tallavia.android.entity.ChargePileDetail;
import com.tallavia.android.entity.ChargeStatusEntity;
import com.tallavia.android.entity.ChooseInvoiceListEntity;
import com.tallavia.android.entity.Config;
import com.tallavia.android.entity.Dictionary;
import com.tallavia.android.entity.FeedbackList;
import com.tallavia.android.entity.FeedbackQuestionType;
import com.tallavia.android.entity.HomeDetailEntity;
import com.tallavia.android.entity.HomeIndicator;
import com.tallavia.android.entity.HomeOrderItem;
import com.tallavia.android.entity.HttpParkRecordEntity;
import com.tallavia.android.entity.HttpParkingDetail;
import com.tallavia.android.entity.InterParkSaveEntity;
import com.tallavia.android.entity.InterParkScanCodeEntity;
import com.tallavia.android.entity.InvoiceHistoryEntity;
import com.tallavia.android.entity.InvoicePaperBean;
import com.tallavia.android.entity.LongRentCombo;
import com.tallavia.android.entity.LongRentEntity;
import com.tallavia.android.entity.LongRentOrderRequest;
import com.tallavia.android.entity.LongRentOrderRequestPay;
import com.tallavia.android.entity.MainVehicleMap;
import com.tallavia.android.entity.OrderDetail;
import com.tallavia.android.entity.OrderParking;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.entity.OrderTemp;
import com.tallavia.android.entity.ParkListEntity;
import com.tallavia.android.entity.ParkingInfo;
import com.tallavia.android.entity.PayOrderDetail;
import com.tallavia.android.entity.Plate;
import com.tallavia.android.entity.PointsDetails;
import com.tallavia.android.entity.SearchCarOperState;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.entity.message.PushSwitchEntity;
import com.tallavia.android.interceptor.DynamicTimeoutInterceptor;
import com.tallavia.android.interceptor.HeaderInterceptor2;
import com.tallavia.android.interceptor.InvalidLoginInterceptor;
import com.tallavia.android.model.City;
import com.tallavia.android.model.PayResultModel;
import com.tallavia.android.requestjson.InvoicingRequest;
import com.tallavia.android.requestjson.LongRentingOrderRequest;
import com.tallavia.android.requestjson.MiniProgramCloseLongRentingOrderRequest;
import com.tallavia.android.requestjson.PayRequest;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.ChannelUtil;
import com.tallavia.android.util.SSLContextUtil;
import com.widget.lib.http.HttpResultFunc;
import com.widget.lib.http.MySubscriber;
import com.widget.lib.http.NotCodeHttpResultFunc;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.GsonUtils;
import com.widget.lib.utils.Res;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class APIManager {

    /**
     * Scheme and host on their own; BASE_URL repeats them and adds the path prefix.
     */
    public static final String HOST_URL = "https://api.parking-service.example";
    /**
     * Retrofit resolves every UserAPI relative path against this. Retrofit rejects a base URL
     * whose path does not end in '/', so the trailing slash must stay.
     */
    public static final String BASE_URL = "https://api.parking-service.example/api/u/v1/user/app/";
    /**
     * In seconds, applied separately to the connect, read and write phases, so it is a limit per
     * phase rather than a deadline for the whole request.
     */
    private static final int DEFAULT_TIMEOUT = 12;
    public static final int OTHER_TIMEOUT = 5;

    /**
     * Kept after construction so createApi can build further interfaces over the same client,
     * converters and base URL.
     */
    private Retrofit retrofit;
    /**
     * The one UserAPI proxy that every wrapper below calls. It is created once in the constructor
     * and never reassigned.
     */
    private UserAPI movieService;

    /**
     * 私有构造方法
     */
    private APIManager() {
        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Runs once, during SingletonHolder's class initialisation. An exception thrown here fails
        // that initialisation, and every later get() call then fails too.
        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // Responses pass back through these interceptors in reverse order. InvalidLoginInterceptor
        // therefore sees each response only after DynamicTimeoutInterceptor and the
        // server-override lambda below have returned it.
        httpClientBuilder.addInterceptor(new HeaderInterceptor2());
        httpClientBuilder.addInterceptor(new InvalidLoginInterceptor());
        httpClientBuilder.addInterceptor(new DynamicTimeoutInterceptor());
        // System property app.server (scheme://host:port), read at each request after the
        // interceptors above (so they see the request as without it): every request goes there,
        // path and query kept. Unset, requests go to the hosts the API names.
        httpClientBuilder.addInterceptor(chain -> {
            // The property is read per request, not once at construction, so setting or clearing
            // it affects the next call without rebuilding the client.
            String server = System.getProperty("app.server");
            if (server == null || server.isEmpty()) {
                return chain.proceed(chain.request());
            }
            // HttpUrl.get throws IllegalArgumentException for a value that is not a complete http
            // or https URL, and the call fails with it. With a value of scheme http and port 8080,
            // a request keeps its /api/u/v1/user/app/... path and query but goes out over http to
            // that port.
            HttpUrl target = HttpUrl.get(server);
            return chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build())
                    .build());
        });

        // Custom TLS is applied only when both the helper's SSLContext and the platform trust
        // manager are non-null. If either is null, the builder keeps OkHttp's default TLS setup.
        SSLContext sslContext = SSLContextUtil.getDefaultSLLContext();
        X509TrustManager trustManager = getDefaultTrustManager();
        if (sslContext != null && trustManager != null) {
            // OkHttp takes the trust manager together with the socket factory so it can work with
            // the certificate chains that factory's connections present.
            httpClientBuilder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        }
        // RxJavaCallAdapterFactory.create() makes UserAPI methods return cold Observables whose
        // HTTP call runs on the thread that subscribes. Gson converts each response body into the
        // type the interface declares.
        retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        movieService = retrofit.create(UserAPI.class);
    }

    //获取系统默认的证书校验器，失败时返回null
    private static X509TrustManager getDefaultTrustManager() {
        try {
            // Passing a null KeyStore to init makes the factory load the platform's default
            // trusted certificates.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // Returns the first X509TrustManager the factory offers. It returns null if none is
            // found, or if the factory cannot be created or initialised; the constructor treats
            // null as "keep defaults".
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            return null;
        }
        return null;
    }

    //构建RequestBody
    public RequestBody getBody(Object object) {
        // Serialisation follows GsonUtils' settings. Used for authentication's map and for the
        // request objects in requestPay, requestInvoicingApplication, getLongRentOrder,
        // longRentingOrder and payCloseLongRentOrder.
        String strEntity = GsonUtils.toJson(object);
        // The explicit utf-8 charset makes OkHttp encode the JSON string as UTF-8 and send that
        // Content-Type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
    }

    /**
     * Holder idiom: the JVM initialises this nested class on the first get() call. Class
     * initialisation guarantees INSTANCE is built once, even with concurrent callers, and later
     * calls take no lock.
     */
    private static class SingletonHolder {
        private static final APIManager INSTANCE = new APIManager();
    }

    //获取单例
    public static APIManager get() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Each call creates a new proxy for clz that shares this manager's client, interceptors,
     * converters and base URL. The caller must schedule and subscribe to its Observables itself.
     */
    public <T> T createApi(Class<T> clz) {
        return retrofit.create(clz);
    }

    /**
     * The call adapter runs the HTTP call on the subscribing thread, so subscribeOn(io) keeps it
     * off the caller's thread. observeOn(mainThread) then delivers onNext, onError and onCompleted
     * on the Android main thread. The Subscription returned by subscribe is discarded here, so any
     * cancelling has to come from the Subscriber itself.
     */
    public <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    public void getCode(String phone, OnLoadDataListener<Void> listener) {
        Observable observable = movieService.getCode(phone)
                .map(new HttpResultFunc<Void>());
        // APIManager.get() and this are the same singleton instance, so calling toSubscribe either
        // way behaves identically.
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * All five parameters are Strings passed positionally to UserAPI.captchaLogin, so the compiler
     * cannot catch two swapped arguments.
     */
    public void captchaLogin(String phone, String code, String channel, String deviceCode, String wxCode, OnLoadDataListener<UserInfo> listener) {
        Observable observable = movieService.captchaLogin(phone, code, channel, deviceCode, wxCode)
                .map(new HttpResultFunc<UserInfo>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * Unlike captchaLogin, this sends its fields as one JSON object built from a map. loginToken
     * comes from the caller, loginChannel from ChannelUtil's reading of app meta-data, and
     * deviceCode from Res.getIMEI().
     */
    public void authentication(String loginToken, OnLoadDataListener<UserInfo> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginToken", loginToken);
        // Read on every call. Gson writes the map as a JSON object, so the HashMap's iteration
        // order does not matter.
        map.put("loginChannel", ChannelUtil.getIntAppMetaData(AppContext.getApplication(), "UMENG_CHANNEL"));
        map.put("deviceCode", Res.getIMEI());
        Observable observable = movieService.authentication(getBody(map))
                .map(new HttpResultFunc<UserInfo>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void requestHotCity(OnLoadDataListener<List<City>> listener) {
        // The response payload is a map, and only its "list" entry reaches the listener. For
        // example, a payload of {"list":[c1,c2]} gives [c1,c2], while a payload without that key
        // gives null.
        Observable observable = movieService.requestHotCity()
                .map(new HttpResultFunc<Map<String, List<City>>>())
                .map(m -> m.get("list"));
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void logout(String token, OnLoadDataListener<Void> listener) {
        Observable observable = movieService.logout(token)
                .map(new HttpResultFunc<Void>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * The only wrapper here that maps through NotCodeHttpResultFunc instead of HttpResultFunc, so
     * its response handling differs from all the others. Check that class before changing it.
     */
    public void addPlate(String deviceCode, String plateNo, OnLoadDataListener<BindMode> listener) {
        Observable observable = movieService.addPlate(deviceCode, plateNo)
                .map(new NotCodeHttpResultFunc<BindMode>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void loginCheck(OnLoadDataListener<UserInfo> listener) {
        Observable observable = movieService.loginCheck()
                .map(new HttpResultFunc<UserInfo>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * The whole map goes to the listener unchanged, unlike requestHotCity and getVehicle, which
     * each keep a single key.
     */
    public void getDictionary(OnLoadDataListener<Map<String, List<Dictionary>>> listener) {
        Observable observable = movieService.getDictionary()
                .map(new HttpResultFunc<Map<String, List<Dictionary>>>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getHome(String token, String cityCode, int pageNo, String areaCode, OnLoadDataListener<ParkListEntity> listener) {
        Observable observable = movieService.getHome(token, cityCode, pageNo, areaCode)
                .map(new HttpResultFunc<ParkListEntity>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * longitude and latitude are forwarded as the strings the caller gives, with no parsing or
     * range check here.
     */
    public void getShowParkList(String token, String longitude, String latitude, String cityCode, int pageNo, String sortType, String areaCode, OnLoadDataListener<ParkListEntity> listener) {
        Observable observable = movieService.getShowParkList(token, longitude, latitude, cityCode, pageNo, sortType, areaCode)
                .map(new HttpResultFunc<ParkListEntity>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getVehicle(OnLoadDataListener<List<Plate>> listener) {
        // The phone number comes from CacheManager at call time, not from a parameter. Only the
        // payload's "vehicles" list reaches the listener, and a missing key gives null.
        Observable observable = movieService.getVehicle(CacheManager.getInstance().getPhone())
                .map(new HttpResultFunc<Map<String, List<Plate>>>())
                .map(m -> m.get("vehicles"));
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void deleteVehicle(String authorization, int id, OnLoadDataListener<Void> listener) {
        // The int id is sent as text, e.g. 42 becomes "42".
        Observable observable = movieService.deleteVehicle(authorization, String.valueOf(id))
                .map(new HttpResultFunc<Void>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void setParkOutItem(String parkId, String serialId, String plateNo, String bindDevice, OnLoadDataListener<OrderTemp> listener) {
        // The cached phone number is inserted between plateNo and bindDevice, matching
        // UserAPI.setParkOutItem's parameter order.
        Observable observable = movieService.setParkOutItem(parkId, serialId, plateNo, CacheManager.getInstance().getPhone(), bindDevice)
                .map(new HttpResultFunc<OrderTemp>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void setParkInItem(String parkId, String bindDevice, OnLoadDataListener<OrderTemp> listener) {
        // Like setParkOutItem, but it sends only the park id, the cached phone number and
        // bindDevice.
        Observable observable = movieService.setParkInItem(parkId, CacheManager.getInstance().getPhone(), bindDevice)
                .map(new HttpResultFunc<OrderTemp>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void executeThirdPartyPay(String paymentId, String preAuthFlag, String bindDevice, String payChannel, String openId, OnLoadDataListener<Map<String, Object>> listener) {
        // A preAuthFlag of exactly "1" sends payWay "20". Anything else, including null, "0" or
        // "true", sends "0".
        String payWay = "1".equals(preAuthFlag)?"20":"0";
        Observable observable = movieService.executeThirdPartyPay(paymentId, payWay, bindDevice, payChannel, openId)
                .map(new HttpResultFunc<Map<String, Object>>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * fee is passed through as a string, so formatting and precision are whatever the caller
     * produced.
     */
    public void requestPayByBalance(String phone, String fee, String token, String paymentId, OnLoadDataListener<Map<String, Object>> listener) {
        Observable observable = movieService.requestPayByBalance(phone, fee, token, paymentId)
                .map(new HttpResultFunc<Map<String, Object>>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void requestPay(PayRequest request, OnLoadDataListener<PayResultModel> listener) {
        // The PayRequest is serialised to JSON by getBody rather than sent as separate parameters.
        Observable observable = movieService.requestPay(getBody(request))
                .map(new HttpResultFunc<PayResultModel>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void indicator(OnLoadDataListener<MainVehicleMap> listener) {
        Observable observable = movieService.indicator()
                .map(new HttpResultFunc<MainVehicleMap>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * Forwards to UserAPI.cancelOrder; the method keeps its own spelling.
     */
    public void cancleOrder(String authorization, String paymentId, OnLoadDataListener<Void> listener) {
        Observable observable = movieService.cancelOrder(authorization, paymentId)
                .map(new HttpResultFunc<Void>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * Pages through results with pageNo and pageSize sent as ints. jiaofei below has the same
     * shape and result type.
     */
    public void qianfei(String authorization, int pageNo, int pageSize, OnLoadDataListener<HttpParkRecordEntity> listener) {
        Observable observable = movieService.qianfei(authorization, pageNo, pageSize)
                .map(new HttpResultFunc<HttpParkRecordEntity>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void jiaofei(String authorization, int pageNo, int pageSize, OnLoadDataListener<HttpParkRecordEntity> listener) {
        Observable observable = movieService.jiaofei(authorization, pageNo, pageSize)
                .map(new HttpResultFunc<HttpParkRecordEntity>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * paymentId is an int here, while cancleOrder and executeThirdPartyPay take it as a String.
     */
    public void deletePaidOrder(String authorization, int paymentId, OnLoadDataListener<Object> listener) {
        Observable observable = movieService.deletePaidOrder(authorization, paymentId)
                .map(new HttpResultFunc<Object>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getParkingDetail(String authorization, int parkId, OnLoadDataListener<HttpParkingDetail> listener) {
        Observable observable = movieService.getParkingDetail(authorization, parkId)
                .map(new HttpResultFunc<HttpParkingDetail>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void submitOrder(String authorization, String parkId, String startTime, String endTime, String type, int page, OnLoadDataListener<Map<String, String>> listener) {
        Observable observable = movieService.submitOrder(authorization, parkId, startTime, endTime, type, page)
                .map(new HttpResultFunc<Map<String, String>>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getBalanceDetails(String authorization, OnLoadDataListener<BalanceDetails> listener) {
        Observable observable = movieService.balanceDetails(authorization)
                .map(new HttpResultFunc<BalanceDetails>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getPointsDetails(String authorization, OnLoadDataListener<PointsDetails> listener) {
        Observable observable = movieService.pointsDetails(authorization)
                .map(new HttpResultFunc<PointsDetails>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * getMoreParkInfo below returns the same ParkingInfo type but takes an orderNo where this
     * method takes authorization.
     */
    public void getParkInfo(String authorization, String vehicleNo, String useUserIntegral, OnLoadDataListener<ParkingInfo> listener) {
        Observable observable = movieService.parkInfo(authorization, vehicleNo, useUserIntegral)
                .map(new HttpResultFunc<ParkingInfo>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getMoreParkInfo(String orderNo, String vehicleNo, String useUserIntegral, OnLoadDataListener<ParkingInfo> listener) {
        Observable observable = movieService.moreParkInfo(orderNo, vehicleNo, useUserIntegral)
                .map(new HttpResultFunc<ParkingInfo>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * Wraps the caller's OrderParking listener around one of the two OrderTemp requests and
     * reshapes the result before passing it on.
     */
    public void parkItem(String parkId, String serialId, String plateNo, String payWay, String bindDevice, OnLoadDataListener<OrderParking> listener) {
        // Only payWay "1" uses the exit call, which needs serialId and plateNo. Any other value,
        // null included, uses the entry call, which ignores both.
        if ("1".equals(payWay)) {
            setParkOutItem(parkId, serialId, plateNo, bindDevice, new OnLoadDataListener<OrderTemp>() {
                @Override
                public void onSuccess(OrderTemp data) {
                    // Moves detail and history list from the OrderTemp wrapper onto its park
                    // order, so the listener receives a single OrderParking.
                    OrderParking order = data.getParkOrder();
                    order.setDetail(data.getDetail());
                    order.setHistoryList(data.getList());
                    // A null listener is allowed; the result is then dropped silently.
                    if (listener != null) {
                        listener.onSuccess(order);
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (listener != null) {
                        listener.onFailure(error);
                    }
                }
            });
        } else {
            setParkInItem(parkId, bindDevice, new OnLoadDataListener<OrderTemp>() {
                @Override
                public void onSuccess(OrderTemp data) {
                    // Same reshaping as the exit branch above.
                    OrderParking order = data.getParkOrder();
                    order.setDetail(data.getDetail());
                    order.setHistoryList(data.getList());
                    if (listener != null) {
                        listener.onSuccess(order);
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (listener != null) {
                        listener.onFailure(error);
                    }
                }
            });
        }
    }

    /**
     * Builds a multipart form by hand: an optional image part plus five text parts.
     */
    public void modify(String phone, String auth, String name, String sex, String age, File file, OnLoadDataListener<Void> listener) {
        Map<String, RequestBody> map = new HashMap<>();
        // The image part is added only for a non-null file that exists; otherwise the request goes
        // out with the text fields alone. The part is labelled image/png whatever the file's
        // extension.
        if (file != null && file.exists()) {
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
            // Retrofit writes each part-map key inside form-data; name="<key>". This key closes
            // the name and appends a filename, so a file called avatar.png produces name="file";
            // filename="avatar.png".
            map.put("file\"; filename=\"" + file.getName(), body);
        }
        // Text parts have no media type. RequestBody.create reads the string's bytes, so each of
        // these five values must be non-null.
        map.put("phone", RequestBody.create(null, phone));
        map.put("auth", RequestBody.create(null, auth));
        map.put("name", RequestBody.create(null, name));
        map.put("sex", RequestBody.create(null, sex));
        map.put("age", RequestBody.create(null, age));
        Observable observable = movieService.modify(map)
                .map(new HttpResultFunc<Void>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getChargePileDetail(String authorization, String plugId, OnLoadDataListener<ChargePileDetail> listener) {
        Observable observable = movieService.getChargePileDetail(authorization, plugId)
                .map(new HttpResultFunc<ChargePileDetail>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * Unlike the other wrappers, the listener comes first and versionCode second.
     */
    public void getAppUpdate(OnLoadDataListener<AppUpdateEntity> listener, String versionCode) {
        Observable observable = movieService.getAppUpdate(versionCode)
                .map(new HttpResultFunc<AppUpdateEntity>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void chargeUpView(String authorization, String orderId, OnLoadDataListener<ChargeStatusEntity> listener) {
        Observable observable = movieService.chargeUpView(authorization, orderId)
                .map(new HttpResultFunc<ChargeStatusEntity>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void setSwitch(String type, String status, OnLoadDataListener<Void> listener) {
        // Typed Observable<Void> here, where most wrappers use the raw Observable type; both reach
        // toSubscribe the same way.
        Observable<Void> observable = movieService.setSwitch(type, status)
                .map(new HttpResultFunc<Void>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getSwitch(OnLoadDataListener<PushSwitchEntity> listener) {
        Observable<PushSwitchEntity> observable = movieService.getSwitch()
                .map(new HttpResultFunc<PushSwitchEntity>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void delPayment(OnLoadDataListener<Void> listener) {
        Observable<Void> observable = movieService.delPayment()
                .map(new HttpResultFunc<Void>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * Same multipart layout as modify: the same optional image part, then five text fields that
     * must be non-null for RequestBody.create.
     */
    public void userFeedback(String phone, String auth, String tagId, String tagName, String content, File file, OnLoadDataListener<Void> listener) {
        Map<String, RequestBody> map = new HashMap<>();
        if (file != null && file.exists()) {
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
            // Uses the same filename trick as modify, so the image arrives as part "file" carrying
            // the file's own name.
            map.put("file\"; filename=\"" + file.getName(), body);
        }
        map.put("phone", RequestBody.create(null, phone));
        map.put("auth", RequestBody.create(null, auth));
        map.put("tagId", RequestBody.create(null, tagId));
        map.put("tagName", RequestBody.create(null, tagName));
        map.put("content", RequestBody.create(null, content));
        Observable observable = movieService.userFeedback(map)
                .map(new HttpResultFunc<Void>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void userFeedbackTag(OnLoadDataListener<FeedbackQuestionType> listener) {
        Observable observable = movieService.userFeedbackTag()
                .map(new HttpResultFunc<FeedbackQuestionType>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * The caller supplies the phone number, unlike getVehicle and gethomeVehicle, which read it
     * from CacheManager.
     */
    public void userFeedbackArr(String phone, OnLoadDataListener<FeedbackList> listener) {
        Observable observable = movieService.userFeedbackArr(phone)
                .map(new HttpResultFunc<FeedbackList>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getConfig(OnLoadDataListener<Config> listener) {
        Observable observable = movieService.getConfig()
                .map(new HttpResultFunc<Config>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * The result is a HashMap<String, String> passed to the listener as returned.
     */
    public void lockUpOrDown(String authorization, String plugId, OnLoadDataListener<HashMap<String, String>> listener) {
        Observable observable = movieService.lockUpOrDown(authorization, plugId)
                .map(new HttpResultFunc<HashMap<String, String>>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void gethomeVehicle(OnLoadDataListener<HomeDetailEntity> listener) {
        // The phone number comes from CacheManager when the request is built.
        Observable observable = movieService.gethomeVehicle(CacheManager.getInstance().getPhone())
                .map(new HttpResultFunc<HomeDetailEntity>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void requestPointerInfo(OnLoadDataListener<List<HomeIndicator>> listener) {
        Observable observable = movieService.getPointerInfo()
                .map(new HttpResultFunc<List<HomeIndicator>>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getVechicleCost(String phone, OnLoadDataListener<List<HomeOrderItem>> listener) {
        // Takes the phone number as a parameter rather than from CacheManager.
        Observable observable = movieService.getVechicleCost(phone)
                .map(new HttpResultFunc<List<HomeOrderItem>>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getBanner(OnLoadDataListener<BannerEntity> listener) {
        Observable observable = movieService.getBanner()
                .map(new HttpResultFunc<BannerEntity>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getHisDiscount(OnLoadDataListener<HashMap<String, String>> listener) {
        Observable observable = movieService.getHisDiscount()
                .map(new HttpResultFunc<HashMap<String, String>>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void refreshToken(OnLoadDataListener<HashMap<String, String>> listener) {
        // Only requests the call; the returned map is handed to the listener, and nothing here
        // stores it.
        Observable observable = movieService.refreshToken()
                .map(new HttpResultFunc<HashMap<String, String>>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getAdvice(String authorization, OnLoadDataListener<HashMap<String, Boolean>> listener) {
        Observable observable = movieService.getAdvice(authorization)
                .map(new HttpResultFunc<HashMap<String, Boolean>>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void currentPaymentOrderDetail(String authorization, OnLoadDataListener<PayOrderDetail> listener) {
        Observable observable = movieService.currentPaymentOrderDetail(authorization)
                .map(new HttpResultFunc<PayOrderDetail>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void parkOrderSummary(String authorization, OnLoadDataListener<OrderStatus> listener) {
        Observable observable = movieService.parkOrderSummary(authorization)
                .map(new HttpResultFunc<OrderStatus>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void parkOrderDetail(String orderNo, OnLoadDataListener<OrderDetail> listener) {
        Observable observable = movieService.parkOrderDetail(orderNo)
                .map(new HttpResultFunc<OrderDetail>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * The listener receives a map whose values are lists of OrderDetail.ParkOrder, keyed as the
     * server sends them.
     */
    public void historyPaymentOrderDetail(String phone, OnLoadDataListener<Map<String, ArrayList<OrderDetail.ParkOrder>>> listener) {
        Observable observable = movieService.historyPaymentOrderDetail(phone)
                .map(new HttpResultFunc<Map<String, ArrayList<OrderDetail.ParkOrder>>>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getParkMapId(String parkId, OnLoadDataListener<HashMap<String, String>> listener) {
        Observable observable = movieService.getParkMapId(parkId)
                .map(new HttpResultFunc<HashMap<String, String>>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void searchHistOrderByUser(OnLoadDataListener<ChooseInvoiceListEntity> listener) {
        Observable observable = movieService.searchHistOrderByUser()
                .map(new HttpResultFunc<ChooseInvoiceListEntity>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void searchHistElecBillInfo(OnLoadDataListener<InvoiceHistoryEntity> listener) {
        Observable observable = movieService.searchHistElecBillInfo()
                .map(new HttpResultFunc<InvoiceHistoryEntity>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    /**
     * Nine Strings are forwarded positionally in this exact order to UserAPI.openInvoice.
     */
    public void openInvoice(String goodsFee, String receiver, String bank, String account, String email, String phone, String address, String name, String invoiceType, OnLoadDataListener<Void> listener) {
        Observable observable = movieService.openInvoice(goodsFee, receiver, bank, account, email, phone, address, name, invoiceType)
                .map(new HttpResultFunc<Void>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void requestInvoicingApplication(InvoicingRequest request, OnLoadDataListener<Void> listener) {
        // Unlike openInvoice, the invoicing request travels as one JSON body built by getBody.
        Observable observable = movieService.requestInvoicingApplication(getBody(request))
                .map(new HttpResultFunc<Void>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void searchPaperInvoice(String phone, String paymentId, String type, OnLoadDataListener<InvoicePaperBean> listener) {
        Observable observable = movieService.searchPaperInvoice(phone, paymentId, type)
                .map(new HttpResultFunc<InvoicePaperBean>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void saveCarScanCode(String imei, String carId, OnLoadDataListener<InterParkScanCodeEntity> listener) {
        Observable observable = movieService.saveCarScanCode(imei, carId)
                .map(new HttpResultFunc<InterParkScanCodeEntity>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getCarScanCode(String imei, String parkId, OnLoadDataListener<InterParkScanCodeEntity> listener) {
        Observable observable = movieService.getCarScanCode(imei, parkId)
                .map(new HttpResultFunc<InterParkScanCodeEntity>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void interParkSaveCar(String imei, String haiKangTime, String haiKangId, OnLoadDataListener<InterParkSaveEntity> listener) {
        // Forwards to UserAPI.saveCar with haiKangTime and haiKangId unchanged.
        Observable observable = movieService.saveCar(imei, haiKangTime, haiKangId)
                .map(new HttpResultFunc<InterParkSaveEntity>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void interParkGetCar(String imei, String params, String vehicleNo, String phone, OnLoadDataListener<InterParkSaveEntity> listener) {
        // Forwards to UserAPI.getCar; params is passed through as an opaque string.
        Observable observable = movieService.getCar(imei, params, vehicleNo, phone)
                .map(new HttpResultFunc<InterParkSaveEntity>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void saveCarOperState(String token, String carId, OnLoadDataListener<SearchCarOperState> listener) {
        Observable observable = movieService.saveCarOperState(token, carId)
                .map(new HttpResultFunc<SearchCarOperState>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getCarOperState(String token, String carId, String parkId, OnLoadDataListener<SearchCarOperState> listener) {
        Observable observable = movieService.getCarOperState(token, carId, parkId)
                .map(new HttpResultFunc<SearchCarOperState>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getReletRecord(String imei, String vehicleNo, int pageNum, int pageSize, OnLoadDataListener<List<ChangZuRecord>> listener) {
        // Paging uses pageNum and pageSize, unlike qianfei and jiaofei, which use pageNo.
        Observable observable = movieService.getReletRecord(imei, vehicleNo, pageNum, pageSize)
                .map(new HttpResultFunc<List<ChangZuRecord>>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getLongRentingInfo(String imei, int pageNum, int pageSize, OnLoadDataListener<List<LongRentEntity>> listener) {
        Observable observable = movieService.getLongRentingInfo(imei, pageNum, pageSize)
                .map(new HttpResultFunc<List<LongRentEntity>>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getLongRentingExpensesInfo(String phone, int relation, OnLoadDataListener<ChangZuComboEntity> listener) {
        // relation is an int here and is also sent as an int in longRentingOrder.
        Observable observable = movieService.getLongRentingExpensesInfo(phone, relation)
                .map(new HttpResultFunc<ChangZuComboEntity>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getComboByRuleId(int ruleId, OnLoadDataListener<LongRentCombo> listener) {
        Observable observable = movieService.getComboByRuleId(ruleId)
                .map(new HttpResultFunc<LongRentCombo>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getLongRentOrder(LongRentOrderRequest request, OnLoadDataListener<LongRentOrderRequestPay> listener) {
        // The prepared LongRentOrderRequest is serialised whole by getBody.
        Observable observable = movieService.getLongRentOrder(getBody(request))
                .map(new HttpResultFunc<LongRentOrderRequestPay>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void longRentingOrder(String phone, String parkId, String reletDate, int relation, String chooseType, String remark, int reletAmout, String reletPayMethod, String reletPhone, int amountDual, List<LongRentingOrderRequest.PlateNoInfo> plateNoInfo, OnLoadDataListener<ChangZuRequestPay> listener) {
        // Packs the eleven arguments into LongRentingOrderRequest positionally, in constructor
        // order. getBody then turns it into JSON, so the JSON field names come from that class,
        // not from these parameter names.
        LongRentingOrderRequest request = new LongRentingOrderRequest(phone, parkId, reletDate, relation, chooseType, remark, reletAmout, reletPayMethod, reletPhone, amountDual, plateNoInfo);
        Observable observable = movieService.longRentingOrder(getBody(request))
                .map(new HttpResultFunc<ChangZuRequestPay>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void payCloseLongRentOrder(MiniProgramCloseLongRentingOrderRequest request, OnLoadDataListener<LongRentOrderRequestPay> listener) {
        // Same JSON-body path as getLongRentOrder, with the same LongRentOrderRequestPay result
        // type.
        Observable observable = movieService.payCloseLongRentOrder(getBody(request))
                .map(new HttpResultFunc<LongRentOrderRequestPay>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void longRentBalancePay(String orderId, OnLoadDataListener<ChangZuRequestPay> listener) {
        // Sends only the order id; the result has the ChangZuRequestPay type that longRentingOrder
        // returns.
        Observable observable = movieService.longRentBalancePay(orderId)
                .map(new HttpResultFunc<ChangZuRequestPay>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

    public void getJPushMsgHtml(String msgId, OnLoadDataListener<String> listener) {
        // The listener receives the payload as a String, passed on without parsing.
        Observable observable = movieService.getJPushMsgHtml(msgId)
                .map(new HttpResultFunc<String>());
        APIManager.get().toSubscribe(observable, new MySubscriber<>(listener));
    }

}
