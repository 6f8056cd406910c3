/*
 * Base for list adapters that show remote images. Each instance owns a FinalBitmap loader that
 * shows one default banner bitmap both while an image loads and when it fails, and optionally
 * keeps a position-indicator view and a name view for subclasses to fill in.
 */
package com.selrelio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.tsz.afinal.FinalBitmap;

import org.belnevio.ordermeal.utils.AppUtil;
import org.belnevio.ordermeal.view.PositionView;

public abstract class MyAdapter extends BaseAdapter{

	protected PositionView pointView = null;
	protected TextView txt_name = null;
	protected FinalBitmap fb = null;
	protected	Context context = null;
	protected Bitmap defBmp = null;
	
	public MyAdapter(Context con){
		this.context = con;
		defBmp = AppUtil.getDefBitmapBarner(con);
		fb = FinalBitmap.create(con);
		fb.configLoadfailImage(defBmp);
		fb.configLoadingImage(defBmp);
	}
	
	public MyAdapter(Context con,PositionView position,TextView name){
		this.context = con;
		this.pointView = position;
		this.txt_name = name;
		defBmp = AppUtil.getDefBitmapBarner(con);
		fb = FinalBitmap.create(con);
		fb.configLoadfailImage(defBmp);
		fb.configLoadingImage(defBmp);
	}
	/**
	 * Drops only the images held in the loader's in-memory cache.
	 */
	public void clearBitmap(){
		if(fb!=null){
			fb.clearMemoryCache();
		}
	}
}
