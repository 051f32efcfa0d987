/*
 * Holds app-wide constants: debug switch, invitation share link bases, map zoom, click throttle
 * value, a request code, a JSON media type string, result codes, data bundle keys, a push alias
 * id, and event names for notifications. All are static, and the share link fields alone are not
 * final, so the active share link can be reassigned at run time.
 */
package com.tallavia.android.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 常量
 */
public class Constants {

    /** 是否为开发模式 */
    public static final Boolean IS_DEBUG = false;

    public static String INVITATION_SHARE_URL_RELEASE = "http://www.invite.example/inviteFriends/index.html?id=";
    public static String INVITATION_SHARE_URL_DEBUG = "http://beta.invite.example/inviteFriends/index.html?id=";
    /**
     * Starts as the release link; since it is not final, code may switch it to the debug link.
     * Both end with an id query parameter, so callers append the id.
     */
    public static String INVITATION_SHARE_URL = INVITATION_SHARE_URL_RELEASE;
    public static final int MAP_ZOOM_LEVEL = 15;
    /** 防止快速点击 */
    public static final int THROTTLE_TIME = 500;
    public static final int REQUEST_CODE = 50002;

    /**
     * Content type for JSON bodies encoded as UTF-8.
     */
    public static final String MEDIA_TYPE = "application/json; charset=utf-8";
    /* 请求结果 **/
    public static final int SUCCESS = 132;
    /**
     * Distinct result codes that handlers compare against; the numbers carry no meaning beyond
     * being different from each other.
     */
    public static final int FAILURE = 321;
    public static final int LOCATING = 123;
    public static final int NUMBER = 322;
    public static final int NUMBER_AMOUNT = 323;

    /** 数据类型 */
    public static final String KEY_TYPE = "type";
    /** 数据来源 */
    public static final String KEY_TYPE_SOURCE = "source";
    /** 数据 */
    public static final String KEY_DATA = "data";
    /** String */
    public static final String KEY_STRING = "String";
    /** boolean */
    public static final String KEY_BOOLEAN = "boolean";
    /** Object */
    public static final String KEY_OBJECT = "Object";

    /** jpush */
    public static final int JPUSH_ALIAS = 1001;

    /** 公用通知对象 ID */
    public class BusNotificationType {
        /** 个人信息改变 */
        public static final String USERINFO_CHANGE = "com.tallavia.android.userinfo.change";
        /** 停车数据变化 */
        public static final String PARKING_ENTRY_CHANGE = "com.carpory.android.parking.entry.change";
        /** 停车数据删除 */
        public static final String CAR_STOP_DATA_DELETE = "com.tallavia.android.car.stop.delete";

        /** 环信消息变化 */
        public static final String IM_MESSAGE_CHANGE = "com.tallavia.android.im.message.change";
        /** 金钱变化 */
        public static final String AMOUNT_MONEY_CHANGE = "com.tallavia.android.amount.money.change";
        /** 积分变化 */
        public static final String INTEGRAL_CHANGE = "com.tallavia.android.integral.change";
        /** 车牌变化 */
        public static final String PLATE_UPDATE = "com.tallavia.android.plate.update";
        /** 微信支付回调 */
        public static final String PAY_WX_NOTIFY = "com.tallavia.android.car.pay.wx.notify";
        /** 离柱取车 */
        public static final String CAR_STOP_CHANGE = "com.tallavia.android.car.stop.change";
    }

    /**
     * With SOURCE retention the compiler discards this annotation, so it is not present in class
     * files or visible at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

}
