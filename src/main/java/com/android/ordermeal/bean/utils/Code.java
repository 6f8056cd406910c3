/*
 * Integer status codes shared across the app; GetInterfaceDataTask compares a response's retCode
 * against SUCCESS, FAILURE and TIME_OUT to choose between the success callback, the failure
 * callback and its error dialogs. A null or missing result is mapped to FAILURE before that
 * comparison.
 */
package com.android.ordermeal.bean.utils;

/**
* @ClassName: Code
* @Description: 错误码 
*/
public class Code {

	//成功
	public static final int SUCCESS=200;
	
	//失败
	public static final int FAILURE=220;
	
	//超时
	public static final int TIME_OUT=300;
	
	//连接服务器异常
	public static final int CON_ERROR=400;
	
	
	
	//0-20错误码
	public static final int B_ZERO=0;
	/**
	 * Each B_ constant holds the integer its name spells, so B_ZERO through B_THIRTY run from 0 to
	 * 30 with no gaps.
	 */
	public static final int B_ONE=1;
	public static final int B_TWO=2;
	public static final int B_THREE=3;
	public static final int B_FOUR=4;
	public static final int B_FIVE=5;
	public static final int B_SIX=6;
	public static final int B_SEVEN=7;
	public static final int B_EIGHT=8;
	public static final int B_NINE=9;
	public static final int B_TEN=10;
	public static final int B_ELEVEN=11;
	public static final int B_TWELVE=12;
	public static final int B_THIRTEEN=13;
	public static final int B_FOURTEEN=14;
	public static final int B_FIFTEEN=15;
	public static final int B_SIXTEEN=16;
	public static final int B_SEVENTEEN=17;
	public static final int B_EIGHTEEN=18;
	public static final int B_NINETEEN=19;
	public static final int B_TWENTY=20;
	
	//20-30错误码
	public static final int B_TWENTY_ONE=21;
	public static final int B_TWENTY_TWO=22;
	public static final int B_TWENTY_THREE=23;
	public static final int B_TWENTY_FOUR=24;
	public static final int B_TWENTY_FIVE=25;
	public static final int B_TWENTY_SIX=26;
	public static final int B_TWENTY_SEVEN=27;
	public static final int B_TWENTY_EIGHT=28;
	public static final int B_TWENTY_NINE=29;
	public static final int B_THIRTY=30;

}
