/*
 * Exposes parkInfo as a public field with no accessors, so it is read and written directly.
 */
package com.tallavia.android.entity;

public class HttpParkingInfo {
	public ParkingInfo parkInfo;
}
