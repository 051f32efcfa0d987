/*
 * Holds the parameters of a long-rent order request as a plain data holder. Its single constructor
 * takes all fourteen values in declaration order and assigns them. Each field then has a getter
 * and setter that return or replace it directly, with no checks and no copies. Plate data comes
 * either as bare strings in plateNos or as PlateNoInfo objects that pair a number with a colour.
 */
package com.tallavia.android.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 包期杆行开闸请求
 *
 */
public class LongRentOrderRequest {

	private int userId;
	private int payType; // 支付类型，1-线上，2-线下
	private int payChannel; // 支付渠道，1-无，2-支付宝，3-微信，4-pos机，5-现金
	private int longCarId; // 包期车id
	private int comoId; // 包期车供电设备id
	private int payable;
	private int truckSpace;
	private int[] parkIds; // 正常包车传入,车辆进出map传入
	private List<String> plateNos; // 正常包车传入,车辆进出map传入
	private String startTime; // 包期开始时间
	private String endTime; // 包期结束时间
	/**
	 * The month count is kept as a String, so callers pass text such as "6" rather than a number,
	 * and nothing here parses or checks it.
	 */
	private String rentingTerm; // 购买月份数
	private int ruleId; // 供电设备规则id
	// plateNoInfos车场计费系统(管理后台)使用
	private List<PlateNoInfo> plateNoInfos = new ArrayList<PlateNoInfo>();
	
	
	/**
	 * @return the plateNoInfos
	 */
	public List<PlateNoInfo> getPlateNoInfos() {
		// Returns the live list, so adding to it changes this request.
		return plateNoInfos;
	}

	/**
	 * @param plateNoInfos the plateNoInfos to set
	 */
	public void setPlateNoInfos(List<PlateNoInfo> plateNoInfos) {
		// Replaces the list reference; passing null leaves the field null.
		this.plateNoInfos = plateNoInfos;
	}

	/**
	 * This is the only constructor, so Java supplies no no-arg one and every instance is built
	 * with all fourteen values in the order shown.
	 */
	public LongRentOrderRequest(int userId, int payType, int payChannel,
			int longCarId, int comoId, int payable, int truckSpace,
			int[] parkIds, List<String> plateNos, String startTime,
			String endTime, String rentingTerm, int ruleId,List<PlateNoInfo> plateNoInfos) {
		super();
		this.userId = userId;
		this.payType = payType;
		this.payChannel = payChannel;
		this.longCarId = longCarId;
		this.comoId = comoId;
		this.payable = payable;
		this.truckSpace = truckSpace;
		this.parkIds = parkIds;
		this.plateNos = plateNos;
		this.startTime = startTime;
		this.endTime = endTime;
		this.rentingTerm = rentingTerm;
		this.ruleId = ruleId;
		// Overwrites the empty ArrayList from the field initializer, so a null argument leaves
		// plateNoInfos null.
		this.plateNoInfos = plateNoInfos;
	}

	
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public int getPayType() {
		return payType;
	}
	public void setPayType(int payType) {
		this.payType = payType;
	}
	public int getPayChannel() {
		return payChannel;
	}
	public void setPayChannel(int payChannel) {
		this.payChannel = payChannel;
	}
	public int getLongCarId() {
		return longCarId;
	}
	public void setLongCarId(int longCarId) {
		this.longCarId = longCarId;
	}
	public int getComoId() {
		return comoId;
	}
	public void setComoId(int comoId) {
		this.comoId = comoId;
	}
	public int getPayable() {
		return payable;
	}
	public void setPayable(int payable) {
		this.payable = payable;
	}
	public int getTruckSpace() {
		return truckSpace;
	}
	public void setTruckSpace(int truckSpace) {
		this.truckSpace = truckSpace;
	}
	/**
	 * Returns the stored array itself, so changes to its elements show up in this request.
	 */
	public int[] getParkIds() {
		return parkIds;
	}
	public void setParkIds(int[] parkIds) {
		this.parkIds = parkIds;
	}
	public List<String> getPlateNos() {
		return plateNos;
	}
	public void setPlateNos(List<String> plateNos) {
		this.plateNos = plateNos;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getRentingTerm() {
		return rentingTerm;
	}
	public void setRentingTerm(String rentingTerm) {
		this.rentingTerm = rentingTerm;
	}
	public int getRuleId() {
		return ruleId;
	}
	public void setRuleId(int ruleId) {
		this.ruleId = ruleId;
	}
	
	
	/**
	 * 车牌号类
	 *
	 */
	public static class PlateNoInfo{
		
		/**
		 * PlateNoInfo has only the implicit no-arg constructor, so both fields stay null until
		 * their setters run.
		 */
		private String plateNo; // 车牌号
		private String colour; // 车牌颜色
		
		public String getPlateNo() {
			return plateNo;
		}
		public void setPlateNo(String plateNo) {
			this.plateNo = plateNo;
		}
		public String getColour() {
			return colour;
		}
		public void setColour(String colour) {
			this.colour = colour;
		}
	}
}
