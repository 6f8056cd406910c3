// Stand-in for Baidu Map SDK 2.x GeoPoint (SDK not available): the getters
// ChangeBusinessActivity calls on MKPoiInfo.pt. Nothing here makes points, so they are zero.
package com.baidu.platform.comapi.basestruct;

public class GeoPoint {

	/**
	 * Always 0 here; Baidu's GeoPoint returns the latitude × 1e6 it was built with.
	 */
	public int getLatitudeE6() {
		return 0;
	}

	public int getLongitudeE6() {
		return 0;
	}
}
