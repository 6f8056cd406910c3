package org.belnevio.ordermeal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.oblaria.bean.UserAttentionInfoBean;

import java.util.List;

/**
 * Radar of recommended users: each user is a dot, spread evenly round the centre and the closer
 * the higher their answer percent; the whole radar turns with "angle". A tap on a dot reports its
 * index in the list; where dots overlap, the one drawn last (on top).
 */
public class RatarView extends View {

	public interface ItemClickListener {
		void onItemClick(int which);
	}

	private List<UserAttentionInfoBean> data;
	private ItemClickListener listener;
	private float angle;
	private float dot;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RatarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dot = 22 * getResources().getDisplayMetrics().density;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(dot / 2);
	}

	public void setOnItemClick(ItemClickListener listener) {
		this.listener = listener;
	}

	public void setData(List<UserAttentionInfoBean> data) {
		this.data = data;
		invalidate();
	}

	public void setAngle(float angle) {
		this.angle = angle;
		invalidate();
	}

	/** Centre of dot i, as {x, y}. */
	private float[] position(int i) {
		float r = Math.min(getWidth(), getHeight()) / 2f - dot * 2;
		float percent = Float.parseFloat(data.get(i).getAnswerPercent());
		double a = Math.toRadians(i * 360f / data.size() + angle);
		float d = r * (0.3f + 0.7f * (1 - percent / 100));
		return new float[] { (float) (getWidth() / 2f + d * Math.sin(a)), (float) (getHeight() / 2f - d * Math.cos(a)) };
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - dot;
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor("#9fd9f6"));
		for (int i = 1; i <= 3; i++) {
			canvas.drawCircle(cx, cy, r * i / 3, paint);
		}
		double a = Math.toRadians(angle);
		canvas.drawLine(cx, cy, (float) (cx + r * Math.sin(a)), (float) (cy - r * Math.cos(a)), paint);
		paint.setStyle(Paint.Style.FILL);
		for (int i = 0; data != null && i < data.size(); i++) {
			float[] p = position(i);
			paint.setColor(Color.parseColor("#03a9f4"));
			canvas.drawCircle(p[0], p[1], dot, paint);
			paint.setColor(Color.WHITE);
			canvas.drawText((int) Float.parseFloat(data.get(i).getAnswerPercent()) + "%", p[0], p[1] + dot / 6, paint);
		}
		// Names go over every dot, so a later dot does not hide an earlier name.
		paint.setColor(Color.parseColor("#333333"));
		for (int i = 0; data != null && i < data.size(); i++) {
			float[] p = position(i);
			String name = data.get(i).getRealname();
			canvas.drawText(name == null ? "" : name, p[0], p[1] + dot * 1.6f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && data != null && listener != null) {
			for (int i = data.size() - 1; i >= 0; i--) {
				float[] p = position(i);
				if (Math.hypot(event.getX() - p[0], event.getY() - p[1]) <= dot) {
					listener.onItemClick(i);
					break;
				}
			}
		}
		return true;
	}
}
