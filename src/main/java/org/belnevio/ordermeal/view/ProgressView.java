/*
 * Draws a circular progress display: concentric rings, each with a dot at its own angle, then
 * inside them a filled disc with a pie wedge for the progress and a smaller disc on top, so only a
 * band of barWidth shows, plus optional centred text. The constructor reads the styled attributes
 * and sets up the paints, onMeasure fixes the centre and outer radius, and onDraw lays everything
 * out from these values. Most setters update their paint and request a redraw.
 */
package org.belnevio.ordermeal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.j.horizon.R;

public class ProgressView extends View {

	// params for bot
	private int botRadius = 4;

	private Paint botPaint = new Paint();

	private int botColor = Color.parseColor("#2e2e2e");

	// params used to draw bottom
	private int bottomColor = Color.parseColor("#7fcff0");

	private Paint bottomPaint = new Paint();

	private int topColor = Color.WHITE;

	private Paint topPaint = new Paint();

	// param for progress bar
	private Paint barPaint = new Paint();

	private int barColor = Color.parseColor("#239dda");

	private int barWidth = 10;

	// params for ring
	private Paint ringPaint = new Paint();

	private int ringWidth = 1;

	private int ringGap = 22;

	private int ringColor = Color.parseColor("#e6e4e5");

	private int ringNum = 6;

	private int outRadius = 0;

	private int centerX;

	private int centerY;

	// params for progress
	private RectF progressRectf = new RectF();

	private int maxProgress = 100;

	private int progress;

	/**
	 * In drawArc, -90 degrees is the top of the circle, so the wedge starts there and grows
	 * clockwise.
	 */
	private int startAngle = -90;

	private int sweepAngle = 0;

	/**
	 * Holds one angle in radians per ring. An angle of 0 puts the dot at the top of its ring,
	 * because sin 0 = 0 and cos 0 = 1 in onDraw.
	 */
	private double[] botAngle;

	private String text;

	private Paint textPaint = new Paint();

