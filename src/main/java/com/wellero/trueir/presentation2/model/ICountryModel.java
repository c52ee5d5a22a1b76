/*
 * Country record contract that extends IUsageCountryModel with ids, codes, Thai and English names,
 * a keyword, an ISO code and an update timestamp. mcc, countryName and countryNameEn are declared
 * again as overrides of that interface.
 */
package com.wellero.trueir.presentation2.model;

import com.wellero.trueir.presentation.models.usage.view.IUsageCountryModel;

public interface ICountryModel extends IUsageCountryModel {

    String id();

    String countryCode();

    @Override
    String mcc();

    String mnc();

    String hni();

    @Override
    String countryName();

    String countryNameTh();

    @Override
    String countryNameEn();

    String keyword();

    long updateDate();

    String iso();
}
