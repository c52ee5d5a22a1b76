package com.wellero.trueir.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import com.wellero.trueir.IMenuList;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation.navigation.Navigator;
import com.wellero.trueir.presentation.view.utils.UIUtils;

/**
 * Roaming rates of one country (the extra "country") for a number that is not a True subscriber:
 * NoneTrueCheckRateFragment, with a postpaid and a prepaid tab of rates by SIM type, which open the
 * package pages (BuyFutureActivity) themselves.
 */
public class NoneTrueCheckRateActivity extends BaseActivity implements LanguageManager.LanguageManagerListener {

    /**
     * English name of the country; the fragment and the presenters read it.
     */
    public String countryEN;
    private boolean isFromNavDrawerMenu;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, NoneTrueCheckRateActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_none_true_check_rate;
    }

    @Override
    protected int getSelfNavDrawerItem() {
        return isFromNavDrawerMenu ? IMenuList.NAVDRAWER_ITEM_CHECK_RATE : IMenuList.NAVDRAWER_ITEM_INVALID;
    }

    @Override
    protected String getSelfToolbarTitle() {
        return getResources().getString(R.string.navdrawer_item_check_rate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, whose layout creates the fragment that reads them.
        countryEN = getIntent().getStringExtra(Navigator.KEY_COUNTRY);
        isFromNavDrawerMenu = getIntent().getBooleanExtra("from_nav_drawer_menu", false);
        super.onCreate(savedInstanceState);
        LanguageManager.getInstance().addLanguageManagerListener(this);
        setNotiButton();

        if (UIUtils.isTablet(getBaseContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(!isFromNavDrawerMenu);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setActionBarIcon(isFromNavDrawerMenu ? R.drawable.icon_menu : R.drawable.icon_back);
    }

    @Override
    protected void onDestroy() {
        LanguageManager.getInstance().removeLanguageManagerListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // From the drawer the home button opens the drawer; otherwise it acts as back.
            if (isFromNavDrawerMenu) {
                openNavDrawer();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLanguageChanged() {
        getTitleView().setText(getSelfToolbarTitle());
        onLanguageChangedNavigationDrawer();
    }
}
