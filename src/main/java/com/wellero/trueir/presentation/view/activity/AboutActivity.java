/*
 * Drawer-hosted about screen. onCreate fixes the orientation by device type, registers for
 * language changes and picks a menu or back icon from the launch extra. It then looks up the
 * drawer, which the home button later opens. The language listener refreshes the toolbar title and
 * drawer text and is removed in onDestroy.
 */
package com.wellero.trueir.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.NavigationDrawerFragment;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation.navigation.Navigator;
import com.wellero.trueir.presentation.view.utils.UIUtils;

public class AboutActivity extends BaseActivity implements  LanguageManager.LanguageManagerListener {



   private static final int MODE_EXPLORE = 0;
    private DrawerLayout drawer;
    private int mMode = MODE_EXPLORE;
    private NavigationDrawerFragment mNavigationDrawerFragment;
    private boolean isFromNavDrawerMenu;
    private Navigator navigator;



    /**
     * Builds an explicit intent for this screen; callers can add the from_nav_drawer_menu extra.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.about_layout;
    }

    @Override
    protected int getSelfNavDrawerItem() {
        // This screen always reports the fixed drawer slot 9, whatever the launch extra.
        return 9;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tablets are locked to landscape with no up arrow, and phones to portrait with the menu
        // icon.
        if(UIUtils.isTablet(getBaseContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setActionBarIcon(R.drawable.icon_menu);
        }

        // The listener is removed in onDestroy, so the manager does not keep calling a finished
        // activity.
        LanguageManager.getInstance().addLanguageManagerListener(this);

        // Defaults to false when the extra is absent, which selects the back icon below.
        isFromNavDrawerMenu = getIntent().getBooleanExtra("from_nav_drawer_menu", false);

        setNotiButton();

        if (isFromNavDrawerMenu) {
            if(!UIUtils.isTablet(getBaseContext()))
                getActionBarToolbar().setNavigationIcon(R.drawable.icon_menu);
        }
        else {
            getActionBarToolbar().setNavigationIcon(R.drawable.icon_back);
        }


        // Must run before onOptionsItemSelected, which uses drawer.
        initialize();

        // On tablets the up arrow shows only when the screen was not opened from the drawer menu.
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
    protected void onDestroy() {

        LanguageManager.getInstance().removeLanguageManagerListener(this);
        super.onDestroy();
    }



    @Override
    protected String getSelfToolbarTitle() {
        return getResources().getString(R.string.about_toolbar_title);
    }


    @Override
    protected Boolean getSelfIsNotiEnable() {
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home button always opens the drawer here, even when the back icon is shown.
        if (id == android.R.id.home) {
            drawer.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    private void initialize(){

        drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
        navigator = new Navigator();

    }

    @Override
    public void onLanguageChanged() {
        // Re-reads the title from resources so the text follows the new language.
        TextView tb = (TextView)getActionBarToolbar().findViewById(R.id.program_title);
        tb.setText(getSelfToolbarTitle());
        onLanguageChangedNavigationDrawer();
    }
}
