/*
 * Read-only, Parcelable data for one operator entry, holding its mccmnc code, English names, a URL
 * and an amount string.
 */
package com.wellero.trueir.presentation2.model;

import android.os.Parcelable;

public interface IBillShockModel extends Parcelable {
    String mccmnc();
    String countryNameEn();
    String operatorNameEn();
    String billShockUrl();
    String amount();
}
