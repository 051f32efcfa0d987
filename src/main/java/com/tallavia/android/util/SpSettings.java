/*
 * Holds string constants used as SharedPreferences file names and keys. Most come in pairs: a
 * group name plus one or more _KEY entries beneath it, covering banners, guide, invoices, arrears,
 * feedback, notification quiet settings, addresses, indicators, location and lease. The string
 * values are the identifiers actually passed around, so changing one changes what callers read and
 * write.
 */
package com.tallavia.android.util;

public class SpSettings {
    /*广告图*/
    public static final String SP_BANNER = "banner";
    public static final String SP_BANNER_KEY = "banner_key";

    public static final String SP_GUIDE = "guide";
    public static final String SP_GUIDE_KEY = "guide_key";

    /*发票*/
    public static final String SP_INVOICE = "invoice";
    public static final String SP_INVOICE_COMPANY_KEY = "invoice_company";
    public static final String SP_INVOICE_PERSION_KEY = "invoice_person";

    /*欠费*/
    public static final String SP_QIANFEI = "qianfei";
    public static final String SP_QIANFEI_KEY = "qianfei_key";

    /*反馈*/
    public static final String SP_FEEDBACK_CONFIG = "feedback_config";
    public static final String SP_FEEDBACK_CONFIG_KEY = "feedback_config_key";
    public static final String SP_FEEDBACK_REPLY_KEY = "feedback_reply_key";

    /*免打扰*/
    public static final String SP_NOTIFY_DISTURB = "notify_disturb";
    public static final String SP_NOTIFY_DISTURB_PUSH_KEY = "notify_disturb_push";
    public static final String SP_NOTIFY_DISTURB_SMS_KEY = "notify_disturb_sms";

    public static final String SP_CONFIG = "config";
    public static final String SP_CONFIG_KEY = "config_key";

    /**
     * The value is computed once, when SpSettings is initialised, from the phone number
     * CacheManager held at that moment. A later change of phone does not update it.
     */
    public static final String SP_FEELING_KEY = CacheManager.getInstance().getPhone() + "feeling_key";
    public static final String SP_PARK_SIZE_KEY = "park_size_key";

    public static final String SP_ADDRESS = "address";
    public static final String SP_ADDRESS_KEY = "address_key";

    /*预约指示器*/
    public static final String SP_APPOINT_INDICATOR = "appoint_indicator";
    public static final String SP_APPOINT_INDICATOR_DATA = "appoint_indicator_data";

    /**
     * The stored name is "indicator2", which differs from the constant's name; callers rely on the
     * value, not the name.
     */
    public static final String SP_INDICATOR = "indicator2";
    public static final String SP_INDICATOR_KEY = "indicator_key";

    public static final String SP_LAT = "sp_lat";
    public static final String SP_LNG = "sp_lng";

    /*租赁*/
    public static final String SP_LEASE = "lease";
    /**
     * The value is used exactly as spelled, so changing it would address a different stored entry.
     */
    public static final String SP_LEASE_KEY = "leaset_key";

    public static final String SP_CHILDOVER_STATE = "childover_state";

    public static final String SP_LEASE_STATE = "lease_state";


    public static final String SP_HASELEC = "sp_haselec";
    /*隐私协议权限判断*/
    public static final String SP_PROTOCOL_AGREE_FLAG = "sp_protocol_agree_flag";

    /**
     * 是否允许使用位置
     */
    public static final String SP_LOCATION_PERMISSION_FLAG = "sp_location_permission_flag";

}
