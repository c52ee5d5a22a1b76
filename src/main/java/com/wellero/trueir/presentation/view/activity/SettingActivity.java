package com.wellero.trueir.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;

import com.wellero.trueir.Agent;
import com.wellero.trueir.IMenuList;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation.view.fragment.NetTalkFragment;
import com.wellero.trueir.presentation.view.fragment.SettingFragment;
import com.wellero.trueir.presentation.view.utils.UIUtils;

/**
 * Full-screen host of the old settings list (the drawer shows the same fragment in SettingDialog).
 * SettingFragment and NetTalkFragment write their titles into this toolbar's program_title.
 */
public class SettingActivity extends BaseActivity implements LanguageManager.LanguageManagerListener,
        NetTalkFragment.NetTalkListener {

    private DrawerLayout drawer;
    private boolean isFromNavDrawerMenu;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting;
    }

    @Override
    protected int getSelfNavDrawerItem() {
        return IMenuList.NAVDRAWER_ITEM_SETTINGS;
    }

    @Override
    protected String getSelfToolbarTitle() {
        return getResources().getString(R.string.setting_toolbar_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        LanguageManager.getInstance().addLanguageManagerListener(this);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_setting_container, new SettingFragment(), "Setting")
                    .commit();
        }

        setNotiButton();
        isFromNavDrawerMenu = getIntent().getBooleanExtra("from_nav_drawer_menu", false);
        if (!isFromNavDrawerMenu) {
            getActionBarToolbar().setNavigationIcon(R.drawable.icon_back);
        } else if (UIUtils.isTablet(getBaseContext())) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else {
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
            if (isFromNavDrawerMenu) {
                drawer.openDrawer(GravityCompat.START);
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Either NetTalk button opens the NetTalk app's store page.
     */
    @Override
    public void onPlayStoreButtonClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Agent.URL_NET_TALK)));
    }

    @Override
    public void onLanguageChanged() {
        onLanguageChangedNavigationDrawer();
        getTitleView().setText(getSelfToolbarTitle());
    }
}
