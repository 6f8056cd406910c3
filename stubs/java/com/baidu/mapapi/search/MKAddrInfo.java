// Stand-in for Baidu Map SDK 2.x MKAddrInfo (SDK not available): the fields
// ChangeBusinessActivity reads.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKAddrInfo {
	public String strAddr;
	public ArrayList<MKPoiInfo> poiList;
}
