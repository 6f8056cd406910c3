/*
 * Abstract list adapter base that keeps the context and a FinalBitmap loader whose loading and
 * load-failure images are both the default bitmap from AppUtil.
 */
package org.belnevio.ordermeal.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.tsz.afinal.FinalBitmap;

import org.belnevio.ordermeal.utils.AppUtil;

/**
 * 通用的适配器
 */
public abstract class CommonAdapter extends BaseAdapter {
	protected Context context = null;
	protected Bitmap defBmp = null;
	protected FinalBitmap fb = null;
	protected TextView txt_name = null;
	public CommonAdapter(Context con) {
		this.context = con;
		defBmp  = AppUtil.getDefBitmap(con);
		fb = FinalBitmap.create(con);
		fb.configLoadfailImage(defBmp);
		fb.configLoadingImage(defBmp);
	}
	
	/**
	 * bitmap空间回收
	 */
	public void clearBitmap(){
		if(fb != null){
			// Frees only the loader's in-memory cache.
			fb.clearMemoryCache();
		}
	}
}
