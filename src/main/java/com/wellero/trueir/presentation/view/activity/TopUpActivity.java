package com.wellero.trueir.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation.view.fragment.TopUpFragment;

/**
 * Tops up the prepaid balance (TopUpFragment); "later" and "done" both close it.
 */
public class TopUpActivity extends BaseActivity implements TopUpFragment.TopUpListener {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, TopUpActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_buy_package;
    }

    @Override
    protected String getSelfToolbarTitle() {
        return getResources().getString(R.string.activity_top_up);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarIcon(R.drawable.icon_back);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_buy_package_container, TopUpFragment.newInstance("", ""))
                    .commit();
        }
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
    public void onLaterButtonClicked() {
        finish();
    }

    @Override
    public void onDoneButtonClicked() {
        finish();
    }
}
