package com.wellero.trueir.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;

import com.wellero.trueir.IMenuList;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation.view.utils.UIUtils;

/**
 * Drawer row "booking": the packages booked for a later start (BookingFragment), to reschedule or
 * cancel. BookingFragment loads only in landscape on tablets and in portrait on phones.
 */
public class BookingActivity extends BaseActivity implements LanguageManager.LanguageManagerListener {

    private DrawerLayout drawer;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, BookingActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_booking;
    }

    @Override
    protected int getSelfNavDrawerItem() {
        return IMenuList.NAVDRAWER_ITEM_BOOKING;
    }

    @Override
    protected String getSelfToolbarTitle() {
        return getResources().getString(R.string.navdrawer_item_booking);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        LanguageManager.getInstance().addLanguageManagerListener(this);
        setNotiButton();
        if (UIUtils.isTablet(getBaseContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setActionBarIcon(R.drawable.icon_menu);
        }
    }

    @Override
    protected void onDestroy() {
        LanguageManager.getInstance().removeLanguageManagerListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawer.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLanguageChanged() {
        onLanguageChangedNavigationDrawer();
        getTitleView().setText(getSelfToolbarTitle());
    }
}
