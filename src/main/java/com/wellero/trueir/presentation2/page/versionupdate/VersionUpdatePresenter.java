/*
 * Binds the update screen to an updater that can outlive it, using java.util.Observer. On restore
 * it registers itself, then either starts an update or, if one is already running, replays the
 * current state from a snapshot. Each notification carries a VersionUpdateModel, and checkState
 * maps its state code to one view call. Success, a cancelled retry and the dismissal of the
 * failure alert all lead to the splash page. onDestroy removes the observer.
 */
package com.wellero.trueir.presentation2.page.versionupdate;

import static com.wellero.trueir.presentation2.page.versionupdate.VersionUpdateContract.*;

import android.os.Bundle;

import com.wellero.trueir.presentation2.page.dialog.DialogContract;
import com.wellero.trueir.presentation2.page.versionupdate.injection.VersionUpdateModel;
import com.wellero.trueir.presentation2.presenter.impl.BasePresenter;
import com.wellero.trueir.presentation2.view.IBaseView;

import java.util.Observable;
import java.util.Observer;

public class VersionUpdatePresenter<V extends IVersionUpdateView & IBaseView, U extends Observable & IVersionUpdater> extends BasePresenter<V> implements IVersionUpdatePresenter, Observer {

    /**
     * One object gives both the change notifications and the control calls: update, retry and the
     * state getters.
     */
    private U mVersionUpdater;
    private boolean mIsTrue;

    public VersionUpdatePresenter(V view, U versionUpdater, boolean isTrue) {
        super(view);

        mVersionUpdater = versionUpdater;
        mIsTrue = isTrue;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Registered before update() starts, so no notification from the new run is missed.
        mVersionUpdater.addObserver(this);

        if (!mVersionUpdater.isUpdating()) {
            mVersionUpdater.update();
        } else {
            // With an update already running, the current state is drawn from a snapshot right
            // away instead of waiting for the next notification.
            checkState(VersionUpdateModel.from(mVersionUpdater));
        }
    }

    @Override
    public void onDestroy() {
        // The updater may outlive this screen; a destroyed screen no longer hears from it.
        mVersionUpdater.deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object o) {
        // The notification argument must be a VersionUpdateModel; any other type throws
        // ClassCastException, and null fails when checkState reads mState.
        checkState((VersionUpdateModel) o);
    }

    private void checkState(VersionUpdateModel model) {
        IVersionUpdateView view = getView();
        // States with no case here (NONE, START_UPDATE, UPDATE_DATA, FREE_SPACE_FAIL) leave the
        // screen unchanged.
        switch (model.mState) {
            case STATE_INITIAL_UPDATE: {
                view.showStep(0, 0);
            }
            break;

            case STATE_CONNECTING:
            case STATE_CHECK_VERSION: {
                view.showProgressLoading();
                // Zero of zero makes the bar determinate and clears the percent text.
                view.updateProgress(0, 0);
            }
            break;

            case STATE_UPDATE_STEP: {
                view.showStep(model.mStep, model.mMaxStep);
            }
            break;

            case STATE_START_LOADING: {
                view.showLoadingLabel();
            }
            break;
			
            case STATE_LOADING: {
                view.updateProgress(model.mProgress, model.mMaxProgress);
            }
            break;
			
            case STATE_START_UNZIPPING: {
                view.showUnZipLabel();
            }
            break;

            case STATE_START_DB_UPDATE: {
                view.showDBUpdateLabel();
            }
            break;
            // Unzipping and database writes reuse the same bar and percent text as downloading.
            case STATE_UNZIPPING:
            case STATE_DB_UPDATING: {
                view.updateProgress(model.mProgress, model.mMaxProgress);
            }
            break;

            case STATE_API_FAIL: {
                view.showConnectApiFail();
            }
            break;

            case STATE_UPDATE_FAIL: {
                // The splash page opens only after the user dismisses the failure alert.
                view.showUpdateFail().setOnDismissListener(new DialogContract.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        gotoNextPage();
                    }
                });
            }
            break;

            case STATE_SUCCESS: {
                gotoNextPage();
            }
            break;
        }
    }

    private void gotoNextPage() {
        IVersionUpdateView view = getView();
		view.gotoSplashPage();
    }

    @Override
    public void onRetryUpdate() {
        mVersionUpdater.retryUpdate();
    }

    @Override
    public void onCancelRetryUpdate() {
        // Cancelling the retry skips the update and continues to the splash page, as success does.
        gotoNextPage();
    }
}
