/*
 * Inflates a two-button photo panel into this LinearLayout and sends each tap to an AndroidUtils
 * helper, passing the hosting Activity. The take button uses the Uri given to setUri when one is
 * set and the no-Uri variant otherwise. The select button chooses between a crop and a no-crop
 * pick according to isCrop.
 */
package org.belnevio.ordermeal.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.j.horizon.R;

import org.belnevio.ordermeal.utils.AndroidUtils;

public class AddPhotoView extends LinearLayout {

	/**
	 * Set only when the inflating Context is an Activity; otherwise it stays null and is passed as
	 * null to the AndroidUtils helpers.
	 */
	private Activity activity;
	private Uri uri;
	private boolean isCrop;

	public AddPhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		if(context instanceof Activity) {
			activity = (Activity) context;
		}

		// Passing this as the root attaches the inflated views as children, which is why the
		// findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.popup_select_photo, this);

		View take = findViewById(R.id.takePhoto);
		View select = findViewById(R.id.selectPhoto);

		take.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The Uri is read when the button is tapped, so a setUri call made after
				// construction still takes effect.
				if (uri != null) {
					AndroidUtils.takePhoto(activity, uri);
				} else {
					AndroidUtils.takePhoto(activity);
				}
			}
		});
		select.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// isCrop is never assigned here, so it stays false and the no-crop pick is always
				// used.
				if (isCrop) {
					AndroidUtils.pickPhotoWithCrop(activity);
				} else {
					AndroidUtils.pickPhotoNoCrop(activity);
				}
			}
		});

	}

	/**
	 * Both shorter constructors end in the three-argument one, with defStyle 0 and, for the
	 * single-argument one, null attrs.
	 */
	public AddPhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AddPhotoView(Context context) {
		this(context, null);
	}
	
	public void setUri(Uri uri) {
		this.uri = uri;
	}

}
