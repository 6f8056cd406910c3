// Stand-in for Baidu Map SDK 2.x MKSearchListener (SDK not available): the callbacks
// ChangeBusinessActivity's listener implements.
package com.baidu.mapapi.search;

public interface MKSearchListener {

	void onGetPoiResult(MKPoiResult result, int type, int error);

	void onGetDrivingRouteResult(MKDrivingRouteResult result, int error);

	void onGetTransitRouteResult(MKTransitRouteResult result, int error);

	void onGetWalkingRouteResult(MKWalkingRouteResult result, int error);

	void onGetAddrResult(MKAddrInfo result, int error);

	void onGetPoiDetailSearchResult(int type, int error);

	void onGetBusDetailResult(MKBusLineResult result, int error);

	void onGetSuggestionResult(MKSuggestionResult result, int error);
}
