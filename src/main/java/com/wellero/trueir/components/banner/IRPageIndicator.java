/*
 * Contract that lets a slide view drive any indicator without knowing how the indicator draws.
 */
package com.wellero.trueir.components.banner;

/**
 * Page dots driven by ImageSlideView: the number of pages, whether the dots show, and the
 * selected (zero-based) page.
 */
public interface IRPageIndicator {
    void setPageCount(int count);

    void visible(boolean visible);

    void onPageSelected(int position);
}
