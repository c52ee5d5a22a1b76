package com.wellero.trueir.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import com.wellero.trueir.R;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.presentation.navigation.Navigator;
import com.wellero.trueir.presentation.view.fragment.BuyPackageConfirmationFragment;
import com.wellero.trueir.presentation.view.fragment.TopUpFragment;

/**
 * Confirms the purchase of the package in the extra (BuyPackageConfirmationFragment, which then
 * shows its thank-you part); with too little balance it shows TopUpFragment. It returns RESULT_OK
 * when the purchase is over, with "set_current_tab" = 1 when the phone set-up guide should follow.
 */
public class BuyPackageConfirmationActivity extends BaseActivity implements
        BuyPackageConfirmationFragment.BuyPackageConfirmationListener, TopUpFragment.TopUpListener {

    private PackageCodeItem mSelectedPackageItem;

    public static Intent getCallingIntent(Context context, PackageCodeItem selectedItem) {
        Intent intent = new Intent(context, BuyPackageConfirmationActivity.class);
        intent.putExtra(Navigator.KEY_SELECTED_BUY_PACKAGE, selectedItem);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_buy_package;
    }

    @Override
    protected String getSelfToolbarTitle() {
        return getResources().getString(R.string.main_tab_group_buy_package);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, where a recreated fragment already asks for it.
        mSelectedPackageItem = getIntent().getParcelableExtra(Navigator.KEY_SELECTED_BUY_PACKAGE);
        super.onCreate(savedInstanceState);
        setActionBarIcon(R.drawable.icon_back);

        final FragmentManager fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                getTitleView().setText(fm.getBackStackEntryCount() > 0
                        ? getResources().getString(R.string.activity_top_up) : getSelfToolbarTitle());
            }
        });
        if (savedInstanceState == null) {
            fm.beginTransaction()
                    .add(R.id.activity_buy_package_container, BuyPackageConfirmationFragment.newInstance("", ""))
                    .commit();
        }
    }

    public PackageCodeItem getSelectedPackageItem() {
        return mSelectedPackageItem;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showTopUpView() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_buy_package_container, TopUpFragment.newInstance("", ""))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onDoneClicked() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPhoneSetUpButtonClicked() {
        setResult(RESULT_OK, new Intent().putExtra(MainTabGroupActivity.EXTRA_CURRENT_TAB,
                MainTabGroupActivity.TAB_PHONE_SETUP));
        finish();
    }

    @Override
    public void onLaterButtonClicked() {
        finish();
    }

    /**
     * Topped up: a new confirmation reads the balance again.
     */
    @Override
    public void onDoneButtonClicked() {
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStack();
        fm.beginTransaction()
                .replace(R.id.activity_buy_package_container, BuyPackageConfirmationFragment.newInstance("", ""))
                .commit();
    }
}
