/*
 * Get-ready-to-travel screen. It normalises an optional country extra and sets icons and
 * orientation from the launch extra and the device type. It routes the fragment's callbacks
 * through a Navigator to rate check, OTP or splash. The toolbar title is refreshed on resume and
 * on language change, and the language listener is removed in onDestroy.
 */
package com.wellero.trueir.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.NavigationDrawerFragment;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation.navigation.Navigator;
import com.wellero.trueir.presentation.view.fragment.BaseHomeFragment;
import com.wellero.trueir.presentation.view.fragment.BeforeTravelingFragment;
import com.wellero.trueir.presentation.view.utils.UIUtils;

public class BeforeTravelingActivity extends BaseActivity implements BeforeTravelingFragment.BeforeTravelingListener, LanguageManager.LanguageManagerListener,BaseHomeFragment.BaseHomeListener {


    private static final int MODE_EXPLORE = 0;
    private DrawerLayout drawer;
    private int mMode = MODE_EXPLORE;
    private CharSequence mTitle;
    private NavigationDrawerFragment mNavigationDrawerFragment;
    private boolean isFromNavDrawerMenu;
    private Navigator navigator;

    /**
     * Public and set from the launch intent, so the hosted fragment can read it; it holds ""
     * instead of null.
     */
    public String CountryName = "";


    public static Intent getCallingIntent(Context context) {
        return new Intent(context, BeforeTravelingActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.before_traveling_layout;
    }

    @Override
    protected int getSelfNavDrawerItem() {
        // Drawer slot 2 when opened from the drawer menu, otherwise 0.
        return isFromNavDrawerMenu ? 2 : 0;
    }

    @Override
    protected String getSelfToolbarTitle() {
        return getResources().getString(R.string.before_traveling_get_ready_to_travel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Resolved before super.onCreate. A missing extra gives null and the localised unknown
        // string counts as no country; both become "".
        CountryName = "";
        try {
            CountryName = getIntent().getStringExtra("country");
        } catch (Exception e) {
        }
        if (CountryName == null || CountryName.equals(this.getString(R.string.unknown)))
            CountryName = "";

        super.onCreate(savedInstanceState);

        LanguageManager.getInstance().addLanguageManagerListener(this);

        // Defaults to false, which selects the back icon and the back behaviour on the home
        // button.
        isFromNavDrawerMenu = getIntent().getBooleanExtra("from_nav_drawer_menu", false);

        setNotiButton();

        if (isFromNavDrawerMenu) {
            if(!UIUtils.isTablet(getBaseContext()))
                getActionBarToolbar().setNavigationIcon(R.drawable.icon_menu);
        }
        else {
            getActionBarToolbar().setNavigationIcon(R.drawable.icon_back);
        }


        // Sets drawer and navigator, which the menu handler and the fragment callbacks use later.
        initialize();

        // Tablets show the up arrow only when not opened from the drawer; phones are locked to
        // portrait.
        if(UIUtils.isTablet(getBaseContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (isFromNavDrawerMenu)
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sets the title on every resume so it matches the current language after returning to
        // this screen.
        TextView tb = (TextView)getActionBarToolbar().findViewById(R.id.program_title);
        tb.setText(getSelfToolbarTitle());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removed here to balance the registration made in onCreate.
        LanguageManager.getInstance().removeLanguageManagerListener(this);
    }


    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // From the drawer, the home button opens the drawer; otherwise it acts as back.
            if (isFromNavDrawerMenu) {
                drawer.openDrawer(GravityCompat.START);
            }
            else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSignInButtonClicked() {

    }

    @Override
    public void onLanguageChanged() {
        TextView tb = (TextView)getActionBarToolbar().findViewById(R.id.program_title);
        tb.setText(getSelfToolbarTitle());
        onLanguageChangedNavigationDrawer();
    }


    private void initialize(){

        drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
        navigator = new Navigator();

    }

    @Override
    public void onCheckRateButtonClicked(String country) {
        // Passes the fragment's chosen country on to the rate-check screen.
        navigator.navigateToCheckRate(this,country);
    }

    @Override
    public void onChangeAccountButtonClicked() {
        // An account change goes through the OTP screen.
        navigator.navigateToOtp(this);
    }

    @Override
    public void onTimeDataCheckingReached() {
        // The splash screen replaces this one; finish() removes it from the back stack.
        navigator.navigateToSplash(this);
        finish();
    }
}
