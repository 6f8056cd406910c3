// Stand-in for Baidu Map SDK 2.x GeoPoint (SDK not available): the getters
// ChangeBusinessActivity calls on MKPoiInfo.pt.
package com.baidu.platform.comapi.basestruct;

public class GeoPoint {
	private int latitudeE6;
	private int longitudeE6;

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}
}
