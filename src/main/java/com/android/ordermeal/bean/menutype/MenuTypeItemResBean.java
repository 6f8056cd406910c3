/*
 * Read-only item of six @Expose strings, filled only by deserialization and read through getters.
 * The coordinates are kept as strings, so they must be parsed before any arithmetic.
 */
package com.android.ordermeal.bean.menutype;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MenuTypeItemResBean implements Serializable {

	@Expose
	private String id;
	@Expose
	private String typeName;
	/**
	 * The spelling stands as written; with Gson's default naming, the JSON key must match this
	 * exact field name.
	 */
	@Expose
	private String persionalConsumption;
	@Expose
	private String latitude;
	@Expose
	private String longitude;
	@Expose
	private String businessPic;

	public String getId() {
		return id;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getPersionalConsumption() {
		return persionalConsumption;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getBusinessPic() {
		return businessPic;
	}
}
