/*
 * Groups row view models for a package section. Both add overloads append in call order to a
 * single ArrayList that is created on first use, so the two overloads can be mixed freely.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel;

import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckRatePackageViewModel implements CheckRateContract2.ICheckRatePackageViewModel {
    private List<CheckRateContract2.ICheckRateViewModel> mList;

    public CheckRatePackageViewModel() {

    }

    /**
     * The type parameter T lets a caller pass an array of any row subtype. A null or empty
     * argument does nothing.
     */
    public <T extends CheckRateContract2.ICheckRateViewModel> CheckRatePackageViewModel add(T... iCheckRateViewModels) {
        if (iCheckRateViewModels != null && iCheckRateViewModels.length > 0) {
            if (this.mList == null) this.mList = new ArrayList<>();
            this.mList.addAll(Arrays.asList(iCheckRateViewModels));
        }
        return this;
    }

    public <T extends CheckRateContract2.ICheckRateViewModel> CheckRatePackageViewModel add(List<T> iCheckRateViewModels) {
        // Like the array overload, a null or empty list is ignored, and the elements are copied
        // into the internal list.
        if (iCheckRateViewModels != null && iCheckRateViewModels.size() > 0) {
            if (this.mList == null) this.mList = new ArrayList<>();
            this.mList.addAll(iCheckRateViewModels);
        }
        return this;
    }

    @Override
    public List<CheckRateContract2.ICheckRateViewModel> list() {
        // Returns the live internal list, or null until something has been added.
        return this.mList;
    }
}
