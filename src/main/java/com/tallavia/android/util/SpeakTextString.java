/*
 * Chinese voice-prompt texts: no parking, reservable parking or charging near the destination,
 * reservations full, ask for entry time, confirm payment, choose endpoint, and answer out of
 * range.
 */
package com.tallavia.android.util;

public interface SpeakTextString {

    String NO_PARKING = "目的地附近没有停车场";
    String NO_APPOINT_PARKING = "目的地附近没有可预约车场";
    String NO_CHARGE = "目的地附近没有充电站";
    String APPOINT_FULL = "目的地附近预约车位已满";
    String APPOINT_CHOOSE_ONE = "如需预约请告诉我入场时间";
    String PAY_TIP = "请在手机上确认支付";
    String CHOOSE_END = "终点是第几个?";
    String OUT_OF_RANGE = "你的回答超出了选择范围";
}
