package com.selrelio.ui.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Text, image and typeface setters for a pull-to-refresh loading layout. Labels take CharSequence,
 * so styled text can be passed.
 */
public abstract interface ILoadingLayout {
	/**
	 * 标签显示最后更新标签
	 * 
	 * @param label
	 */
	public abstract void setLastUpdatedLabel(CharSequence label);

	/**
	 * 设置加载布局和头部布局图像绘图。
	 * 
	 * @param imageDrawable
	 */
	public abstract void setLoadingDrawable(Drawable imageDrawable);

	/**
	 * 设置显示的标签
	 * 
	 * @param label
	 */
	public abstract void setPullLabel(CharSequence label);

	/**
	 * 设置显示的标签
	 * 
	 * @param label
	 */
	public abstract void setRefreshingLabel(CharSequence label);

	/**
	 * 设置显示的标签
	 * 
	 * @param label
	 */
	public abstract void setReleaseLabel(CharSequence label);

	public abstract void setTextTypeface(Typeface tf);
}
