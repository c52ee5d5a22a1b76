/*
 * Shows a bubble popup: a white-text label stacked with a small filled triangle that points at an
 * anchor point. setAnchor orders the two children (triangle above for TOP, below for BOTTOM) and
 * rebuilds the triangle path. Callers set the anchor point with setAnchorPosition, then call
 * updateAnchorView, which measures the popup, centres it on the anchor x, keeps it inside the
 * parent's width and writes the result into its own leftMargin and topMargin. That needs
 * MarginLayoutParams from the parent, as the FrameLayout in DatePickerView gives. The triangle
 * gets its own left margin so its tip stays over the anchor even after the bubble is shifted.
 */
package com.wellero.trueir.presentation2.view.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyneno.android.tool.utils.UiUtils;
import com.wellero.trueir.R;

public class DatePickerPopupElement extends LinearLayout {

    /**
     * Triangle size in dp, turned into pixels both for its layout params and for its drawn path.
     */
    private static final int WIDTH = 15;
    private static final int HEIGHT = 10;


    private TextView mPopupTextView;
    private PopupTriAngleView mAnchorView;

    private Anchor mAnchor = Anchor.BOTTOM;
    private int mAnchorX;
    private int mAnchorY;

    public DatePickerPopupElement(Context context) {
        super(context);
        init();
    }

    public DatePickerPopupElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int width = (int) UiUtils.convertDpiToPixel(getContext(), WIDTH);
        int height = (int) UiUtils.convertDpiToPixel(getContext(), HEIGHT);

        setOrientation(VERTICAL);

        Context context = getContext();

        mPopupTextView = new TextView(context);
        mPopupTextView.setGravity(Gravity.CENTER);
        mPopupTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mPopupTextView.setTextColor(Color.WHITE);
        mPopupTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mPopupTextView.setBackgroundResource(R.drawable.date_picker_popup_bg);

        mAnchorView = new PopupTriAngleView(context);
        mAnchorView.setLayoutParams(new LayoutParams(width, height));

