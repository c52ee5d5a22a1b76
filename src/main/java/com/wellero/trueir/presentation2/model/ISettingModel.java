/*
 * Describes one row of a settings list. layoutType selects the row layout from the LAYOUT_TYPE
 * constants, and id identifies the setting from the SETTING constants. The title, subtitle, enable
 * and block setters return the model for chaining, and value() exposes the setting's typed value
 * T.
 */
package com.wellero.trueir.presentation2.model;

public interface ISettingModel<T> {

    int LAYOUT_TYPE_LANGUAGE = 0; // Setting Language
    int LAYOUT_TYPE_SWITCH = 1; // Setting Enable
    int LAYOUT_TYPE_TITLE = 2; // Page Title

    /**
     * Setting ids form a separate numbering from the layout types, so both sets start at 0 and the
     * same number can mean different things in each.
     */
    int SETTING_LANGUAGE = 0;
    int SETTING_IR_ACTIVATION = 1;
    int SETTING_DATA_ROAMING = 2;
    int SETTING_DATA_COST_CONTROL = 3;
    int SETTING_SMART_DATA_PROTECTION = 4;
    int SETTING_PUSH_NOTIFICATION = 5;

    int id();

    int layoutType();

    int title();

    ISettingModel title(int title);

    int subTitle();

    ISettingModel subTitle(int subTitle);

    boolean enable();

    ISettingModel enable(boolean enable);

    boolean block();

    ISettingModel block(boolean block);

    T value();
}
