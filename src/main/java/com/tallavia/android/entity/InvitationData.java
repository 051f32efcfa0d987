/*
 * Pairs a friend's phone string with that friend's list of InvitationItem entries; both stay null
 * until set.
 */
package com.tallavia.android.entity;

import java.util.ArrayList;

public class InvitationData {
	private String friendPhone;
	private ArrayList<InvitationItem> friendPhoneCouponList;

	public String getFriendPhone() {
		return friendPhone;
	}

	public void setFriendPhone(String friendPhone) {
		this.friendPhone = friendPhone;
	}

	public ArrayList<InvitationItem> getFriendPhoneCouponList() {
		return friendPhoneCouponList;
	}

	public void setFriendPhoneCouponList(
			ArrayList<InvitationItem> friendPhoneCouponList) {
		// Stores the caller's list itself, so later changes the caller makes to that list show
		// through the getter.
		this.friendPhoneCouponList = friendPhoneCouponList;
	}

}
