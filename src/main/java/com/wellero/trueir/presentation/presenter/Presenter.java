/*
 * Resume and pause lifecycle hooks that the presenter classes implement.
 */
package com.wellero.trueir.presentation.presenter;

public interface Presenter {

	void resume();

	void pause();
}