        // Adds both children and builds the first path; without this call the layout would have no
        // children and the triangle would have no path to draw.
        setAnchor(Anchor.BOTTOM);
    }

    public void setPopupText(String text) {
        mPopupTextView.setText(text);
    }

    public void setAnchor(Anchor anchor) {
        mAnchor = anchor;
        mAnchorView.setAnchor(mAnchor);

        // Both children are removed before being re-added in the new order; adding a view that
        // still has a parent throws IllegalStateException.
        removeAllViews();
        switch (anchor) {
            case TOP:
                addView(mAnchorView);
                addView(mPopupTextView);
                break;
            case BOTTOM:
                addView(mPopupTextView);
                addView(mAnchorView);
                break;
        }
    }

    public void setAnchorPosition(int x, int y) {
        mAnchorX = x;
        mAnchorY = y;
    }

    public void updateAnchorView() {
        Context context = getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Gap of 8dp kept from a parent edge when the bubble is pushed back inside.
        int maxWidth = (int) UiUtils.convertDpiToPixel(context, 8);

        int displayWidth = metrics.widthPixels;
        int displayHeight = metrics.heightPixels;

        ViewGroup parent = (ViewGroup) getParent();

        // The parent must already be laid out, since its width is the right-hand bound.
        int maxX = parent.getWidth();
        parent.getHeight();

        // Measure this popup window.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(displayWidth, MeasureSpec.AT_MOST);
        // AT_MOST with the display size lets the wrap_content children report their natural size.
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(displayHeight, MeasureSpec.AT_MOST);
        mPopupTextView.measure(widthMeasureSpec, heightMeasureSpec);
        mAnchorView.measure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup.MarginLayoutParams anchorViewParams = (ViewGroup.MarginLayoutParams) mAnchorView.getLayoutParams();
        // The old tip offset is zeroed before this layout measures itself, so a margin from the
        // last call does not widen the measured popup.
        anchorViewParams.leftMargin = 0;
        measure(widthMeasureSpec, heightMeasureSpec);

        int popupWidth = getMeasuredWidth();
        int popupHeight = getMeasuredHeight();
        // Centres the bubble on the anchor, e.g. anchor x 300 and width 120 give x 240; for BOTTOM
        // the bubble is lifted by its full height so its tip sits on the anchor, while TOP starts
        // at the anchor.
        int popupX = mAnchorX - popupWidth / 2;
        int popupY = mAnchorY;
        switch (mAnchor) {
            case BOTTOM:
                popupY = popupY - popupHeight;
                break;
        }


        // Make sure we're not out of display.
        if (popupX >= 0) {
            // Right overflow pulls the bubble back in, e.g. parent width 480, bubble width 120 and
            // a 16 px gap give x 344; a negative x is set to the gap instead.
            if (popupX + popupWidth > maxX) {
                popupX = maxX - maxWidth - popupWidth;
            }
        } else {
            popupX = maxWidth;
        }

        anchorViewParams = (ViewGroup.MarginLayoutParams) mAnchorView.getLayoutParams();
        // Tip offset inside the bubble, e.g. anchor x 460, bubble x 344 and a 30 px wide triangle
        // give 460 - 344 - 15 = 101; it uses the triangle's last laid-out width.
        anchorViewParams.leftMargin = mAnchorX - popupX - (mAnchorView.getWidth() / 2);
        mAnchorView.setLayoutParams(anchorViewParams);

        ViewGroup.MarginLayoutParams popupParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // The popup is positioned only through its margins, so it relies on a parent that honours
        // leftMargin and topMargin.
        popupParams.leftMargin = popupX;
        popupParams.topMargin = popupY;
        setLayoutParams(popupParams);

        // requestLayout applies the new margins; postInvalidate schedules a redraw and may be
        // called from any thread.
        requestLayout();
        postInvalidate();
    }

    public enum Anchor {
        TOP, BOTTOM
    }


    /**
     * Fills a triangle that spans its whole layout box; the path is rebuilt each time setAnchor is
     * called.
     */
    class PopupTriAngleView extends View {

        private Paint mPaint;
        private Path mPath;

        public PopupTriAngleView(Context context) {
            super(context);
            init();
        }

        private void init() {
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.FILL);
            // The themed getColor overload exists from API 23; older releases use the theme-less
            // one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mPaint.setColor(getContext().getResources().getColor(R.color.date_picker_popup_color, getContext().getTheme()));
            } else {
                mPaint.setColor(getContext().getResources().getColor(R.color.date_picker_popup_color));
            }
        }

        public void setAnchor(Anchor anchor) {
            mPath = calculate(anchor);
        }

        /**
         * At density 2 the box is 30 x 20 px: BOTTOM gives (0,0), (15,20), (30,0), tip down; TOP
         * gives (0,20), (15,0), (30,20), tip up. The path is left open; a FILL paint closes it
         * when drawing.
         */
        private Path calculate(Anchor anchor) {
            int width = (int) UiUtils.convertDpiToPixel(getContext(), WIDTH);
            int height = (int) UiUtils.convertDpiToPixel(getContext(), HEIGHT);

            Point fromPoint = null;
            Point throughPoint = null;
            Point endPoint = null;

            switch (anchor) {
                case TOP:
                    fromPoint = new Point(0, height);
                    throughPoint = new Point(width / 2, 0);
                    endPoint = new Point(width, height);
                    break;
                case BOTTOM:
                    fromPoint = new Point(0, 0);
                    throughPoint = new Point(width / 2, height);
                    endPoint = new Point(width, 0);
                    break;
            }

            Path path = new Path();
            path.moveTo(fromPoint.x, fromPoint.y);
            path.lineTo(throughPoint.x, throughPoint.y);
            path.lineTo(endPoint.x, endPoint.y);
            return path;
        }


        @Override
        protected void onDraw(Canvas canvas) {
            // The path is always set before the first draw, since the outer init calls setAnchor.
            canvas.drawPath(mPath, mPaint);
        }
    }

}
