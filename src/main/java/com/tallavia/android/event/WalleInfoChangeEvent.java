package com.tallavia.android.event;

/**
 * Field-less signal; receivers reload the wallet info on arrival.
 */
public class WalleInfoChangeEvent {
    /* 最新版本钱包，返回MeFragment
    * 发送偏移量 我的车位充电界面、充电异常报告界面、支付宝授权返回个人中心、支付界面支付成功、支付宝支付成功返回个人中心、开发票界面开发成功、出行类型详情界面车位预约点击立即付款更改付款成功指令发出后、抬头支付成功
    * 订阅偏移量   MeFragment
     */
}
