/*
 * Drives a settings screen through the view it is given at construction. initialize asks that view
 * to draw the settings. onUserLanguageClicked switches the app's locale, saves the choice under
 * the "language" preference and passes the new configuration to the fragment.
 * onStringLocalizeChanged rewrites the visible setting rows from string resources, using whatever
 * locale the context's resources hold, so running it after a language switch shows the new
 * language. The resume and pause hooks do nothing.
 */
package com.wellero.trueir.presentation.presenter;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.view.NetTalkView;

import java.util.Locale;

public class NetTalkPresenter implements Presenter {

    private final NetTalkView netTalkView;


    public NetTalkPresenter(NetTalkView netTalkView) {
        if (netTalkView == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        this.netTalkView = netTalkView;
    }

    public void initialize() {
        netTalkView.renderSetting();
    }

    @Override
    public void resume() {}

    @Override
    public void pause() {}

    /**
     * Does nothing unless isChange is true; isChange is a boxed Boolean, so passing null throws a
     * NullPointerException when it is unboxed.
     */
    public void onUserLanguageClicked(Context context, Fragment fragment, Boolean isChange, String language) {
        if(!isChange){
            return;
        }
        Locale locale = new Locale(language);
        // Changes the JVM-wide default locale as well as the resources below, so later
        // Locale.getDefault() callers also see the new language.
        Locale.setDefault(locale);
        // A fresh Configuration carries only the new locale; updateConfiguration applies it to the
        // context's resources, so later getString calls return text in that language.
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        // The stored value is only ever "th" or "en": "th" stores "th", while any other code, such
        // as "fr", stores "en" even though the locale above was set from that code.
        Common.updateStringSharedPreference(context, "language", language.equals("th") ? "th" : "en");
        fragment.onConfigurationChanged(config);

        context.getResources().getConfiguration().locale.getDisplayName();
    }

    public void onStringLocalizeChanged(Context context, RecyclerView mRecyclerView, TextView mSettingTitle) {
        int count = mRecyclerView.getAdapter().getItemCount();
        mSettingTitle.setText(context.getResources().getString(R.string.setting_toolbar_title));

        for(int i = 0 ; i < count; i++ ) {
            // Only rows that are laid out on screen are rewritten here; a row that is not attached
            // gives null and is skipped, since it is bound from the current resources when shown.
            View v = mRecyclerView.getLayoutManager().findViewByPosition(i);
            if (v == null) {
                continue;
            }
            LinearLayout linearLayoutLabel = (LinearLayout)v.findViewById(R.id.setting_layout);

            TextView labelTextView = (TextView) linearLayoutLabel.findViewById(R.id.setting_label_text);
            TextView labelTextViewFirstLine = (TextView) linearLayoutLabel.findViewById(R.id.setting_label_text_first_line);
            TextView labelTextViewSecondLine = (TextView) linearLayoutLabel.findViewById(R.id.setting_label_text_second_line);

            // Positions map to fixed rows: 0 is the language row, with a second label naming the
            // current language; 1 is a single-label row; 2 and 3 each have a title and a
            // description line; rows past 3 keep their text.
            switch(i){
                case 0:
                    TextView label_language_Text = (TextView) linearLayoutLabel.findViewById(R.id.setting_language_label_text);

                    // Any stored value other than "th", including the empty default, shows the
                    // English language name.
                    String language = Common.getLocaleStringLanguage(context, "");

                    labelTextView.setText(context.getResources().getString(R.string.setting_language));
                    label_language_Text.setText(language.equals("th") ? context.getResources().getString(R.string.setting_language_thai) : context.getResources().getString(R.string.setting_language_english));
                    break;

                case 1:
                    labelTextView.setText(context.getResources().getString(R.string.setting_data_service));
                    break;

                case 2:
                    labelTextViewFirstLine.setText(context.getResources().getString(R.string.setting_smart_data_roaming_protection));
                    labelTextViewSecondLine.setText(context.getResources().getString(R.string.setting_smart_data_roaming_protection_description));
                    break;

                case 3:
                    labelTextViewFirstLine.setText(context.getResources().getString(R.string.setting_push_notification));
                    labelTextViewSecondLine.setText(context.getResources().getString(R.string.setting_push_notification_description));
                    break;
            }
        }
    }
}
