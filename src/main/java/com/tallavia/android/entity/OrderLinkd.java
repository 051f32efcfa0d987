package com.tallavia.android.entity;

import java.io.Serializable;

/**
 * 关联订单
 */
public class OrderLinkd implements Serializable {

}
