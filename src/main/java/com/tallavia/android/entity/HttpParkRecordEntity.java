/*
 * Wraps a list of ParkingRecord under resList; the list is null until it is set.
 */
package com.tallavia.android.entity;

import java.util.ArrayList;

public class HttpParkRecordEntity{
	private ArrayList<ParkingRecord> resList;

	public ArrayList<ParkingRecord> getResList() {
		return resList;
	}

	public void setResList(ArrayList<ParkingRecord> resList) {
		this.resList = resList;
	}
}
