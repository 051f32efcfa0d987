/*
 * Plain holder for app update details, kept in public fields.
 */
package com.tallavia.android.entity;

public class AppUpdateEntity {

	public int version_code;
	public String version_name;
	public String description;
	public String download_url;
	public int manUpdate;

}
