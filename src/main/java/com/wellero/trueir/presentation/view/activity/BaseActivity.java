package com.wellero.trueir.presentation.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wellero.trueir.IMenuList;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.components.notification.NotificationIcon;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.presentation.navigation.Navigator;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.BeforeTravelingMenuActivity;
import com.wellero.trueir.presentation2.view.activity.IRActivity;
import com.wellero.trueir.presentation2.view.activity.ModalActivity;
import com.wellero.trueir.presentation2.view.fragment.MenuFragment;

/**
 * Base of the old-UI screens: a layout with a toolbar (R.id.toolbar holding R.id.program_title)
 * and, when the layout has a DrawerLayout, the drawer menu (MenuFragment in R.id.navigation_drawer).
 * Drawer rows open their screen with the extra "from_nav_drawer_menu" and close this one.
 */
public abstract class BaseActivity extends IRActivity implements MenuFragment.OnMenuClickListener {

    /** Request code of the log-in, as in Navigator.navigateToUsage and the settings. */
    private static final int REQUEST_LOGIN = 123;
    private static final String EXTRA_FROM_NAV_DRAWER_MENU = "from_nav_drawer_menu";

    private Toolbar mActionBarToolbar;
    private DrawerLayout mDrawerLayout;
    private MenuFragment mMenuFragment;
    private NotificationIcon mNotificationIcon;
    private Dialog mProgressDialog;
    private Navigator mNavigator = new Navigator();

    protected abstract int getLayoutResource();

    /**
     * The drawer row of this screen (IMenuList); it is highlighted and clicking it only closes the
     * drawer.
     */
    protected int getSelfNavDrawerItem() {
        return IMenuList.NAVDRAWER_ITEM_INVALID;
    }

    protected String getSelfToolbarTitle() {
        return "";
    }

