package com.selrelio.ui.slidingmenu;

import android.view.View;
import android.view.ViewGroup;

/**
 * 添加一些基本方法，以一种便捷的方式修改SlidingMenu的行为
 */
public interface SlidingActivityBase {

	/**
	 * 设置behind菜单的内容视图。
	 * 
	 * @param resId
	 *            资源的视图要添加到菜单中的表示在R.layout。
	 */
	public void setBehindContentView(int resId);

	/**
	 * 设置behind菜单的内容视图。
	 * 
	 * @param view
	 *            要添加使用的视图。
	 * @param layoutParams
	 *            LayoutParams，视图应该呈现
	 */
	public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);

	/**
	 * 设置behind菜单的内容视图。
	 * 
	 * @param view
	 *            要添加使用视图与默认LayoutParams
	 */
	public void setBehindContentView(View view);

	/**
	 * @return SlidingMenu
	 */
	public SlidingMenu getSlidingMenu();

	/**
	 * 切换Menu
	 */
	public void toggle();

	/**
	 * 显示内容视图
	 */
	public void showContent();

	/**
	 * 显示Menu
	 */
	public void showMenu();

	/**
	 * 显示secondary menu
	 */
	public void showSecondaryMenu();

	/**
	 * 设置ActionBar是否随菜单滑动
	 * 
	 * @param b
	 */
	public void setSlidingActionBarEnabled(boolean b);

}
