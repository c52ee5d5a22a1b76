/*
 * Read-only country record: two name strings and an mcc string.
 */
package com.wellero.trueir.presentation.models.usage.view;

public interface IUsageCountryModel {
    String countryName();
    String countryNameEn();
    String mcc();
}
