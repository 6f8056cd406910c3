/*
 * Custom view that draws a percentage ring. setInfoList turns each bean's percent into a start
 * angle and a sweep and stores them back on the bean. onDraw paints those sectors as wedges,
 * covers the centre with a white disc to leave a ring, and writes the first bean's percent, a
 * smaller "%" and a caption in the hole. The paints passed in are recoloured and resized on every
 * draw.
 */
package com.oblaria.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.oblaria.bean.WheelPaintInfoBean;

import java.util.List;

import org.belnevio.ordermeal.utils.MyLog;

public class DrawView extends View {

    private Paint circlePaint = null;
    private Paint percentPaint;
    private Paint textPaint;
    private RectF tmpRect;
    private Rect percentBounds;
    private Rect percentSignBounds;
    private RectF innerOval;

    private List<WheelPaintInfoBean> infoList = null;
    private Context mContext = null;
    private float density = 0;
    private int answerRight;


    public DrawView(Context context, Paint p, Paint mp) {
        super(context);
        mContext = context;
        density = getResources().getDisplayMetrics().density;
        circlePaint = p;
        percentPaint = mp;
        tmpRect = new RectF();
        innerOval = new RectF();
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        percentPaint.setTypeface(typeface);
        textPaint = new Paint();
        percentBounds = new Rect();
        percentSignBounds = new Rect();
    }

    public DrawView(Context context) {
        this(context, new Paint(), new Paint());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int factor = 1;
        {
            int height = canvas.getHeight();
            int width = canvas.getWidth();
            if (height > 600) factor = 1;
            else factor = height * 1 / 600;
        }

        // Ring inset of 7dp in pixels, so at density 2 it is 14px.
        final int offset = (int) (7 * density);
        canvas.drawColor(Color.WHITE);

        {
            if (infoList != null) {
                for (int i = 0; i < infoList.size(); i++) {
                    circlePaint.setColor(mContext.getResources().getColor(infoList.get(i).getColors()));
                    if (i == 0) {
                        tmpRect.set(offset, offset, (canvas.getWidth() - offset), (canvas.getHeight() - offset));
                    } else {
                        // Sectors after the first use a rect inset by 2*offset+5 instead of
                        // offset, which is 33px against 14px at density 2, so they show as a
                        // thinner band inside the first.
                        tmpRect.set(offset * 2 + 5, offset * 2 + 5, (canvas.getWidth() - 2 * offset - 5),
                                (canvas.getHeight() - 2 * offset - 5));
                    }
                    // The third argument is a sweep, not an end angle, and useCenter true fills
                    // each sector as a wedge from the centre.
                    canvas.drawArc(tmpRect, infoList.get(i).getStartAngle(), infoList.get(i).getEndAngle(), true, circlePaint);
                }
            }
        }
        {
            circlePaint.setColor(Color.WHITE);
            // A white disc inset by 4*offset, 56px at density 2, hides the wedge centres so only a
            // ring of colour remains.
            innerOval.set(offset * 4, offset * 4, (canvas.getWidth() - offset * 4), (canvas.getHeight() - offset * 4));
            canvas.drawArc(innerOval, 0, 360, true, circlePaint);
        }
        {
            int percent = 0;
            if (infoList != null && !infoList.isEmpty() && infoList.get(0) != null) {
                percent = infoList.get(0).getPercents();
            }

            float fontsize = 40;
            if (percent == 100) {
                fontsize = 35;
            } else {
                fontsize = 40;
            }
            percentPaint.setTextSize(fontsize * density);
            percentPaint.setColor(Color.parseColor("#333333"));
            String percentStr = String.valueOf(percent);
            float percentWidth = percentPaint.measureText(percentStr);

            percentPaint.getTextBounds(percentStr, 0, percentStr.length(), percentBounds);
            int lineHeight = percentBounds.height();

            // The number is centred horizontally and its baseline sits on the vertical centre, so
            // the digits lie just above it.
            canvas.drawText(String.valueOf(percent),
                    canvas.getWidth() / 2 - percentWidth / 2,
                    canvas.getHeight() / 2,
                    percentPaint);
            percentPaint.setTextSize(20 * density);
            // 绘制 %
            percentPaint.getTextBounds("%", 0, 1, percentSignBounds);
            // The sign starts where the number ends and is raised by the height gap so the tops
            // line up: 80px digits and a 40px sign put its baseline 40px above centre.
            canvas.drawText("%",
                    canvas.getWidth() / 2 - percentWidth / 2 + percentWidth,
                    canvas.getHeight() / 2 - (lineHeight - percentSignBounds.height()),
                    percentPaint);

            // 绘制 的人与您一样
            {
                textPaint.setTextSize(12 * density);
                textPaint.setColor(Color.GRAY);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("的人与您一样",
                        canvas.getWidth() / 2,
                        canvas.getHeight() / 2 + percentSignBounds.height() + 5 * density, textPaint);
            }

        }

    }

    public void setInfoList(List<WheelPaintInfoBean> infoList) {
        MyLog.log("jason", "set setiinfolist :" + infoList.size());
        // 每个百分点对应的角度，多项时每项之间留出2度间隙
        double degreesPerPercent;
        // Two degrees per item are kept for gaps. With two items one percent is (360-4)/100 = 3.56
        // degrees, and with one item it is 3.6, so 100% closes the circle.
        if (infoList.size() > 1) {
            degreesPerPercent = (360 - infoList.size() * 2) / 100.0;
        } else {
            degreesPerPercent = 3.6;
        }

        int sweepAngle = 0;
        // Canvas angles start at three o'clock and run clockwise, so 270 starts the first sector
        // at twelve o'clock.
        int startAngle = 270;
        for (int i = 0; i < infoList.size(); i++) {
            // The bean's endAngle holds the sweep passed to drawArc, truncated to whole degrees.
            sweepAngle = (int) (infoList.get(i).getPercents() * degreesPerPercent);
            infoList.get(i).setStartAngle(startAngle);
            infoList.get(i).setEndAngle(sweepAngle);
            // The next sector begins after a 2 degree gap and is wrapped below 360: 270 plus a 142
            // degree sweep (40% at 3.56) plus 2 is 414, stored as 54.
            startAngle = startAngle + sweepAngle + 2;
            if (startAngle >= 360) {
                startAngle = startAngle - 360;
            }
            MyLog.log("jason", "end startangle: " + (infoList.get(i).getPercents() * degreesPerPercent));
        }

        // Keeps the caller's list by reference, and its beans now hold the angles. Nothing here
        // asks the view to redraw.
        this.infoList = infoList;
    }


}
