/*
 * Static helpers that each open one screen of the app: they build an explicit Intent for that
 * screen's class, attach its arguments as extras under fixed string keys, and call startActivity
 * on the given Context. Entity arguments such as order status, parking lock or coupon data go in
 * as whole objects, so the target screen must read them back under the same key and with the same
 * type. No flags are added and no result is requested, so callers pass an Activity context and get
 * nothing back.
 */
package com.tallavia.android.util;

import android.content.Context;
import android.content.Intent;

import com.tallavia.android.activity.login.BindPlateActivity;
import com.tallavia.android.activity.my.certification.CertificationActivity;
import com.tallavia.android.activity.my.certification.SuccessFailureCertificationActivity;
import com.tallavia.android.activity.pay.ArrearsOrderParActivity;
import com.tallavia.android.activity.pay.OtherPayAty;
import com.tallavia.android.activity.pay.PayParkingLockActivity;
import com.tallavia.android.activity.pay.PrepaymentTimeActivity;
import com.tallavia.android.activity.pay.TimeLeaveActivity;
import com.tallavia.android.activity.pay.TimePrepaymentActivty;
import com.tallavia.android.activity.pay.allpay.ChooseCouponActivity;
import com.tallavia.android.activity.pay.allpay.OrderConfirmActivity;
import com.tallavia.android.activity.pay.allpay.result.PayResultActivity;
import com.tallavia.android.activity.pay.countdown.ZeroFeeCountDownActivity;
import com.tallavia.android.activity.stereoscopic.AccessCarActivity;
import com.tallavia.android.activity.stereoscopic.FetchCarActivity;
import com.tallavia.android.activity.stereoscopic.SuccessFailureCarActivity;
import com.tallavia.android.entity.ApponintOrderStatus;
import com.tallavia.android.entity.CheckSaveCar;
import com.tallavia.android.entity.CheckSaveCarEntity;
import com.tallavia.android.entity.CommonStereoscopic;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.entity.ParkingLockMode;
import com.tallavia.android.event.ChooseCouponEvent;
import com.tallavia.android.model.PayResultModel;

public class OpenActivity {

