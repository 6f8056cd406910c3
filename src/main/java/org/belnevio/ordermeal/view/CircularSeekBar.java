package org.belnevio.ordermeal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Ring seek bar: progress runs clockwise from twelve o'clock, and a touch on the ring moves it
 * to the touched angle.
 */
public class CircularSeekBar extends View {

	public interface OnSeekChangeListener {
		void onProgressChange(CircularSeekBar view, int newProgress);
	}

	private int maxProgress = 100;
	private int progress;
	private float barWidth;
	private float cx, cy, radius;
	private RectF rect = new RectF();
	private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnSeekChangeListener listener;

	public CircularSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(Color.parseColor("#e6e4e5"));
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setColor(Color.parseColor("#03a9f4"));
		setBarWidth(10);
	}

	public void setBarWidth(int width) {
		barWidth = width;
		ringPaint.setStrokeWidth(width);
		barPaint.setStrokeWidth(width);
		invalidate();
	}

	public void setSeekBarChangeListener(OnSeekChangeListener listener) {
		this.listener = listener;
	}

	public int getMaxProgress() {
		return maxProgress;
	}

	private void measureRing() {
		cx = getWidth() / 2f;
		cy = getHeight() / 2f;
		// The thumb is a dot twice the bar width across, so the ring is inset by that much.
		radius = Math.min(cx, cy) - barWidth;
		rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		measureRing();
		canvas.drawCircle(cx, cy, radius, ringPaint);
		float sweep = 360f * progress / maxProgress;
		canvas.drawArc(rect, -90, sweep, false, barPaint);
		double a = Math.toRadians(sweep);
		barPaint.setStyle(Paint.Style.FILL);
		canvas.drawCircle((float) (cx + radius * Math.sin(a)), (float) (cy - radius * Math.cos(a)), barWidth, barPaint);
		barPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		measureRing();
		float dx = event.getX() - cx;
		float dy = cy - event.getY();
		// Only touches within 24 dp (at least two bar widths) of the ring count.
		if (Math.abs(Math.hypot(dx, dy) - radius) > Math.max(barWidth * 2, 24 * getResources().getDisplayMetrics().density)) {
			return event.getAction() != MotionEvent.ACTION_DOWN;
		}
		double angle = (Math.toDegrees(Math.atan2(dx, dy)) + 360) % 360;
		progress = (int) (angle * maxProgress / 360);
		if (listener != null) {
			listener.onProgressChange(this, progress);
		}
		invalidate();
		return true;
	}
}
