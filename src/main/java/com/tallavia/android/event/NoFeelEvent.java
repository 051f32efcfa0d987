/*
 * Carries an int status for no-sense payment and two limit amounts kept as strings. Receivers read
 * the limits through getters that never return null or an empty string.
 */
package com.tallavia.android.event;

import android.text.TextUtils;

public class NoFeelEvent {
    /*未停稳，无感支付
==支付成功后，广播通知首页刷新当前停车状态
==无感支付状态1==返回到首页后，再去判断到停车位弹支付界面
==支付成功后，要停止无感支付倒计时，主要是限制通行界面发起的支付
=授权取消或者行程马上结束，立马弹出支付界面*/

    private int noSensePayStatus;
    private String noSenseOrderLimit;/*无感支付金额提醒非分为单价*/
    private String noSenseDayLimit;/*无感支付限额提醒非分为单价*/

    public NoFeelEvent(int noSensePayStatus){
        this.noSensePayStatus=noSensePayStatus;
    }

    public int getNoSensePayStatus() {
        return noSensePayStatus;
    }

    public void setNoSensePayStatus(int noSensePayStatus) {
        this.noSensePayStatus = noSensePayStatus;
    }

    /**
     * This no-arg form leaves the status at 0 and both limits unset.
     */
    public NoFeelEvent(){
    }

    /** 未设置时返回"0" */
    public String getNoSenseOrderLimit() {
        // TextUtils.isEmpty treats both null and "" as empty, so an empty string set here also
        // reads back as "0".
        if(TextUtils.isEmpty(noSenseOrderLimit)){
            return "0";
        }
        return noSenseOrderLimit;
    }

    public void setNoSenseOrderLimit(String noSenseOrderLimit) {
        this.noSenseOrderLimit = noSenseOrderLimit;
    }

    /** 未设置时返回"0" */
    public String getNoSenseDayLimit() {
        if(TextUtils.isEmpty(noSenseDayLimit)){
            return "0";
        }
        return noSenseDayLimit;
    }

    public void setNoSenseDayLimit(String noSenseDayLimit) {
        this.noSenseDayLimit = noSenseDayLimit;
    }
}
