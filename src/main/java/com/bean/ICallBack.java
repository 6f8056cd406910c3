/*
 * Single-method callback that GetInterfaceDataTask invokes on the UI thread with its response.
 */
package com.bean;

/**
 * 异步执行完后的回调
 */
public interface ICallBack {
	public void updateUI(Object resbean);
}
