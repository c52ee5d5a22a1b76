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
import com.wellero.trueir.presentation.view.fragment.BeforeTravelingFragment;
import com.wellero.trueir.presentation.view.utils.UIUtils;

/**
 * Before-traveling page for a number that is not a True subscriber: the same country choice as
 * BeforeTravelingActivity (BeforeTravelingFragment, which then starts with no country), whose
 * check opens the rates for non-subscribers (NoneTrueCheckRateActivity).
 */
public class NoneTrueBeforeTravelingActivity extends BaseActivity implements BeforeTravelingFragment.BeforeTravelingListener,
        LanguageManager.LanguageManagerListener {

    private boolean isFromNavDrawerMenu;
    private Navigator navigator = new Navigator();

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, NoneTrueBeforeTravelingActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.before_traveling_layout;
    }

    @Override
    protected int getSelfNavDrawerItem() {
        return isFromNavDrawerMenu ? IMenuList.NAVDRAWER_ITEM_CHECK_RATE : IMenuList.NAVDRAWER_ITEM_INVALID;
    }

    @Override
    protected String getSelfToolbarTitle() {
        return getResources().getString(R.string.before_traveling_get_ready_to_travel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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

    @Override
    public void onCheckRateButtonClicked(String country) {
        navigator.navigateToNoneTrueCheckRate(this, country);
    }
}
