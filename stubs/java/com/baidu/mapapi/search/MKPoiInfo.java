// Stand-in for Baidu Map SDK 2.x MKPoiInfo (SDK not available): the fields
// ChangeBusinessActivity reads.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {
	public String name;
	public String address;
	public GeoPoint pt;
	public String phoneNum;
	public String postCode;
	public int ePoiType;
}
