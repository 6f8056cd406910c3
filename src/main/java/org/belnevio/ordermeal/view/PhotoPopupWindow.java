/*
 * Presents a full-screen popup offering to take a photo, pick one from the gallery, or cancel. The
 * crop flag and optional target uri are fixed at construction and read later by the click
 * handlers. Each choice first dismisses the popup, then hands the request to AndroidUtils using
 * the owning activity. Callers construct it and then call showPopWindow to display it.
 */
package org.belnevio.ordermeal.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.j.horizon.R;

import org.belnevio.ordermeal.utils.AndroidUtils;

public class PhotoPopupWindow extends PopupWindow{
	private Activity activity = null;
	private View view = null;
	private boolean isCrop;
	private Uri uri;
	/**
	 * isCrop picks the crop or no-crop gallery pick; without a uri, takePhoto gets no target uri.
	 */
	public PhotoPopupWindow(Activity act, View parent, boolean isCrop) {
		super(act);
		activity = act;
		view = parent;
		this.isCrop = isCrop;
		init();
	}

	/**
	 * Same as the other constructor, but stores a uri that the take-photo action passes on.
	 */
	public PhotoPopupWindow(Activity act, View parent, boolean isCrop,Uri uri) {
		super(act);
		activity = act;
		view = parent;
		this.isCrop = isCrop;
		this.uri = uri;
		init();
	}

	@SuppressLint("InflateParams") private void init() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vPopupWindow = inflater.inflate(R.layout.popup_select_photo, null, false);
		setContentView(vPopupWindow);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// Focusable so the popup receives key events such as back.
		setFocusable(true);
		// A non-null background lets touches outside the content and the back key dismiss the
		// popup on older Android versions.
		setBackgroundDrawable(new BitmapDrawable());
		setAnimationStyle(R.style.menu_PopupAnimation);
		//获取各个控件
		LinearLayout take = (LinearLayout)vPopupWindow.findViewById(R.id.takePhoto);
		LinearLayout select = (LinearLayout)vPopupWindow.findViewById(R.id.selectPhoto);
		LinearLayout cancel = (LinearLayout)vPopupWindow.findViewById(R.id.cancel);
		//设置监听
		take.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismissed before the camera or gallery is launched, so the popup is already
				// closed when the new screen starts.
				dismissPopWindow();
				if(uri != null) {
					AndroidUtils.takePhoto(activity,uri);
				} else {
					AndroidUtils.takePhoto(activity);
				}
			}
		});
		select.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissPopWindow();
				if(isCrop) {
					AndroidUtils.pickPhotoWithCrop(activity);
				} else {
					AndroidUtils.pickPhotoNoCrop(activity);
				}

			}
		});
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissPopWindow();
			}
		});
	}
	public void showPopWindow() {
		// The parent view is used only to find the window to attach to; with MATCH_PARENT size the
		// popup fills that window from the bottom.
		showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
	public void dismissPopWindow() {
		// The guard makes repeated calls harmless, since every button routes through here.
		if(isShowing()) {
			dismiss();
		}
	}
}
