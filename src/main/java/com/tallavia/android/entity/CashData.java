/*
 * Serializable holder of a user's id, usable balance, withdrawal channel and withdrawal account,
 * read and written through plain getters and setters.
 */
package com.tallavia.android.entity;

import java.io.Serializable;

public class CashData implements Serializable{
	private String userid;// 用户id
	/**
	 * The balance is an int, so an unset value reads as 0 and no fractional amount can be held.
	 */
	private int usableBalacne;// 可用余额
	private String withdrawChannel;// 提现渠道
	private String withdrawAccount;// 提现账号

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public int getUsableBalacne() {
		return usableBalacne;
	}

	public void setUsableBalacne(int usableBalacne) {
		this.usableBalacne = usableBalacne;
	}

	public String getWithdrawChannel() {
		return withdrawChannel;
	}

	public void setWithdrawChannel(String withdrawChannel) {
		this.withdrawChannel = withdrawChannel;
	}

	public String getWithdrawAccount() {
		return withdrawAccount;
	}

	public void setWithdrawAccount(String withdrawAccount) {
		this.withdrawAccount = withdrawAccount;
	}

}
