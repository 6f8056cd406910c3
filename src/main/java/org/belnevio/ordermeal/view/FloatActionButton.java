package org.belnevio.ordermeal.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Round button floating over an activity's content, built with FloatActionButton.Builder.
 */
public class FloatActionButton extends View {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Drawable drawable;

	public FloatActionButton(Context context) {
		super(context);
		setClickable(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
		if (drawable != null) {
			int dw = Math.min(w, drawable.getIntrinsicWidth()) / 2, dh = Math.min(h, drawable.getIntrinsicHeight()) / 2;
			drawable.setBounds(w / 2 - dw, h / 2 - dh, w / 2 + dw, h / 2 + dh);
			drawable.draw(canvas);
		}
	}

	/**
	 * Sizes and margins are in dp; create() adds the button to the activity's content view.
	 */
	public static class Builder {
		private Activity activity;
		private FrameLayout.LayoutParams params;
		private float density;
		private Drawable drawable;
		private int color;

		public Builder(Activity activity) {
			this.activity = activity;
			density = activity.getResources().getDisplayMetrics().density;
			int size = (int) (56 * density);
			params = new FrameLayout.LayoutParams(size, size);
		}

		public Builder withDrawable(Drawable drawable) {
			this.drawable = drawable;
			return this;
		}

		public Builder withButtonColor(int color) {
			this.color = color;
			return this;
		}

		public Builder withGravity(int gravity) {
			params.gravity = gravity;
			return this;
		}

		public Builder withMargins(int left, int top, int right, int bottom) {
			params.setMargins((int) (left * density), (int) (top * density), (int) (right * density), (int) (bottom * density));
			return this;
		}

		public FloatActionButton create() {
			FloatActionButton button = new FloatActionButton(activity);
			button.drawable = drawable;
			button.paint.setColor(color);
			((ViewGroup) activity.findViewById(android.R.id.content)).addView(button, params);
			return button;
		}
	}
}
