/*
 * Wraps one boxed Boolean, which may be null, so unboxing the result of getBalance() directly
 * would then throw NullPointerException.
 */
package com.tallavia.android.event;

//支付成功后跳转到我的车位后延迟两秒发送此消息，我的车位有欠费车辆就自动开始缴费流程
public class ChangzuPaySuccessEvent {
    private Boolean isBalance;
    public ChangzuPaySuccessEvent(Boolean isBalance){
        this.isBalance=isBalance;
    }

    public Boolean getBalance() {
        return isBalance;
    }

    public void setBalance(Boolean balance) {
        isBalance = balance;
    }
}
