// Stand-in for Baidu Mobile Stat's SendStrategyEnum (SDK jar not available): the value
// com.oblaria.service.BDStatService uses.
package com.baidu.mobstat;

public enum SendStrategyEnum {
	APP_START
}
