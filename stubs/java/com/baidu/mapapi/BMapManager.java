// Stand-in for Baidu Map SDK 2.x BMapManager (SDK not available): only the type, as
// ChangeBusinessActivity declares a field of it and never sets it.
package com.baidu.mapapi;

public class BMapManager {
}
