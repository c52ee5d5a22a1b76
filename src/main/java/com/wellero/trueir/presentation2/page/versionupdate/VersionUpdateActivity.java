/*
 * Screen that shows version-update progress and failures, acting as the view its presenter drives.
 * initPresenter builds the presenter around an updater that is backed by a provider over the app
 * database. The presenter then calls the view methods, which change the label, step text, progress
 * bar and percent text through view binding. The failure dialogs send the button choice back to
 * the presenter. Finishing, whether by success or cancel, ends in gotoSplashPage.
 */
package com.wellero.trueir.presentation2.page.versionupdate;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyneno.android.tool.Log;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.databinding.VersionUpdateLayoutBinding;
import com.wellero.trueir.dialog.IRAlertDialog;
import com.wellero.trueir.presentation.navigation.Navigator;
import com.wellero.trueir.presentation.view.activity.SplashActivity;
import com.wellero.trueir.presentation2.page.dialog.DialogContract;
import com.wellero.trueir.presentation2.page.dialog.IRDialogView;
import com.wellero.trueir.presentation2.page.versionupdate.injection.VersionUpdateProvider;
import com.wellero.trueir.presentation2.page.versionupdate.injection.VersionUpdaterV2;
import com.wellero.trueir.presentation2.presenter.IBasePresenter;
import com.wellero.trueir.presentation2.view.activity.BaseActivity;

public class VersionUpdateActivity extends BaseActivity implements VersionUpdateContract.IVersionUpdateView {
    private VersionUpdateLayoutBinding mBinding;
    private Navigator mNavigator;
    private VersionUpdateContract.IVersionUpdatePresenter mVersionUpdatePresenter;

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);

        mNavigator = new Navigator();
        mBinding = VersionUpdateLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected IBasePresenter initPresenter() {
        // True when a non-empty MSISDN is stored; it is passed as the presenter's third argument.
        boolean isTrue = !TextUtils.isEmpty(IRPreference.getMSISDN());
        VersionUpdatePresenter presenter = new VersionUpdatePresenter<>(this,
                new VersionUpdaterV2(this, new VersionUpdateProvider(IR_DB.getInstance())), isTrue);
        // Kept with its contract type so the dialog buttons can call onRetryUpdate and
        // onCancelRetryUpdate, which the returned IBasePresenter type does not expose.
        mVersionUpdatePresenter = presenter;
        return presenter;
    }

    @Override
    public void onBecomeActive() {

    }

    @Override
    public void showProgressLoading() {
        Log.e("showProgressLoading");
        mBinding.label.setText(R.string.version_update_checking);
        // The bar stays indeterminate until the next updateProgress call switches it to
        // determinate.
        mBinding.progressBar.setIndeterminate(true);
    }

    @Override
    public void showLoadingLabel() {
        Log.e("showLoadingLabel");
        mBinding.label.setText(R.string.version_update_loading);
    }

    @Override
    public void showUnZipLabel() {
        Log.e("showUnZipLabel");
        mBinding.label.setText(R.string.version_update_unzipping);
    }

    @Override
    public void showDBUpdateLabel() {
        mBinding.label.setText(R.string.version_update_updating);
    }

    @Override
    public void showStep(int step, int maxStep) {
        String txt = null;
        // A maxStep of zero or less leaves the text null, which clears it; showStep(0, 0) clears
        // it and showStep(2, 5) shows "2/5".
        if (maxStep > 0) {
            txt = step + "/" + maxStep;
        }
        Log.e("showStep " + txt);
        mBinding.step.setText(txt);
    }

    @Override
    public void updateProgress(long progress, long max) {
        String txt = null;
        if (max > 0) {
            // Multiplying before dividing keeps integer precision; progress 512 of max 2048 gives
            // 51200 / 2048 = 25, shown as "25 %". When max is zero the division is skipped and the
            // text is cleared.
            int p = (int) ((100 * progress) / max);
            txt = p + " %";
        }

        // Any call turns the bar determinate, even a call with max zero.
        if (mBinding.progressBar.isIndeterminate()) {
            mBinding.progressBar.setIndeterminate(false);
        }

        // The bar holds the raw values cast to int, while the text shows the percent.
        mBinding.progressBar.setProgress((int) progress);
        mBinding.progressBar.setMax((int) max);
        mBinding.progress.setText(txt);
    }

    @Override
    public void showConnectApiFail() {
        Log.e("showConnectApiFail");
        IRAlertDialog dlg = new IRAlertDialog.Builder(this)
                .title(R.string.version_update_title)
                .message(R.string.version_update_first_api_error)
                .buttons(R.array.version_update_buttons_update_later)
                .setOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button retries; any other button cancels, which the
                        // presenter turns into going to the splash page.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            mVersionUpdatePresenter.onRetryUpdate();
                        } else {
                            mVersionUpdatePresenter.onCancelRetryUpdate();
                        }
                    }
                })
                .build();
        dlg.show();
    }

    @Override
    public DialogContract.IDialogView showUpdateFail() {
        Log.e("showUpdateFail");
        IRAlertDialog dlg = new IRAlertDialog.Builder(this)
                .title(R.string.version_update_notice)
                .alert(R.string.version_update_error)
                .build();
        dlg.show();
        // Wrapped so the presenter can attach a dismiss listener and continue once the user closes
        // the alert.
        return new IRDialogView(dlg);
    }

    @Override
    public 	void gotoSplashPage() {
        // The splash screen is started before this one finishes, so the task is never left without
        // a screen.
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
