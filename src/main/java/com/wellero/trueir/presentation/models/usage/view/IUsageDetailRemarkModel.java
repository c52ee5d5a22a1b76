/*
 * Detail row holding remark text and its int color.
 */
package com.wellero.trueir.presentation.models.usage.view;

public interface IUsageDetailRemarkModel extends IUsageDetailTypeModel {
    String remark();

    int color();
}
