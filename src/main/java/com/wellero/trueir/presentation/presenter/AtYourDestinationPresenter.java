/*
 * Presenter for the at-your-destination screen; its only working step checks the typed country
 * before asking the view to check rates.
 */
package com.wellero.trueir.presentation.presenter;

import com.wellero.trueir.presentation.view.AtYourDestinationView;

public class AtYourDestinationPresenter implements Presenter {
	private final AtYourDestinationView atYourDestinationView;

	public AtYourDestinationPresenter(AtYourDestinationView atYourDestinationView) {
		if (atYourDestinationView == null) {
			throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
		}

		this.atYourDestinationView = atYourDestinationView;
	}

	public void initialize() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void pause() {

	}

	public void onUserCheckRateButtonClicked(String country) {

		// Blank input such as "  ", which trims to length 0, shows a warning; a null country would
		// throw NullPointerException.
		if (country.trim().length() < 1) {
			atYourDestinationView.showWarningDialog();
		} else {
			atYourDestinationView.checkRate(country);
		}
	}

	public void onUserIRActivationClicked() {
	}
}
