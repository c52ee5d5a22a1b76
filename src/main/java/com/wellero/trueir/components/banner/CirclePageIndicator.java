/*
 * Draws the page dots by hand. onMeasure sizes a row of mPageCount circles of radius mRadius;
 * onDraw centres that row inside the padding, draws every dot in the page paint and then one dot
 * in the fill paint over the current page. Page state arrives either through the
 * OnPageChangeListener methods, which also forward to the optional mListener, or through the
 * IRPageIndicator calls. Without snap, the fill position is the current page plus the scroll
 * offset, so the fill moves between two dots during a swipe.
 */
package com.wellero.trueir.components.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of page dots, centred. It follows a ViewPager given to setViewPager, or is driven through
 * setPageCount and the page callbacks (IRViewPager, ImageSlideView). With snap on the filled dot
 * jumps to the selected page; otherwise it slides with the scroll.
 */
public class CirclePageIndicator extends View implements IRPageIndicator, ViewPager.OnPageChangeListener {

    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private boolean mSnap;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mPageCount;
    private int mCurrentPage;
    private float mPageOffset;

    public CirclePageIndicator(Context context) {
        super(context);
        init();
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 4dp converted to pixels for this screen; for example, 8px at a density of 2.
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mPaintPage.setStyle(Paint.Style.FILL);
        mPaintPage.setColor(0xffc0c0c0);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(0xff000000);
    }

    public void setRadius(float radius) {
        // Calls requestLayout because both measured dimensions depend on the radius.
        mRadius = radius;
        requestLayout();
    }

    public void setPageColor(int pageColor) {
        mPaintPage.setColor(pageColor);
        invalidate();
    }

    public void setFillColor(int fillColor) {
        mPaintFill.setColor(fillColor);
        invalidate();
    }

    /**
     * Snap affects drawing only, so invalidate() is enough and no new layout is needed.
     */
    public void setSnap(boolean snap) {
        mSnap = snap;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Each call adds this view as one more listener, and nothing here ever removes it.
        mViewPager.addOnPageChangeListener(this);
        // The count is read only once, so later adapter changes need a separate call to
        // setPageCount.
        setPageCount(viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0);
        // Set after setPageCount, so the pager's current item overrides any reset to 0 made there.
        mCurrentPage = viewPager.getCurrentItem();
    }

    /**
     * Gets the page callbacks of the ViewPager given to setViewPager, after the dots are updated.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setPageCount(int count) {
        mPageCount = count;
        // For example, with 5 pages and page 4 selected, setPageCount(3) moves the fill to page 0,
        // not to the last page.
        if (mCurrentPage >= count) {
            mCurrentPage = 0;
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void visible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        // A zero offset puts the fill exactly on the selected dot, even without snap.
        mPageOffset = 0;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With snap on, scroll updates are ignored and only onPageSelected moves the fill.
        if (!mSnap) {
            mCurrentPage = position;
            mPageOffset = positionOffset;
            invalidate();
        }
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dots are 2 radii wide with one radius between them.
        int width = (int) (getPaddingLeft() + getPaddingRight() + mPageCount * 2 * mRadius
                + Math.max(0, mPageCount - 1) * mRadius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        // For example, with 3 pages, radius 8px and no padding, the width is 48+16+1 = 65 and the
        // height is 17. The +1 covers the truncation in the int cast, and resolveSize then applies
        // the parent's limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pages nothing is drawn, and the (mPageCount - 1) gap below would otherwise go
        // negative.
        if (mPageCount == 0) {
            return;
        }
        // One dot diameter plus one gap, measured from centre to centre.
        final float step = 3 * mRadius;
        final float rowWidth = mPageCount * 2 * mRadius + (mPageCount - 1) * mRadius;
        // This is the centre of the first dot. For example, with width 100 and a row width of
        // 3*16+2*8 = 64, left = (100-64)/2+8 = 26, so the centres fall at 26, 50 and 74.
        final float left = getPaddingLeft()
                + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + mRadius;
        final float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        for (int i = 0; i < mPageCount; i++) {
            canvas.drawCircle(left + i * step, cy, mRadius, mPaintPage);
        }
        // For example, without snap, page 1 scrolled 0.5 toward page 2 puts the fill at left +
        // 1.5*step, halfway between two dots.
        float fillX = left + (mCurrentPage + (mSnap ? 0 : mPageOffset)) * step;
        canvas.drawCircle(fillX, cy, mRadius, mPaintFill);
    }
}
