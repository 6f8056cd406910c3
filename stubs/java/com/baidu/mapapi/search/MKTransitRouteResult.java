// Stand-in for Baidu Map SDK 2.x MKTransitRouteResult (SDK not available): only the type, as a
// parameter of ChangeBusinessActivity's search listener.
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
}