    /**
     * 跳转到-导入车牌
     *
     * @param context context
     */
    public static void openImportPlateActivity(Context context, int type) {
        Intent intent = new Intent(context, BindPlateActivity.class);
        // The int is passed on unchanged under "type"; BindPlateActivity decides what each value
        // means.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 跳到计时停车界面
     */
    public static void openTimeLeaveActivity(Context context, OrderStatus orderStatus) {
        Intent intent = new Intent(context, TimeLeaveActivity.class);
        // The order number and parking stage are copied out as separate extras, and the whole
        // order is also sent under "data". A null orderStatus throws here, before any screen
        // starts.
        intent.putExtra("orderNo", orderStatus.getOrderNo());
        // Records the caller's simple class name, so a call from an Activity named MainActivity
        // sends "MainActivity". Of the other methods here, none sends this key.
        intent.putExtra("fromName", context.getClass().getSimpleName());
        intent.putExtra("code", orderStatus.getParkingStage());
        intent.putExtra("data", orderStatus);
        context.startActivity(intent);
    }

    /**
     * 跳到计时停车取车提前缴费界面
     */
    public static void openPrepaymentTimeActivity(Context context, OrderStatus orderStatus) {
        Intent intent = new Intent(context, PrepaymentTimeActivity.class);
        // Same three extras as the time-leave screen, but without "fromName".
        intent.putExtra("orderNo", orderStatus.getOrderNo());
        intent.putExtra("code", orderStatus.getParkingStage());
        intent.putExtra("data", orderStatus);
        context.startActivity(intent);
    }

    /**
     * 跳到计时停车驶离汽车提前缴费界面
     */
    public static void openTimePrepaymentActivty(Context context, OrderStatus orderStatus) {
        Intent intent = new Intent(context, TimePrepaymentActivty.class);
        intent.putExtra("orderNo", orderStatus.getOrderNo());
        intent.putExtra("code", orderStatus.getParkingStage());
        intent.putExtra("data", orderStatus);
        context.startActivity(intent);
    }

    /**
     * 跳到临停0元离场界面
     */
    public static void openZeroFeeCountDownActivity(Context context, OrderStatus orderStatus) {
        Intent intent = new Intent(context, ZeroFeeCountDownActivity.class);
        // Only the whole order is sent here; the number and stage are not split out.
        intent.putExtra("data", orderStatus);
        context.startActivity(intent);
    }

    /**
     * 打开车牌识别界面
     */
    public static void openCertificationActivity(Context context, String plateNo) {
        Intent intent = new Intent(context, CertificationActivity.class);
        intent.putExtra("plateNo", plateNo);
        context.startActivity(intent);
    }

    /**
     * 打开车牌识别成功界面
     */
    public static void openSuccessFailureCertificationActivity(Context context, String plateNo, String path) {
        Intent intent = new Intent(context, SuccessFailureCertificationActivity.class);
        intent.putExtra("plateNo", plateNo);
        // This key starts with a capital P, unlike "plateNo", and Intent keys are case-sensitive,
        // so the receiver must read "Path" exactly.
        intent.putExtra("Path", path);
        context.startActivity(intent);
    }

    /**
     * 打开取车界面
     */
    public static void openPickCarActivity(Context context) {
        Intent intent = new Intent(context, AccessCarActivity.class);
        // This always sends true. The fetch-car method below instead takes the flag as a parameter
        // and stores it under a different key, "boolean".
        intent.putExtra("isPay",true);
        context.startActivity(intent);
    }

    /**
     * 打开取车界面
     */
    public static void openFetchCarActivity(Context context, CommonStereoscopic commonStereoscopic, boolean isPay) {
        Intent intent = new Intent(context, FetchCarActivity.class);
        // Key names such as "Object", "boolean" and "String" name the value's type, not its
        // meaning. They are reused by several screens with different contents.
        intent.putExtra("Object", commonStereoscopic);
        intent.putExtra("boolean", isPay);
        context.startActivity(intent);
    }

    /**
     * 打开存取车成功界面
     */
    public static void openSuccessFailureCarActivity(Context context, CheckSaveCar checkSaveCar) {
        Intent intent = new Intent(context, SuccessFailureCarActivity.class);
        intent.putExtra("data", checkSaveCar);
        context.startActivity(intent);
    }

    /**
     * 打开查询停车费并支付界面
     */
    public static void openPayParkingLockActivity(Context context, ParkingLockMode parkingLockMode) {
        Intent intent = new Intent(context, PayParkingLockActivity.class);
        intent.putExtra("data", parkingLockMode);
        context.startActivity(intent);
    }

    /**
     * 打开订单支付界面
     */
    public static void openOrderPayAty(Context context, OrderStatus orderStatus, int iconId) {
        Intent intent = new Intent(context, OtherPayAty.class);
        intent.putExtra("data", orderStatus);
        // The icon id is stored under "type", not a key named after the icon.
        intent.putExtra("type", iconId);
        context.startActivity(intent);
    }

    /**
     * 打开订单支付界面
     */
    public static void openOrderPayAty(Context context, OrderStatus orderStatus, String plateNo, int iconId) {
        Intent intent = new Intent(context, OtherPayAty.class);
        intent.putExtra("data", orderStatus);
        intent.putExtra("type", iconId);
        // This overload differs from the one above only by the extra plate number.
        intent.putExtra("plateNo", plateNo);
        context.startActivity(intent);
    }

    /**
     * 打开欠费错误界面
     */
    public static void openArrearsOrderParActivity(Context context, String orderNo) {
        Intent intent = new Intent(context, ArrearsOrderParActivity.class);
        // The order number goes under the key "String", not "orderNo" as in the parking screens.
        intent.putExtra("String", orderNo);
        context.startActivity(intent);
    }

    /**
     * 打开选择优惠券界面
     */
    public static void openChooseCouponActivity(Context context, ChooseCouponEvent chooseCouponEvent) {
        Intent intent = new Intent(context, ChooseCouponActivity.class);
        intent.putExtra("Object", chooseCouponEvent);
        context.startActivity(intent);
    }

    /**
     * 打开正常支付界面
     */
    public static void openPayActivity(Context context, OrderStatus orderStatus) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        // All three openPayActivity overloads open OrderConfirmActivity. Under "data" they put an
        // OrderStatus here and in the third overload, but an ApponintOrderStatus in the second, so
        // the screen must handle either type under that key.
        intent.putExtra("data", orderStatus);
        context.startActivity(intent);
    }

    /**
     * 打开订单确认支付界面
     */
    public static void openPayActivity(Context context, ApponintOrderStatus orderStatus, int code) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("data", orderStatus);
        // The code goes under "type". The other two overloads do not set this key, so its absence
        // marks those paths.
        intent.putExtra("type", code);
        context.startActivity(intent);
    }

    /**
     * 打开-小电视停车费并支付
     */
    public static void openPayActivity(Context context, int type, OrderStatus orderStatus, CheckSaveCarEntity checkSaveCarEntity) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        // This changes the caller's own OrderStatus, which keeps the new pay type after the method
        // returns. The change is made before putExtra so the sent order carries it, while the pay
        // type is not sent as a separate extra.
        orderStatus.setPayType(type);
        intent.putExtra("data", orderStatus);
        // The stored-car entity travels beside the order under "Object" for the confirmation
        // screen.
        intent.putExtra("Object", checkSaveCarEntity);
        context.startActivity(intent);
    }

    /**
     * 打开支付结果界面
     */
    public static void openPayResultActivity(Context context, PayResultModel payResultModel) {
        Intent intent = new Intent(context, PayResultActivity.class);
        // The whole payment result model is handed over under "Object"; the result screen builds
        // its view from it.
        intent.putExtra("Object", payResultModel);
        context.startActivity(intent);
    }
}
