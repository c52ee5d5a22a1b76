/*
 * Pairs the list of current usage entries with the list of previous ones.
 */
package com.wellero.trueir.presentation.models;

import java.util.List;

public interface IUsageDataModel {

    List<IUsageCurrentModel> current();

    List<IUsagePreviousModel> previous();

}
