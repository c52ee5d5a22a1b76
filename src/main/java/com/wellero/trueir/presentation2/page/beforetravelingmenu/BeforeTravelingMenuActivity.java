/*
 * Hosts the before-traveling menu screen inside a drawer layout and sets up its toolbar,
 * orientation and home-button behaviour. The toolbar title comes from a string resource ID placed
 * in the intent by create(), and it is set again on every resume and on every language change. The
 * boolean "from_nav_drawer_menu" extra is read once in onCreate: when true the home button opens
 * the drawer, otherwise it goes back. The activity registers with the LanguageManager singleton in
 * onCreate and unregisters in onDestroy. Tablets are locked to landscape and phones to portrait.
 */
package com.wellero.trueir.presentation2.page.beforetravelingmenu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.widget.TextView;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation.navigation.Navigator;
import com.wellero.trueir.presentation.view.activity.BaseActivity;
import com.wellero.trueir.presentation.view.fragment.BaseHomeFragment;
import com.wellero.trueir.presentation.view.utils.UIUtils;

public class BeforeTravelingMenuActivity extends BaseActivity implements LanguageManager.LanguageManagerListener, BaseHomeFragment.BaseHomeListener {
    /** If true, the home button opens the navigation drawer instead of going back **/
    private boolean isFromNavDrawerMenu = false;

    private DrawerLayout drawer;
    private Navigator navigator;


    /**
     * Only the title resource ID is stored, so an activity started from this intent finds no
     * "from_nav_drawer_menu" extra and uses back-button behaviour.
     */
    public static Intent create(@NonNull Context context, @StringRes int titleResId){
        Intent intent = new Intent(context, BeforeTravelingMenuActivity.class);
        intent.putExtra(TITLE_RES_ID, titleResId);
        return intent;
    }

    private static final String TITLE_RES_ID = "TITLE_RES_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LanguageManager.getInstance().addLanguageManagerListener(this);

        // A missing extra reads as false, which selects the back icon and onBackPressed on home.
        isFromNavDrawerMenu = (boolean)getIntent().getBooleanExtra(
                "from_nav_drawer_menu", false);

        setNotiButton();
        if(isFromNavDrawerMenu) {
            // Called from navigation drawer: menu icon on mobile, tablet keeps its default
            if(!UIUtils.isTablet(getBaseContext())) {
                getActionBarToolbar().setNavigationIcon(R.drawable.icon_menu);
            }
        } else {
            // Not from navigation drawer: back icon on both devices
            getActionBarToolbar().setNavigationIcon(R.drawable.icon_back);
        }

        // The drawer field stays null until this runs, and onOptionsItemSelected needs it when the
        // activity was opened from the drawer.
        initialize();

        if(UIUtils.isTablet(getBaseContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if(isFromNavDrawerMenu) {
                // Called from navigation drawer: no up button
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            } else {
                // Not from navigation drawer: show up button so we can go back
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * The title is set again on each resume, so it matches the current resources after the
     * activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((TextView)getActionBarToolbar().findViewById(R.id.program_title)).setText(getSelfToolbarTitle());
    }

    private void initialize(){
        this.drawer = findViewById(R.id.drawer_layout);
        this.navigator = new Navigator();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; without it the singleton would keep calling
        // onLanguageChanged on a destroyed activity.
        LanguageManager.getInstance().removeLanguageManagerListener(this);
    }

    @Override protected int getLayoutResource() {
        return R.layout.activity_before_traveling_menu_layout; }

    @Override protected int getSelfNavDrawerItem() {
        return 13; }

    @Override protected String getSelfToolbarTitle(){
        // For example, create(context, R.string.x) gives the text of x, and an intent with no such
        // extra falls back to home_toolbar_title.
        int titleResId = getIntent().getIntExtra(TITLE_RES_ID, R.string.home_toolbar_title);
        return getResources().getString(titleResId);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Returning true consumes the home press; every other item goes on to the superclass.
            case android.R.id.home:
                if (isFromNavDrawerMenu) {
                    drawer.openDrawer(GravityCompat.START);
                } else {
                    onBackPressed();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSignInButtonClicked() {
    }

    /**
     * Reads the title again from the same resource ID, so it is resolved against the resources in
     * use after the change.
     */
    @Override
    public void onLanguageChanged() {
        ((TextView)getActionBarToolbar().findViewById(R.id.program_title)).setText(getSelfToolbarTitle());
        onLanguageChangedNavigationDrawer();
    }

    @Override
    public void onChangeAccountButtonClicked() {
        navigator.navigateToOtp(this);
    }

    @Override
    public void onTimeDataCheckingReached() {
        navigator.navigateToSplash(this);
        // Finishing after the splash navigation keeps this screen from staying on the back stack.
        finish();
    }
}
