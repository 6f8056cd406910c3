/*
 * Thin ResponseBean subclass that every shown com.android.ordermeal response bean extends; it adds
 * only a serialVersionUID.
 */
package com.bean;

public class BaseResponseBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
}
