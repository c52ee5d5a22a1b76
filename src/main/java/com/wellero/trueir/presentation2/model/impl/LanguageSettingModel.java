/*
 * Settings row with id 0 and layout type 0, titled by R.string.setting_language, whose value is
 * read from LanguageManager on each call.
 */
package com.wellero.trueir.presentation2.model.impl;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;

public class LanguageSettingModel extends SettingModel<Integer> {
    public LanguageSettingModel() {
        super(0, 0);
        title(R.string.setting_language);
    }

    @Override
    public Integer value() {
        return LanguageManager.getInstance().getCurrentLanguage();
    }
}
