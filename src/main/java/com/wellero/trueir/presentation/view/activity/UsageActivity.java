/*
 * Hosts the usage screens in usageFrameBody: BaseHomeFragment for prepaid accounts and
 * UsagePostpaidFragment otherwise. Through IFragmentManager, fragments push, replace and pop
 * back-stack entries, and onBackStackChanged then sets the toolbar icon and drawer lock from the
 * stack depth. The activity finishes once the stack is empty. The launch extra
 * from_nav_drawer_menu decides whether the root screen's navigation icon opens the drawer or goes
 * back. Fragment callbacks go to a Navigator. TitleEvents are received between onResume and
 * onPause, and language changes between onCreate and onDestroy.
 */
package com.wellero.trueir.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.NavigationDrawerFragment;
import com.wellero.trueir.R;
import com.wellero.trueir.components.eventbus.EventBus3;
import com.wellero.trueir.components.eventbus.EventListener;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.item.UsageDetailsItem;
import com.wellero.trueir.presentation.navigation.Navigator;
import com.wellero.trueir.presentation.view.fragment.BaseHomeFragment;
import com.wellero.trueir.presentation.view.fragment.UsageFragment;
import com.wellero.trueir.presentation.view.utils.UIUtils;
import com.wellero.trueir.presentation2.IFragmentManager;
import com.wellero.trueir.presentation2.event.TitleEvent;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidFragment;

import java.util.Vector;

