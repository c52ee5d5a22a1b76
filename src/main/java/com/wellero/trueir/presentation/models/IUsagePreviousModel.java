/*
 * Read-only view of one previous usage entry: its codes, name and cost, plus its nested usage
 * items.
 */
package com.wellero.trueir.presentation.models;

import com.wellero.trueir.presentation.models.usage.view.IUsageModel;

import java.util.List;

public interface IUsagePreviousModel {

    String mcc();

    String countryEn();

    String name();

    String costUnit();

    float cost();

    List<IUsageModel> usages();

}
