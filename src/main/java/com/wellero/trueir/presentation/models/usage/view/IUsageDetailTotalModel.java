/*
 * Detail row holding a float total cost and a participate flag.
 */
package com.wellero.trueir.presentation.models.usage.view;

public interface IUsageDetailTotalModel extends IUsageDetailTypeModel {
    float cost();
    boolean isParticipate();
}
