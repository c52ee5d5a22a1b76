/*
 * Parcelable contract for a usage detail entry: names, a group-charge flag and that charge's
 * description.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.model;

import android.os.Parcelable;

public interface IUsageDetailModel extends Parcelable {
    String nameEn();
    String name();
    boolean isGroupCharge();
    String groupChargeDescription();
}
