package com.wellero.trueir.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.domain.utils.Common;

/**
 * One help item: its section as the toolbar title, then its title and description, in the
 * current language (Thai for anything but "en", as in HelpAdapter). The texts come as extras
 * from Navigator.navigateToHelpDetail.
 */
public class HelpDetailActivity extends BaseActivity {

    private String mSectionTitle;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, HelpDetailActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_help_detail;
    }

    @Override
    protected String getSelfToolbarTitle() {
        return mSectionTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title is read by BaseActivity.onCreate, so the extras are read first.
        Intent intent = getIntent();
        boolean isEnglish = Common.getLocaleStringLanguage(getApplicationContext(), "en").equals("en");
        mSectionTitle = intent.getStringExtra(isEnglish
                ? HelpActivity.ARG_HELP_DETAIL_SECTION_TITLE_EN : HelpActivity.ARG_HELP_DETAIL_SECTION_TITLE_TH);
        super.onCreate(savedInstanceState);

        getActionBarToolbar().setNavigationIcon(R.drawable.icon_back);
        ((TextView) findViewById(R.id.activity_help_detail_title)).setText(intent.getStringExtra(isEnglish
                ? HelpActivity.ARG_HELP_DETAIL_TITLE_EN : HelpActivity.ARG_HELP_DETAIL_TITLE_TH));
        ((TextView) findViewById(R.id.activity_help_detail_description)).setText(intent.getStringExtra(isEnglish
                ? HelpActivity.ARG_HELP_DETAIL_DESCRIPTION_EN : HelpActivity.ARG_HELP_DETAIL_DESCRIPTION_TH));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
