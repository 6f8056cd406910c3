/*
 * Serializable class with no fields or methods, so an instance carries no data.
 */
package com.android.ordermeal.bean.menulist;

import java.io.Serializable;

public class MenuCategoryListResBean implements Serializable {

}
