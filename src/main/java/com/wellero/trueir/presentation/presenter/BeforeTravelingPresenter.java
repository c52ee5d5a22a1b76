/*
 * Presenter for the before-traveling screen: it loads country lists for rate lookup and checks the
 * chosen country before the view checks rates.
 */
package com.wellero.trueir.presentation.presenter;

import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.presentation.view.BeforeTravelingView;

import java.util.HashMap;
import java.util.Vector;

public class BeforeTravelingPresenter implements Presenter {
	private final BeforeTravelingView beforeTravelingView;

	/**
	 * Country rows from IR_DB, one vector per language column; both stay null until initialize
	 * runs.
	 */
	public Vector<HashMap<String, String>> vCountryEN;
	public Vector<HashMap<String, String>> vCountryTH;

	public BeforeTravelingPresenter(BeforeTravelingView beforeTravelingView) {
		if (beforeTravelingView == null) {
			throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
		}

		this.beforeTravelingView = beforeTravelingView;
	}

	public void initialize() {
		vCountryEN = IR_DB.getInstance().getCountryCheckRate("T_CountryNameEN");
		vCountryTH = IR_DB.getInstance().getCountryCheckRate("T_CountryNameTH");

	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

	public void onUserCheckRateButtonClicked(String country) {
		// Same blank-input rule as the destination screen: text that trims to nothing shows a
		// warning, and null throws NullPointerException.
		if (country.trim().length() < 1) {
			beforeTravelingView.showWarningDialog();
		} else {
			beforeTravelingView.checkRate(country);
		}

	}

	public void onUserIRActivationClicked() {
	}
}