	public ProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ProgressView, defStyle, 0);

		progress = a.getInt(R.styleable.ProgressView_progress, 0);
		maxProgress = a.getInt(R.styleable.ProgressView_maxProgress, 100);

		barWidth = a.getDimensionPixelOffset(R.styleable.ProgressView_barwidth, 8);

		barColor = a.getColor(R.styleable.ProgressView_barcolor, Color.parseColor("#239dda"));

		botColor = a.getColor(R.styleable.ProgressView_botColor, Color.parseColor("#2e2e2e"));

		botRadius = a.getDimensionPixelOffset(R.styleable.ProgressView_botRadius, 5);

		ringColor = a.getColor(R.styleable.ProgressView_ringColor, Color.parseColor("#f3f3f3"));

		ringWidth = a.getDimensionPixelOffset(R.styleable.ProgressView_ringWidth, 1);

		ringGap = a.getDimensionPixelOffset(R.styleable.ProgressView_ringGap, 22);
		bottomColor = a.getColor(R.styleable.ProgressView_bottomColor, Color.parseColor("#7fcff0"));

		topColor = a.getColor(R.styleable.ProgressView_topColor, Color.WHITE);

		int numOfRing = a.getInt(R.styleable.ProgressView_ringNum, 6);
		// Must run before setBotAngle at 206, because it allocates botAngle with the ring count
		// that the degree array is checked against.
		setRingNum(numOfRing);

		// The text may be given inline or as a string resource, so the resource id is tried only
		// when getText returns null.
		CharSequence s = a.getText(R.styleable.ProgressView_textStr);
		if (s != null) {
			text = s.toString();
		} else {
			int tId = a.getResourceId(R.styleable.ProgressView_textStr, 0);
			if (tId != 0) {
				text = getResources().getString(tId);
			}
		}

		int textColor = a.getColor(R.styleable.ProgressView_textStrColor, Color.BLACK);

		int textSize = a.getDimensionPixelSize(R.styleable.ProgressView_textStrSize, 15);

		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);

		// The reference names an integer array in degrees, and its length must equal ringNum or
		// setBotAngle throws IllegalArgumentException.
		int angleRef = a.getResourceId(R.styleable.ProgressView_botAngle, 0);

		if (angleRef != 0) {
			int[] angleDeg = getResources().getIntArray(angleRef);
			setBotAngle(angleDeg);
		}

		a.recycle();

		// Works out sweepAngle from the maxProgress read above, so it has to come after the
		// attribute reads.
		setProgress(progress);

		barPaint.setStrokeWidth(barWidth);
		ringPaint.setStrokeWidth(ringWidth);

		botPaint.setColor(botColor);
		bottomPaint.setColor(bottomColor);
		topPaint.setColor(topColor);
		barPaint.setColor(barColor);
		ringPaint.setColor(ringColor);

		botPaint.setStyle(Paint.Style.FILL);
		bottomPaint.setStyle(Paint.Style.FILL);
		topPaint.setStyle(Paint.Style.FILL);
		barPaint.setStyle(Paint.Style.FILL);
		ringPaint.setStyle(Paint.Style.STROKE);

		botPaint.setAntiAlias(true);
		bottomPaint.setAntiAlias(true);
		topPaint.setAntiAlias(true);
		barPaint.setAntiAlias(true);
		ringPaint.setAntiAlias(true);
	}

	public ProgressView(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		centerX = width / 2;
		centerY = height / 2;
		// The outer radius is half the smaller side; for example, a 300 x 200 view gives 100.
		outRadius = width > height ? height / 2 : width / 2;
	}

	public void setProgress(int progress) {
		this.progress = progress;
		// Integer arithmetic with the multiplication first: progress 25 of 100 gives 25 * 360 /
		// 100 = 90 degrees. A maxProgress of 0 throws ArithmeticException.
		sweepAngle = progress * 360 / maxProgress;
		invalidate();
	}

	public void setMaxProgress(int progress) {
		this.maxProgress = progress;
		sweepAngle = this.progress * 360 / maxProgress;
		invalidate();
	}

	public int getBarWidth() {
		return barWidth;
	}

	/**
	 * onDraw reads this as the width of the visible band between the progress disc and the top
	 * disc. No redraw is requested here.
	 */
	public void setBarWidth(int barWidth) {
		this.barWidth = barWidth;
	}

	public int getRingWidth() {
		return ringWidth;
	}

	public void setRingWidth(int ringWidth) {
		this.ringWidth = ringWidth;
		ringPaint.setStrokeWidth(ringWidth);
	}

	public int getRingGap() {
		return ringGap;
	}

	public void setRingGap(int ringGap) {
		this.ringGap = ringGap;
	}

	public int getRingNum() {
		return ringNum;
	}

	/**
	 * Negative counts are clamped to 0. The fresh zero-filled array discards the earlier angles,
	 * so every dot goes back to the top.
	 */
	public void setRingNum(int ringNum) {
		if (ringNum < 0) {
			ringNum = 0;
		}
		this.ringNum = ringNum;
		botAngle = new double[ringNum];
	}

	public int getProgress() {
		return progress;
	}

	public int getMaxProgress() {
		return maxProgress;
	}

	public int getBottomColor() {
		return bottomColor;
	}

	public void setBottomColor(int bottomColor) {
		this.bottomColor = bottomColor;
		bottomPaint.setColor(this.bottomColor);
		invalidate();
	}

	public int getTopColor() {
		return topColor;
	}

	public void setTopColor(int topColor) {
		this.topColor = topColor;
		topPaint.setColor(this.topColor);
		invalidate();
	}

	public int getBarColor() {
		return barColor;
	}

	public void setBarColor(int barColor) {
		this.barColor = barColor;
		barPaint.setColor(this.barColor);
		invalidate();
	}

	public int getRingColor() {
		return ringColor;
	}

	public void setRingColor(int ringColor) {
		this.ringColor = ringColor;
		ringPaint.setColor(this.ringColor);
		invalidate();
	}

	public int getBotColor() {
		return botColor;
	}

	public void setBotColor(int botColor) {
		this.botColor = botColor;
		botPaint.setColor(this.botColor);
		invalidate();
	}

	public double[] getBotAngle() {
		return botAngle;
	}

	public void setBotAngle(double[] botAngle) {
		if (botAngle.length != ringNum) {
			throw new IllegalArgumentException(
					"the size of parameter double array is not equals "
							+ ringNum);
		}
		// Keeps the caller's array itself, so later changes to it show up at the next draw.
		this.botAngle = botAngle;
	}

	public void setBotAngle(int[] botAngleDeg) {
		if (botAngleDeg.length != ringNum) {
			throw new IllegalArgumentException(
					"the size of parameter double array is not equals "
							+ ringNum);
		}
		// Converts into the existing array; for example, 90 becomes PI/2, which places the dot at
		// the right of its ring.
		for (int i = 0; i < ringNum; ++i) {
			botAngle[i] = Math.toRadians(botAngleDeg[i]);
		}
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public int getTextColor() {
		return textPaint.getColor();
	}

	public void setTextColor(int textColor) {
		textPaint.setColor(textColor);
	}

	public void setTextResColor(int colorRes) {
		textPaint.setColor(getResources().getColor(colorRes));
		invalidate();
	}

	public float getTextSize() {
		return textPaint.getTextSize();
	}

	public void setTextSize(float textSize) {
		textPaint.setTextSize(textSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The outermost ring is inset by botRadius so that its dots stay inside the view. For
		// example, with outRadius 100, botRadius 5, ringGap 22 and two rings, the radii are 95 and
		// 73, and r ends at 51.
		int r = outRadius - botRadius;
		for (int i = 0; i < ringNum; ++i) {
			canvas.drawCircle(centerX, centerY, r, ringPaint);
			canvas.drawCircle((float) (centerX + Math.sin(botAngle[i]) * r),
					(float) (centerY - Math.cos(botAngle[i]) * r), botRadius,
					botPaint);
			r = r - ringGap;
		}

		// The progress disc sits a further 1.5 gaps inward; continuing the example, (int) (51 -
		// 33) gives 18.
		int outprogressRadius = (int) (r - ringGap * 1.5);
		canvas.drawCircle(centerX, centerY, outprogressRadius, bottomPaint);

		progressRectf.set(centerX - outprogressRadius, centerY
				- outprogressRadius, centerX + outprogressRadius, centerY
				+ outprogressRadius);
		// Passing true for useCenter draws a filled wedge, and the top disc drawn next covers its
		// middle.
		canvas.drawArc(progressRectf, startAngle, sweepAngle, true, barPaint);

		int innerProgressRadius = outprogressRadius - barWidth;
		canvas.drawCircle(centerX, centerY, innerProgressRadius, topPaint);

		// Without a text attribute or setText there is no text to draw.
		if (text == null) {
			return;
		}
		float textLength = textPaint.measureText(text);
		// Shifts the baseline so that the middle of the text's height lands on the view's vertical
		// centre.
		float verticalTextOffset = (textPaint.descent() - textPaint.ascent())
				/ 2 - textPaint.descent();
		canvas.drawText(text, (getWidth() / 2) - textLength / 2,
				(getHeight() / 2) + verticalTextOffset, textPaint);
	}

}
