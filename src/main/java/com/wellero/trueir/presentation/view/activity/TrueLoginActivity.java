/*
 * Shows a screen that offers to log in or to skip. Login starts IRLoginActivity with the request
 * code ERROR_TRUE_ID, and its result comes back through onActivityResult. A successful login or a
 * skip closes this screen with RESULT_OK, and a failed login shows a warning dialog. A flag button
 * switches LanguageManager between English and Thai. The activity listens to LanguageManager from
 * onCreate to onDestroy, so its three labels reload their text whenever the language changes.
 */
package com.wellero.trueir.presentation.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.view.utils.UIUtils;
import com.wellero.trueir.presentation2.view.activity.IRActivity;

public class TrueLoginActivity extends IRActivity implements LanguageManager.LanguageManagerListener {

    /**
     * Request code given to IRLoginActivity.requestLogin, then matched in onActivityResult to pick
     * out the login's result.
     */
    public static final int ERROR_TRUE_ID = 123;
    private TextView txt_true;
    private TextView txt_or;
    private TextView txt_skip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_true_login);
        // Paired with the removal in onDestroy, so onLanguageChanged only reaches this activity
        // while it exists.
        LanguageManager.getInstance().addLanguageManagerListener(this);

        txt_true = (TextView) findViewById(R.id.true_login_txt_login);
        txt_or = (TextView) findViewById(R.id.true_login_txt_or);
        txt_skip = (TextView) findViewById(R.id.true_login_txt_skip);

        ((TextView)findViewById(R.id.true_login_txt_login)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IRLoginActivity.requestLogin(TrueLoginActivity.this, ERROR_TRUE_ID);
        }
    });

    ((TextView)findViewById(R.id.true_login_txt_skip)).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A skip reports the same RESULT_OK as a successful login, so the caller gets no way
            // to tell them apart.
            setResult(RESULT_OK);
            finish();
        }
    });

    // Tablets are fixed to landscape and phones to portrait.
    if (UIUtils.isTablet(getBaseContext())) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // Sets the flag icon from the current locale language, which falls back to "en".
    setLang(Common.getLocaleStringLanguage(this, "en"));

    ((ImageView) findViewById(R.id.true_logint_imv_lang)).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String currentLanguage = Common.getLocaleStringLanguage(TrueLoginActivity.this, "en");
            // Toggles between the two languages: English switches to Thai, anything else switches
            // back to English.
            if (currentLanguage.equals("en")) {
                LanguageManager.getInstance().setCurrentLanguage(LanguageManager.th);
                setLang("th");
            } else {
                LanguageManager.getInstance().setCurrentLanguage(LanguageManager.en);
                setLang("en");
            }
        }
    });
}

/**
 * Shows the flag of the language the toggle would switch to: with "en" the Thai flag appears, and
 * with any other value the English flag. runOnUiThread runs the change at once on the UI thread
 * and posts it from any other thread.
 */
private void setLang(String lang) {
    final String finalLang = lang;
    runOnUiThread(new Runnable() {
        @Override
        public void run() {
            final ImageView iv = (ImageView) findViewById(R.id.true_logint_imv_lang);
            if (finalLang.equals("en")) {
                iv.setImageResource(R.drawable.th);
            } else {
                iv.setImageResource(R.drawable.en);
            }
        }
    });
}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request code closes the screen, and a RESULT_OK for any other request
        // code is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == ERROR_TRUE_ID) {
                setResult(RESULT_OK);
                finish();
            }
        } else if(requestCode == ERROR_TRUE_ID) {
            try {
                String errMessage = IRLoginActivity.getError(data);
                showDialogWarning(getString(R.string.app_name), errMessage);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onLanguageChanged() {
        // Reloads the string resources so the labels follow the newly selected language.
        txt_true.setText(R.string.login_true_title);
        txt_or.setText(R.string.login_or);
        txt_skip.setText(R.string.login_skip);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LanguageManager.getInstance().removeLanguageManagerListener(this);
    }

    /**
     * Builds a custom warning dialog with the given title and message. Only the close image and
     * the OK button are usable, and both just dismiss the dialog.
     */
    public void showDialogWarning(String title, String message) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();

        View dialoglayout = inflater.inflate(R.layout.dialog_warning, null);
        // Declared final so the click listeners below can dismiss this same dialog.
        final AlertDialog alertD = new AlertDialog.Builder(this).create();

        TextView tvTitle = (TextView) dialoglayout.findViewById(R.id.dialog_warning_title);
        TextView tvDescription = (TextView) dialoglayout.findViewById(R.id.dialog_warning_description);

        tvTitle.setText(title);
        tvDescription.setText(message);

        TextView btn_warning_cancel = (TextView) dialoglayout.findViewById(R.id.dialog_warning_cancel);
        TextView btn_warning_ok = (TextView) dialoglayout.findViewById(R.id.dialog_warning_ok);
        ImageView buttonX = (ImageView) dialoglayout.findViewById(R.id.dialog_warning_close_button);
        buttonX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
            }
        });

        Common.buttonEffect(btn_warning_ok, false);
        btn_warning_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
            }
        });

        // The cancel button is hidden, which leaves OK as the single action.
        btn_warning_cancel.setVisibility(View.GONE);

        alertD.setView(dialoglayout);
        alertD.show();
    }

}
