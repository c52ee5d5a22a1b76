/*
 * Hosts one UnlockCreditLimitFragment built from the url extra and tells CreditLimitManager when
 * the user leaves. create builds the intent, and onCreate copies the url into the fragment's
 * arguments on first creation only. onDestroy reports the cancel only when the activity is really
 * going away.
 */
package com.wellero.trueir.presentation2.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellero.trueir.CreditLimitManager;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.view.fragment.UnlockCreditLimitFragment;

/**
 * Opened by CreditLimitManager when a response carries the bill-shock header: shows the
 * operator's unlock page (the response's Location) in UnlockCreditLimitFragment. Closing it
 * answers the waiting connections, which then retry or report the failure.
 */
public class UnlockCreditLimitActivity extends IRFragmentActivity {

    /**
     * The same key names both the intent extra and the fragment argument.
     */
    public static final String EXTRA_URL = "url";

    public static Intent create(Context context, String url) {
        return new Intent(context, UnlockCreditLimitActivity.class).putExtra(EXTRA_URL, url);
    }

    @Override
    protected int getFragmentBaseLayoutId() {
        return R.id.activity_modal_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal);

        if (savedInstanceState == null) {
            UnlockCreditLimitFragment fragment = new UnlockCreditLimitFragment();
            Bundle bundle = new Bundle();
            // A missing extra arrives as null and is passed on unchanged.
            bundle.putString(EXTRA_URL, getIntent().getStringExtra(EXTRA_URL));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentBaseLayoutId(), fragment)
                    .commit();
        }
    }

    /**
     * The page's own result cannot be read back (setResult is final), and the connections treat
     * every outcome alike; the user has left the page, so the request counts as cancelled. Until
     * one of the unlock* calls is made, CreditLimitManager opens no further unlock page.
     */
    @Override
    protected void onDestroy() {
        // isFinishing is false when the activity is destroyed for a configuration change, so a
        // rotation neither cancels the waiting connections nor frees the manager to open another
        // page.
        if (isFinishing()) {
            CreditLimitManager.getInstance().unlockUserCancel();
        }
        super.onDestroy();
    }
}
