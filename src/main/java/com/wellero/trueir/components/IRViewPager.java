/*
 * Wraps a ViewPager that is inflated as a child, together with left and right arrow buttons and a
 * circle page indicator. init looks all four up by id the first time it is used. Each entry point
 * calls init first, so the children must exist before setAdapter or setCurrentItem is called. Page
 * events from the pager go to the indicator, refresh the arrows when a page is selected, and are
 * then passed to an optional outside listener. Arrow clicks move one page at a time.
 */
package com.wellero.trueir.components;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellero.trueir.R;
import com.wellero.trueir.components.banner.CirclePageIndicator;
import com.wellero.trueir.presentation.view.utils.UIUtils;

public class IRViewPager extends RelativeLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    private ImageView mArrowLeft;
    private ImageView mArrowRight;
    private CirclePageIndicator mCirclePageIndicator;
    /**
     * Optional outside listener; it gets each page event after the indicator does and may be null.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    public IRViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.mOnPageChangeListener = listener;
    }

    /**
     * Indicator and arrows are refreshed right away, because setting an adapter alone doesn't call
     * onPageSelected for the first page.
     */
    public void setAdapter(PagerAdapter adapter) {
        init();
        mViewPager.setAdapter(adapter);
        checkIndicator();
        checkArrow();
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        init();
        mViewPager.setCurrentItem(item, smoothScroll);
    }

    public int getCurrentItem() {
        init();
        return mViewPager.getCurrentItem();
    }

    /**
     * Runs the lookup only while mViewPager is null. If the pager child is missing, mViewPager
     * stays null and the following line throws.
     */
    private void init() {
        if (mViewPager == null) {
            mViewPager = (ViewPager) findViewById(R.id.ir_view_pager_view_pager);
            mArrowLeft = (ImageView) findViewById(R.id.ir_view_pager_arrow_left);
            mArrowRight = (ImageView) findViewById(R.id.ir_view_pager_arrow_right);
            mCirclePageIndicator = (CirclePageIndicator) findViewById(R.id.ir_view_pager_indicator);

            mViewPager.addOnPageChangeListener(this);

            mArrowLeft.setOnClickListener(this);
            mArrowRight.setOnClickListener(this);
        }
    }

    /**
     * On tablets a hidden arrow or indicator keeps its space (INVISIBLE); on phones it is
     * collapsed (GONE).
     */
    private void hideView(View view) {
        if (UIUtils.isTablet(view.getContext())) {
            if (view.getVisibility() != View.INVISIBLE) {
                view.setVisibility(View.INVISIBLE);
            }
        } else {
            if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void showView(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: count 3 at page 2 shows both arrows and the indicator, with left enabled and right
     * disabled. Count 1 at page 0 hides all three and disables both arrows. Count 0 disables the
     * right arrow through the count check.
     */
    private void checkArrow() {
        init();
        int pos = mViewPager.getCurrentItem();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = 0;
        if (adapter != null) {
            count = adapter.getCount();
        }

        if (count <= 1) {
            hideView(mArrowLeft);
            hideView(mArrowRight);
            hideView(mCirclePageIndicator);
        } else {
            showView(mArrowLeft);
            showView(mArrowRight);
            showView(mCirclePageIndicator);
        }

        if (pos <= 0) {
            mArrowLeft.setImageResource(R.drawable.ic_checkrate_back_arrow_disable);
            mArrowLeft.setClickable(false);
        } else {
            mArrowLeft.setImageResource(R.drawable.ic_checkrate_back_arrow);
            mArrowLeft.setClickable(true);
        }

        if (count == 0 || pos == count - 1) {
            mArrowRight.setImageResource(R.drawable.ic_checkrate_next_arrow_disable);
            mArrowRight.setClickable(false);
        } else {
            mArrowRight.setImageResource(R.drawable.ic_checkrate_next_arrow);
            mArrowRight.setClickable(true);
        }
    }

    /**
     * The indicator gets the page count first, then the current page to highlight.
     */
    private void checkIndicator() {
        init();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = 0;
        if (adapter != null) {
            count = adapter.getCount();
        }
        mCirclePageIndicator.setPageCount(count);
        mCirclePageIndicator.onPageSelected(mViewPager.getCurrentItem());
    }

    /**
     * checkArrow makes an arrow unclickable at either end, so pos - 1 and pos + 1 normally stay in
     * range; ViewPager also clamps an out-of-range item.
     */
    @Override
    public void onClick(View view) {
        int pos = mViewPager.getCurrentItem();

        if (view.equals(mArrowLeft)) {
            mViewPager.setCurrentItem(pos - 1);
        } else if (view.equals(mArrowRight)) {
            mViewPager.setCurrentItem(pos + 1);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCirclePageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Arrow state is rebuilt on every selection, whether it comes from a swipe, an arrow click or
     * setCurrentItem.
     */
    @Override
    public void onPageSelected(int position) {
        mCirclePageIndicator.onPageSelected(position);
        checkArrow();
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mCirclePageIndicator.onPageScrollStateChanged(state);
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
