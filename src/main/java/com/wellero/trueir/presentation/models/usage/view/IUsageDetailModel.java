/*
 * Joins a usage record with a detail row type, so one object fills both roles.
 */
package com.wellero.trueir.presentation.models.usage.view;

public interface IUsageDetailModel extends IUsageDetailTypeModel, IUsageModel {
}