    /**
     * Whether setNotiButton puts the notification bell on the toolbar.
     */
    protected Boolean getSelfIsNotiEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());

        if (getActionBarToolbar() != null) {
            // The title is drawn by program_title; home-as-up keeps the navigation icon the
            // subclasses set, and its click arrives as android.R.id.home.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getTitleView().setText(getSelfToolbarTitle());
        }
        setupNavDrawer();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The menu's views exist once the activity has started.
        if (mMenuFragment != null && savedInstanceState == null) {
            mMenuFragment.setMenu(getSelfNavDrawerItem());
        }
    }

    private void setupNavDrawer() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (mDrawerLayout == null || findViewById(R.id.navigation_drawer) == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        mMenuFragment = (MenuFragment) fm.findFragmentById(R.id.navigation_drawer);
        if (mMenuFragment == null) {
            mMenuFragment = new MenuFragment();
            fm.beginTransaction().add(R.id.navigation_drawer, mMenuFragment).commit();
        }
        mMenuFragment.setOnMenuClickListener(this);
    }

    public Toolbar getActionBarToolbar() {
        if (mActionBarToolbar == null) {
            mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
            if (mActionBarToolbar != null) {
                setSupportActionBar(mActionBarToolbar);
            }
        }
        return mActionBarToolbar;
    }

    protected TextView getTitleView() {
        return (TextView) getActionBarToolbar().findViewById(R.id.program_title);
    }

    protected void setActionBarIcon(int iconRes) {
        getActionBarToolbar().setNavigationIcon(iconRes);
    }

    /**
     * Puts the notification bell at the right end of the toolbar (once) and shows it again after
     * hideRightMostActionBarView. The bell hides itself for non-True and VIP numbers.
     */
    protected void setNotiButton() {
        if (!getSelfIsNotiEnable()) {
            return;
        }
        if (mNotificationIcon == null) {
            mNotificationIcon = new NotificationIcon(this);
            Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                    Toolbar.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
            getActionBarToolbar().addView(mNotificationIcon, lp);
            mNotificationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(ModalActivity.openNotificationPage(BaseActivity.this));
                }
            });
        } else {
            mNotificationIcon.onProfileChanged();
        }
    }

    protected void hideRightMostActionBarView() {
        if (mNotificationIcon != null) {
            mNotificationIcon.setVisibility(View.GONE);
        }
    }

    protected boolean isNavDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START);
    }

    protected void openNavDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    protected void closeNavDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Called by the subclasses on a language change: this activity's resources follow the new
     * locale and the drawer rows and log-in button are read again.
     */
    protected void onLanguageChangedNavigationDrawer() {
        LanguageManager.getInstance().updateLanguage(this);
        if (mMenuFragment != null) {
            mMenuFragment.onLanguageChanged();
        }
    }

    @Override
    public void onBackPressed() {
        if (isNavDrawerOpen()) {
            closeNavDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the full-screen loading spinner (one per activity) and returns it, so the caller can
     * make it non-cancelable. hideProgressDialog may be called from any thread.
     */
    public Dialog showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setContentView(R.layout.loading_dialog_layout);
        }
        mProgressDialog.show();
        return mProgressDialog;
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * A user with no mobile number stored (not a True subscriber).
     */
    public boolean isNoneTrue() {
        return !IRPreference.isTrue();
    }

    @Override
    public boolean onMenuClicked(int menu) {
        closeNavDrawer();
        if (menu == getSelfNavDrawerItem()) {
            // Already here: let the menu highlight it.
            return false;
        }
        goToNavDrawerItem(menu);
        return true;
    }

    private void goToNavDrawerItem(int item) {
        Intent intent;
        switch (item) {
            case IMenuList.NAVDRAWER_ITEM_HOME:
                mNavigator.navigateToHome(this);
                finish();
                return;
            case IMenuList.NAVDRAWER_ITEM_BEFORE_TRAVELING_CHECKLIST:
                intent = BeforeTravelingMenuActivity.create(this, R.string.navdrawer_item_before_traveling_checklist);
                break;
            case IMenuList.NAVDRAWER_ITEM_CHECK_RATE:
                intent = NoneTrueBeforeTravelingActivity.getCallingIntent(this);
                break;
            case IMenuList.NAVDRAWER_ITEM_BUY_PACKAGE:
                intent = MainTabGroupActivity.getCallingIntent(this);
                intent.putExtra("set_current_tab", 0);
                break;
            case IMenuList.NAVDRAWER_ITEM_PHONE_SETUP:
                intent = MainTabGroupActivity.getCallingIntent(this);
                intent.putExtra("set_current_tab", 1);
                break;
            case IMenuList.NAVDRAWER_ITEM_USAGE:
                if (!IRPreference.isLogin()) {
                    IRLoginActivity.requestLogin(this, REQUEST_LOGIN);
                    return;
                }
                intent = UsageActivity.getCallingIntent(this);
                break;
            case IMenuList.NAVDRAWER_ITEM_BOOKING:
                intent = BookingActivity.getCallingIntent(this);
                break;
            case IMenuList.NAVDRAWER_ITEM_HELP:
                intent = new Intent(this, HelpActivity.class);
                break;
            case IMenuList.NAVDRAWER_ITEM_ABOUT:
                intent = AboutActivity.getCallingIntent(this);
                break;
            case IMenuList.NAVDRAWER_ITEM_SETTINGS:
                // Settings open over this screen, which stays.
                startActivity(ModalActivity.openSettingPage(this));
                return;
            default:
                return;
        }
        intent.putExtra(EXTRA_FROM_NAV_DRAWER_MENU, true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLoginClicked() {
        closeNavDrawer();
        IRLoginActivity.requestLogin(this, REQUEST_LOGIN);
    }

    /**
     * Forgets the TrueID session and reopens the home screen, so every screen is rebuilt logged
     * out.
     */
    @Override
    public void onLogoutClicked() {
        closeNavDrawer();
        IRLoginActivity.logout(this);
        mNavigator.navigateToHome(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a log-in (drawer, usage or settings) the drawer's button turns to "log out"; the
        // menu's language refresh is its only public way to read the login state again.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK && mMenuFragment != null) {
            mMenuFragment.onLanguageChanged();
        }
    }
}
