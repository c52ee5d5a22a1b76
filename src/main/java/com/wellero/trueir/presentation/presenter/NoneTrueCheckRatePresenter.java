/*
 * Loads the tariff for one country and hands it to the view: initialize reads the English country
 * name from the hosting activity, queries IR_DB for that country's tariff map and asks the view to
 * render it. The view must be a NoneTrueCheckRateFragment attached to a NoneTrueCheckRateActivity
 * when initialize runs, or the lookup fails.
 */
package com.wellero.trueir.presentation.presenter;

import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.presentation.view.NoneTrueCheckRateView;
import com.wellero.trueir.presentation.view.activity.NoneTrueCheckRateActivity;
import com.wellero.trueir.presentation.view.fragment.NoneTrueCheckRateFragment;

import java.util.HashMap;

public class NoneTrueCheckRatePresenter implements Presenter {

    private final NoneTrueCheckRateView noneTrueCheckRateView;
    private String countryEN;
    public HashMap<String, String> hCountryTariff;

    public NoneTrueCheckRatePresenter(NoneTrueCheckRateView noneTrueCheckRateView) {
        if (noneTrueCheckRateView == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }

        this.noneTrueCheckRateView = noneTrueCheckRateView;
    }

    public void initialize() {
        countryEN = ((NoneTrueCheckRateActivity)((NoneTrueCheckRateFragment) noneTrueCheckRateView).getActivity()).countryEN;
        hCountryTariff = IR_DB.getInstance().getTariff(countryEN);
        noneTrueCheckRateView.renderCheckRate(hCountryTariff);
    }


    @Override
    public void resume() {}

    @Override
    public void pause() {}
}
