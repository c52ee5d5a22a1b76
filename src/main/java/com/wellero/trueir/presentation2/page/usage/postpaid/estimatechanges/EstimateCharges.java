/*
 * Holds what the presenter renders: the list of charge rows and a separate total row.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges;

import java.util.List;

public class EstimateCharges {
    public List<EstimateChangesContract.IEstimateChargesViewModel> estimateChargesViewModels;
    public EstimateChangesContract.IEstimateChargesViewModel totalViewModel;
}
