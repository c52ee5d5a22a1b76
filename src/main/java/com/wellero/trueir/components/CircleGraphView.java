/*
 * Draws a pie-style gauge that fills the view. A full circle in DEFAULT_COLOR comes first, then
 * one wedge per positive graph value. Each wedge starts at the top and sweeps 360 degrees times
 * its share of maxValue. setReverse flips the sweep, so wedges grow counter-clockwise instead of
 * clockwise.
 */
package com.wellero.trueir.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.List;

public class CircleGraphView extends GraphView {

    private boolean mReverse;
    private Paint mPaint;

    public CircleGraphView(Context context) {
        super(context);
        init();
    }

    public CircleGraphView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setReverse(boolean reverse) {
        mReverse = reverse;
    }

    @Override
    protected void drawGraph(Canvas canvas, List<Graph> graphs, double maxValue) {
        RectF oval = new RectF(0, 0, getWidth(), getHeight());

        // draw background circle
        drawCircle(canvas, oval, 270, 360, DEFAULT_COLOR);

        if (graphs != null && graphs.size() > 0) {
            for (Graph graph : graphs) {
                double value = graph.value();
                if (value <= 0) {
                    continue;
                }
                double percent = value / maxValue;
                percent = percent < 0 ? 0 : percent;
                percent = percent > 100 ? 100 : percent;

                // For example, value 30 with maxValue 120 gives percent 0.25 and a 90-degree
                // sweep, ending at 3 o'clock, or at 9 o'clock when reversed.
                float circleValue = (float) (360 * percent);
                circleValue = mReverse ? -circleValue : circleValue;

                drawCircle(canvas, oval, 270, circleValue, graph.color());
            }
        }
    }

    private void drawCircle(Canvas canvas, RectF oval, float start, float end, int color) {
        mPaint.setColor(color);
        // The last angle is a sweep, not an end angle; 270 degrees is straight up, and useCenter
        // true closes each arc to the center as a filled wedge.
        canvas.drawArc(oval, start, end, true, mPaint);
    }
}
