// Stand-in for Baidu Map SDK 2.x MKSearch (SDK not available): only the type, as
// ChangeBusinessActivity declares a field of it and never sets it.
package com.baidu.mapapi.search;

public class MKSearch {
}
