/*
 * Keeps the app's display language, English or Thai, and pushes changes into Android resources.
 * The choice is stored as a shared preference through Common. setCurrentLanguage stores it, sets
 * the default Locale, updates the configuration of both contexts, then notifies listeners.
 * newInstance must run first, because the other members use the single instance or its listener
 * set.
 */
package com.wellero.trueir;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.view.ContextThemeWrapper;
import android.util.DisplayMetrics;

import com.wellero.trueir.domain.utils.Common;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class LanguageManager {
    private static LanguageManager langManager = null;
    private Context mContext;
    public static final int en = 0;
    public static final int th = 1;
    /**
     * Static, but created in the constructor, so it exists only after newInstance; being a set, it
     * holds each listener once.
     */
    private static Set<LanguageManagerListener> mListenerSet;

    private LanguageManager(Context context) {
        mContext = context;
        mListenerSet = new HashSet<LanguageManagerListener>();

    }

    public static final LanguageManager newInstance(Context inContext) {
        if (langManager == null) {
            langManager = new LanguageManager(inContext);
        }
        return langManager;
    }

    public static LanguageManager getInstance() {
        return langManager;
    }

    public interface LanguageManagerListener {
        public void onLanguageChanged();
    }

    public int getCurrentLanguage() {
        // Only the exact string "en" means English; any other value counts as Thai.
        String lang = Common.getLocaleStringLanguage(mContext, "th");
        return "en".equals(lang) ? en : th;
    }

    public String getCurrentLanguageString() {
        if (getCurrentLanguage() == en)
            return "en";
        else
            return "th";

    }

    public void setCurrentLanguage(int lang) {
        // Codes other than en and th change nothing and notify no listener.
        switch (lang) {
            case en:
                setDisplayLanguage(mContext, true, "en");
                break;
            case th:
                setDisplayLanguage(mContext, true, "th");
                break;
        }
    }

    public static boolean isTh() {
        // Throws NullPointerException if newInstance has not run, since getInstance then returns
        // null.
        return getInstance().getCurrentLanguage() == th;
    }

    public Locale getCurrentLocale() {
        String lang = Common.getLocaleStringLanguage(mContext, "en");
        // Any value other than "en" yields the Thai locale with country TH.
        return "en".equals(lang) ? Locale.ENGLISH : new Locale("th", "TH");
    }

    public void addLanguageManagerListener(LanguageManagerListener listener) {
        if (listener != null && !mListenerSet.contains(listener)) {
            mListenerSet.add(listener);
        }
    }

    public void removeLanguageManagerListener(LanguageManagerListener listener) {
        mListenerSet.remove(listener);
    }

    private void setDisplayLanguage(Context ctx, Boolean needRefresh, String lang) {
        if (!needRefresh)
            return;
        // Stored before the locale is rebuilt, because getCurrentLocale reads the language through
        // Common and not from lang.
        Common.updateStringSharedPreference(ctx, "language", lang);
        Locale.setDefault(getCurrentLocale());
        this.updateLanguage(mContext);
        if (ctx != null)
            this.updateLanguage(ctx);

        // Iterates over a copy, so a listener may add or remove listeners inside onLanguageChanged
        // without a ConcurrentModificationException.
        for (LanguageManagerListener listener : new ArrayList<>(mListenerSet)) {
            listener.onLanguageChanged();
        }
    }

    public void updateContextThemeWrapper(ContextThemeWrapper themeWrapper) {
        // Below API 17 the wrapper is left unchanged; Android accepts applyOverrideConfiguration
        // only before the wrapper first hands out its resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration configuration = new Configuration();
            configuration.setLocale(getCurrentLocale());
            themeWrapper.applyOverrideConfiguration(configuration);
        }
    }

    public Configuration updateLanguage(Context ctx) {
        Resources res = ctx.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // API 17 and later use setLocale, while older versions set the public locale field
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            conf.setLocale(getCurrentLocale());
        else
            conf.locale = getCurrentLocale();

        res.updateConfiguration(conf, dm);
        return conf;
    }

}
