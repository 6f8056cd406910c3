/*
 * Serializable class with no fields or methods, so an instance carries no data.
 */
package com.android.ordermeal.bean.businessorder;

import java.io.Serializable;

public class BusinessOrderListResBean implements Serializable {

}
