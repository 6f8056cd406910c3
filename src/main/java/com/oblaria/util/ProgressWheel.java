/*
 * A custom view that draws a percent as a ring. The constructor reads colours, widths and text
 * from XML attributes and falls back to defaults. setProgress and setText store a value and
 * invalidate, and onDraw then draws four layers in order: the fill, the rim, the progress arc and
 * the centred text.
 */
package com.oblaria.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.j.horizon.R;

/**
 * Ring showing a percent: a rim, a bar arc of progress percent clockwise from the top, a filled
 * centre and a centred text.
 */
public class ProgressWheel extends View {

	private int progress;
	private String text;
	private Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rect = new RectF();

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Density turns the default sizes into pixels, so 14 and 4 are dp-like values on any
		// screen.
		float d = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
		text = a.getString(R.styleable.ProgressWheel_text);
		// Each attribute falls back to its default when the XML leaves it unset.
		textPaint.setColor(a.getColor(R.styleable.ProgressWheel_textColor, Color.parseColor("#333333")));
		textPaint.setTextSize(a.getDimension(R.styleable.ProgressWheel_textSize, 14 * d));
		barPaint.setColor(a.getColor(R.styleable.ProgressWheel_barColor, Color.parseColor("#03a9f4")));
		barPaint.setStrokeWidth(a.getDimension(R.styleable.ProgressWheel_barWidth, 4 * d));
		rimPaint.setColor(a.getColor(R.styleable.ProgressWheel_rimColor, Color.parseColor("#e6e4e5")));
		rimPaint.setStrokeWidth(a.getDimension(R.styleable.ProgressWheel_rimWidth, 4 * d));
		// The centre fill defaults to transparent, so only the rim and bar show unless circleColor
		// is given.
		circlePaint.setColor(a.getColor(R.styleable.ProgressWheel_circleColor, Color.TRANSPARENT));
		// The TypedArray must be recycled once read; the paints already hold copies of its values.
		a.recycle();
		// Rim and bar are stroked outlines; the centre paint keeps the default fill style.
		rimPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStyle(Paint.Style.STROKE);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/** progress is a percent, 0 to 100. */
	public void setProgress(int progress) {
		this.progress = progress;
		// Requests a redraw; onDraw reads the new progress then.
		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// The radius is inset by half the thicker stroke, so strokes centred on the circle stay
		// inside the view. Example: 200x100 px with 8 px strokes gives cx 100, cy 50, r = 50 - 4 =
		// 46.
		float r = Math.min(cx, cy) - Math.max(rimPaint.getStrokeWidth(), barPaint.getStrokeWidth()) / 2;
		rect.set(cx - r, cy - r, cx + r, cy + r);
		// The fill is drawn before the rim, so the rim sits on top of it.
		canvas.drawCircle(cx, cy, r, circlePaint);
		canvas.drawCircle(cx, cy, r, rimPaint);
		// -90 starts the arc at the top, and the sweep grows clockwise. For example, progress 25
		// gives 90 degrees. Nothing clamps progress, and any sweep of 360 or more draws the whole
		// ring.
		canvas.drawArc(rect, -90, progress * 360f / 100, false, barPaint);
		if (text != null) {
			// ascent is negative, so this moves the baseline down to centre the glyphs vertically.
			// For example, ascent -13 and descent 3 place the baseline at cy + 5.
			canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		}
	}
}
