/*
 * Read-only view of one current usage entry: amounts, units, icon and participation flag.
 */
package com.wellero.trueir.presentation.models;

public interface IUsageCurrentModel {

    int icon();

    String name();

    String usageUnit();

    float usage();

    String costUnit();

    float cost();

    boolean participate();

}
