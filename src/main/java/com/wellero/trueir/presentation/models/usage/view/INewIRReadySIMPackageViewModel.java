/*
 * Describes a package row: its texts and colors, a remaining and max pair for a bar, flags that
 * show or hide parts, and expanded and folding states that two chainable setters can change.
 */
package com.wellero.trueir.presentation.models.usage.view;

public interface INewIRReadySIMPackageViewModel extends INewIRReadySIMViewModel {
    String title();
    int titleBackgroundColor();
    CharSequence remain();
    CharSequence barLabel();
    CharSequence expiredWithinDate();
    double remainingValue();
    double maxValue();
    int remainingColor();
    boolean isShowBar();
    boolean isShowReduceSpeedWarning();
    boolean isExpand();
    boolean enableFolding();

    INewIRReadySIMPackageViewModel expand(boolean value);
    INewIRReadySIMPackageViewModel enableFolding(boolean value);
}