public class UsageActivity extends BaseActivity implements
        UsageFragment.UsageListener,
        LanguageManager.LanguageManagerListener,
        BaseHomeFragment.BaseHomeListener,
        IFragmentManager,
        FragmentManager.OnBackStackChangedListener,
        EventListener<TitleEvent>
{
    private static final int MODE_EXPLORE = 0;
    private NavigationDrawerFragment mNavigationDrawerFragment;
    private CharSequence mTitle;
    /**
     * True only when the launching intent carries from_nav_drawer_menu as true.
     */
    private boolean isFromNavDrawerMenu;
    private int mMode = MODE_EXPLORE;
    private Navigator navigator;
    /**
     * Assigned in initialize(). onCreate calls that after the first fragment commit is queued, and
     * commit() runs later, so onBackStackChanged finds it set.
     */
    private DrawerLayout drawer;

    /**
     * This intent has no from_nav_drawer_menu extra, so an activity started with it acts as a
     * pushed screen with a back icon.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, UsageActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_usage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isFromNavDrawerMenu = getIntent().getBooleanExtra("from_nav_drawer_menu", false);
        // Registered before the first fragment is added, so that first entry also goes through
        // onBackStackChanged.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the back stack, and adding again would stack a duplicate fragment.
        {
            Fragment fragment;
            if (IRPreference.isPrepaid()) {
                fragment = new BaseHomeFragment();
            } else {
                fragment = new UsagePostpaidFragment();
                // The postpaid toolbar click works by depth. With more than one entry it goes back
                // one. At the root it opens the drawer if launched from the menu, or else goes
                // back. Going back pops the last entry, and the empty stack then finishes the
                // activity.
                getActionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count = getSupportFragmentManager().getBackStackEntryCount();

                        if (count > 1) {
                            onBackPressed();
                        } else if (count == 1) {
                            if (isFromNavDrawerMenu) {
                                if (!isNavDrawerOpen())
                                    openNavDrawer();
                            } else {
                                onBackPressed();
                            }
                        }
                    }
                });
            }
            if (savedInstanceState == null) {
                // replaceFragment clears the stack and adds this fragment as the only entry, so
                // the count becomes 1.
                replaceFragment(fragment);
            }
        }

        /**
         * Set Listener
         */
        LanguageManager.getInstance().addLanguageManagerListener(this);
        setNotiButton();

        // On tablets launched from the menu, the navigation icon is left as it is.
        if (isFromNavDrawerMenu) {
            if (!UIUtils.isTablet(getBaseContext())) {
                getActionBarToolbar().setNavigationIcon(R.drawable.icon_menu);
            }
        } else {
            getActionBarToolbar().setNavigationIcon(R.drawable.icon_back);
        }
        initialize();

        // On tablets, the up arrow shows only when the screen was not opened from the drawer menu.
        if (UIUtils.isTablet(getBaseContext())) {
            if (isFromNavDrawerMenu) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The event-bus listener is active only while the activity is resumed, so TitleEvents sent
        // while it is paused are not received here.
        initEventListener();
    }

    @Override
    protected void onPause() {
        deInitEventListener();
        super.onPause();
    }

    private void initEventListener() {
        EventBus3.with(this).addListener(this);
    }

    private void deInitEventListener() {
        EventBus3.with(this).removeListener(this);
    }

    @Override
    public void pushFragment(Fragment fragment) {
        // The tag is the fragment's hash code in decimal, for example 12345 becomes "12345". The
        // same string names the back-stack entry.
        pushFragment(fragment, fragment.hashCode() + "");
    }

    @Override
    public void pushFragment(Fragment fragment, String tag) {
        // Each push is a back-stack entry, so popping it shows the fragment it replaced.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.usageFrameBody, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, fragment.hashCode() + "");
    }

    @Override
    public void replaceFragment(Fragment fragment, String tag) {
        // The pop-all and the new transaction are both queued and run in order, so the stack ends
        // up holding only this fragment.
        popAll();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.usageFrameBody, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public void popFragment(Fragment fragment) {
        // The argument is ignored, and whatever entry is on top is popped.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void popAll() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is queued, not run
        // at once.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void popAllImmediate() {
        // Same as popAll, but it runs before returning.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    protected void onDestroy() {
        LanguageManager.getInstance().removeLanguageManagerListener(this);
        super.onDestroy();
    }

    @Override
    protected String getSelfToolbarTitle() {
        return getResources().getString(R.string.home_usage);
    }

    @Override
    protected int getSelfNavDrawerItem() {
        return 7;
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

        // The toolbar home button follows the same launch mode: it opens the drawer if launched
        // from the menu, or else goes back.
        if (id == android.R.id.home) {
            if (isFromNavDrawerMenu) {
                drawer.openDrawer(Gravity.START);
            } else {
                onBackPressed();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSignInButtonClicked() {

    }

    @Override
    public void onLanguageChanged() {
        // Reloads the toolbar title text and the drawer labels in the new language.
        TextView txtView = (TextView) getActionBarToolbar().findViewById(R.id.program_title);
        txtView.setText(getSelfToolbarTitle());
        onLanguageChangedNavigationDrawer();
    }

    private void initialize() {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigator = new Navigator();
    }

    @Override
    public void showEstimateCostView(Vector<UsageDetailsItem> usageDetailsItems) {
        navigator.navigateToEstimateCost(this, usageDetailsItems);
    }

    @Override
    public void selectPackage(String packageName) {
        // Passes the launch mode on and closes this activity after opening the next screen.
        navigator.navigateToBeforeTravelingByUsage(this, packageName, isFromNavDrawerMenu);
        finish();
    }

    @Override
    public void onChangeAccountButtonClicked() {

        navigator.navigateToOtp(this);
    }

    @Override
    public void onTimeDataCheckingReached() {

        // Opens the splash screen and closes this one.
        navigator.navigateToSplash(this);
        finish();
    }

    @Override
    public void onBackStackChanged() {
        // With more than one entry, the back icon shows, the rightmost view is hidden and phones
        // lock the drawer closed. With one entry, the root icon returns and phones unlock the
        // drawer. With none, the activity finishes.
        int count = getSupportFragmentManager().getBackStackEntryCount();

        if (count > 1) {
            hideRightMostActionBarView();
            setActionBarIcon(R.drawable.icon_back);
            if (!UIUtils.isTablet(this))
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        } else if (count == 1) {
            if (isFromNavDrawerMenu) {
                setNotiButton();
                setActionBarIcon(R.drawable.icon_menu);
            } else {
                setActionBarIcon(R.drawable.icon_back);
            }
            if (!UIUtils.isTablet(this))
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            finish();
        }
    }

    @Override
    public void onEvent(TitleEvent event) {
        // Only events whose action is 580 change the title, and all other actions are ignored.
        switch (event.action()) {
            case 580:
                getTitleView().setText(event.title());
                break;
        }
    }
}
