/*
 * Detail row carrying its title, usage and cost as strings.
 */
package com.wellero.trueir.presentation.models.usage.view;

public interface IUsageDetailHeaderModel extends IUsageDetailTypeModel {
    String title();
    String usage();
    String cost();
}
