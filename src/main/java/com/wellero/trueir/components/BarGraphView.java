/*
 * Draws a horizontal bar chart with rounded corners. A full-width track in DEFAULT_COLOR goes down
 * first, then one bar per positive graph value. Each bar starts at the left edge and ends at its
 * share of maxValue times the view width. Bars are drawn in list order over the same area, so a
 * later, longer bar covers earlier, shorter ones.
 */
package com.wellero.trueir.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.cyneno.android.tool.utils.UiUtils;

import java.util.List;

public class BarGraphView extends GraphView {
    private int mBarCorner;

    private Paint mBarPaint;
    private Paint mBorderBarPaint;

    public BarGraphView(Context context) {
        super(context);
        init(context);
    }

    public BarGraphView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    private void init(Context context) {
        // Corner radius and stroke width are converted from dp to pixels for the screen density.
        int strokeWidth = (int) UiUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, 2);
        mBarCorner = (int) UiUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, 4);

        mBarPaint = new Paint();
        mBarPaint.setStyle(Paint.Style.FILL);

        mBorderBarPaint = new Paint();
        mBorderBarPaint.setStyle(Paint.Style.STROKE);
        mBorderBarPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void drawGraph(Canvas canvas, List<Graph> graphs, double maxValue) {
        int width = getWidth();
        // draw default line
        drawBar(canvas, 0, width, DEFAULT_COLOR);

        // No bars are drawn for a missing list or a max of zero or less, which also keeps the
        // division below from running on zero.
        if (graphs != null && maxValue > 0) {
            for (Graph graph : graphs) {
                double value = graph.value();
                if (value <= 0) {
                    continue;
                }
                double percent = value / maxValue;
                percent = percent < 0 ? 0 : percent;
                percent = percent > 100 ? 100 : percent;

                // For example, width 300, maxValue 50 and value 20 give percent 0.4 and a bar
                // ending at x=120.
                float barValue = (float) (width * percent);
                drawBar(canvas, 0, barValue, graph.color());
            }
        }
    }


    private void drawBar(Canvas canvas, float start, float end, int color) {
        mBarPaint.setColor(color);
        RectF rect = new RectF(start, 0, end, getHeight());
        canvas.drawRoundRect(rect, mBarCorner, mBarCorner, mBarPaint);
    }
}
