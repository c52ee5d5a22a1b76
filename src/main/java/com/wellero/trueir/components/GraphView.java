/*
 * Base for the graph views. It stores a list of value and color entries and a maximum, and on
 * every draw hands both to the subclass's drawGraph, which scales each value against that maximum.
 * clearGraph empties the list and resets the maximum to zero, so setMaxValue must be called again
 * after clearing. None of these calls requests a redraw, so changes appear only when the view is
 * next drawn.
 */
package com.wellero.trueir.components;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class GraphView extends View {
    class Graph {
        private double mValue;
        private int mColor;

        Graph(double value, int color) {
            mValue = value;
            mColor = color;
        }

        public double value() {
            return mValue;
        }

        public int color() {
            return mColor;
        }
    }

    protected static final int DEFAULT_COLOR = 0xffe5e6e7;

    /**
     * Created lazily by the first addGraph, so it is null until then, and drawGraph
     * implementations must accept a null list.
     */
    private ArrayList<Graph> mGraphs;

    private double mMaxValue;

    public GraphView(Context context) {
        super(context);
    }

    public GraphView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GraphView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public GraphView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GraphView setMaxValue(double maxValue) {
        mMaxValue = maxValue;
        return this;
    }

    public GraphView addGraph(double value, int color) {
        if (mGraphs == null) {
            mGraphs = new ArrayList<>();
        }

        Graph graph = new Graph(value, color);
        mGraphs.add(graph);
        return this;
    }

    public GraphView clearGraph() {
        if (mGraphs != null) {
            mGraphs.clear();
        }
        mMaxValue = 0;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGraph(canvas, mGraphs, mMaxValue);
    }

    protected abstract void drawGraph(Canvas canvas, List<Graph> graphs, double maxValue);
}
