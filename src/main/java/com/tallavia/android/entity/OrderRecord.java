/*
 * Serializable container for three separate lists of OrderParking records: orders, jiaofei and
 * qianfei. Each list is exposed by a getter and setter that pass the reference through unchanged.
 * None is initialized, so unset lists read as null.
 */
package com.tallavia.android.entity;

import java.io.Serializable;
import java.util.List;

public class OrderRecord implements Serializable {

	private static final long serialVersionUID = 8725778901087499017L;

	private List<OrderParking> orders;
	private List<OrderParking> jiaofei;
	private List<OrderParking> qianfei;

	public List<OrderParking> getOrders() {
		return orders;
	}

	public void setOrders(List<OrderParking> orders) {
		this.orders = orders;
	}

	public List<OrderParking> getJiaofei() {
		return jiaofei;
	}

	public void setJiaofei(List<OrderParking> jiaofei) {
		this.jiaofei = jiaofei;
	}

	public List<OrderParking> getQianfei() {
		return qianfei;
	}

	public void setQianfei(List<OrderParking> qianfei) {
		this.qianfei = qianfei;
	}

}
