/*
 * View with a title bar: a title from a resource or a string, left and right icons each tagged
 * with an action flag, and a no-network indicator.
 */
package com.wellero.trueir.presentation2.view;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public interface ITitleView extends IBaseView {

    /**
     * A flag value callers can pass as actionFlag to the icon setters.
     */
    int ACTION_BACK = 0x445;

    void setTitleLeftIcon(@DrawableRes int drawableResId, int actionFlag);

    void setTitleRightIcon(@DrawableRes int drawableResId, int actionFlag);

    void setTitle(@StringRes int id);

    void setTitle(String title);

    void showNoNetWork();

    void hideNoNetWork();
}
