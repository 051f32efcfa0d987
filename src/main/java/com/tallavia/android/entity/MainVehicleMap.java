/*
 * Serializable pair of an order string and a list of MainVehicle entries, each read and replaced
 * through a plain getter and setter.
 */
package com.tallavia.android.entity;

import java.io.Serializable;
import java.util.List;

public class MainVehicleMap implements Serializable {
	/**
	 * Fixed, so serialized forms stay compatible while the fields match.
	 */
	private static final long serialVersionUID = -6633480909719800557L;
	private String orderGunNo; //订单灌号
	private List<MainVehicle> list; // 主推车辆list

	public String getOrderGunNo() {
		return orderGunNo;
	}

	public void setOrderGunNo(String orderGunNo) {
		this.orderGunNo = orderGunNo;
	}
	

	public List<MainVehicle> getList() {
		return list;
	}

	public void setList(List<MainVehicle> list) {
		this.list = list;
	}

}
