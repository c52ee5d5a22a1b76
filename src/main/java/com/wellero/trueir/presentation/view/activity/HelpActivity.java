package com.wellero.trueir.presentation.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;

import com.wellero.trueir.IMenuList;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.presentation.navigation.Navigator;
import com.wellero.trueir.presentation.view.fragment.HelpFragment;
import com.wellero.trueir.presentation.view.utils.UIUtils;

/**
 * Help (FAQ) page of the drawer: HelpFragment shows the sections, first from the copy kept in
 * IRPreference, then from the server; a tapped item opens HelpDetailActivity with both languages
 * of its texts.
 */
public class HelpActivity extends BaseActivity implements HelpFragment.OnStartHelpDetailActivityListener,
        LanguageManager.LanguageManagerListener {

    // Extras of HelpDetailActivity, set by Navigator.navigateToHelpDetail.
    public static final String ARG_HELP_DETAIL_SECTION_TITLE_EN = "help_detail_section_title_en";
    public static final String ARG_HELP_DETAIL_SECTION_TITLE_TH = "help_detail_section_title_th";
    public static final String ARG_HELP_DETAIL_TITLE_EN = "help_detail_title_en";
    public static final String ARG_HELP_DETAIL_TITLE_TH = "help_detail_title_th";
    public static final String ARG_HELP_DETAIL_DESCRIPTION_EN = "help_detail_description_en";
    public static final String ARG_HELP_DETAIL_DESCRIPTION_TH = "help_detail_description_th";

    private DrawerLayout drawer;
    private boolean isFromNavDrawerMenu;
    private Navigator navigator;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_help;
    }

    @Override
    protected int getSelfNavDrawerItem() {
        return IMenuList.NAVDRAWER_ITEM_HELP;
    }

    @Override
    protected String getSelfToolbarTitle() {
        return getResources().getString(R.string.navdrawer_item_help);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigator = new Navigator();
        LanguageManager.getInstance().addLanguageManagerListener(this);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_help_container, HelpFragment.newInstance(IRPreference.getHelpData()))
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

    /**
     * HelpFragment drops its listener on detach, so it is given again on every attach.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof HelpFragment) {
            ((HelpFragment) fragment).setOnStartHelpDetailActivityListener(this);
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

    @Override
    public void onStartHelpDetailActivity(HelpFragment.HelpItem clickedHelpItem) {
        navigator.navigateToHelpDetail(this, clickedHelpItem.sectionTitleEN, clickedHelpItem.sectionTitleTH,
                clickedHelpItem.titleEN, clickedHelpItem.titleTH,
                clickedHelpItem.descriptionEN, clickedHelpItem.descriptionTH);
    }

    @Override
    public void onLanguageChanged() {
        onLanguageChangedNavigationDrawer();
        getTitleView().setText(getSelfToolbarTitle());
    }
}
