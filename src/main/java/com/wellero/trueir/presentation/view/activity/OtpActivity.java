package com.wellero.trueir.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation.navigation.Navigator;
import com.wellero.trueir.presentation.view.fragment.OtpFragment;

/**
 * Links a mobile number by OTP (OtpFragment). Started from settings (extra "type" = "setting")
 * it only returns RESULT_OK, so the setting the OTP confirms goes on; from the other screens
 * ("change number") the home screen is rebuilt for the linked number.
 */
public class OtpActivity extends BaseActivity implements OtpFragment.OtpListener {

    private static final String EXTRA_TYPE = "type";
    private static final String TYPE_SETTING = "setting";

    private Navigator navigator;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, OtpActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_otp;
    }

    @Override
    protected String getSelfToolbarTitle() {
        return getResources().getString(R.string.otp_toolbar_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigator = new Navigator();
        setActionBarIcon(R.drawable.icon_back);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_otp_container, OtpFragment.newInstance("", ""))
                    .commit();
        }
    }

    /**
     * Read by OtpFragment: "setting" shows the stored number, locked.
     */
    public String getComeFrom() {
        return getIntent().getStringExtra(EXTRA_TYPE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOTPSucceeded() {
        setResult(RESULT_OK);
        if (!TYPE_SETTING.equals(getComeFrom())) {
            navigator.navigateToHome(this);
        }
        finish();
    }
}
