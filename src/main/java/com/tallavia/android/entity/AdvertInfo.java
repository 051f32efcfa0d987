/*
 * Serializable advert record. Its picture getter passes the stored value through Utils.getImgUrl,
 * and its proportion getter fills in a default chosen by location.
 */
package com.tallavia.android.entity;

import android.text.TextUtils;

import com.tallavia.android.util.Utils;

import java.io.Serializable;

public class AdvertInfo implements Serializable {
	private String url;
	private String picture;
	private int location;
	private int seconds;
	private String proportion;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPicture() {
		return Utils.getImgUrl(picture);
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public int getLocation() {
		return location;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	public int getSeconds() {
		return seconds;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	/**
	 * An empty, null or zero proportion falls back by location: 1 gives 5.75, 2 gives 4.6 and
	 * anything else gives 2.23. For example, "0" with location 2 returns 4.6, while "1.5" returns
	 * 1.5. Text that is not a number makes Float.parseFloat throw NumberFormatException.
	 */
	public float getProportion() {
		if(TextUtils.isEmpty(proportion) || (Float.parseFloat(proportion) == 0)){
			if(location == 1){
				return 5.75f;
			}else if(location == 2){
				return 4.6f;
			}else{
				return 2.23f;
			}
		}
		return Float.parseFloat(proportion);
	}

	public void setProportion(String proportion) {
		this.proportion = proportion;
	}
}
