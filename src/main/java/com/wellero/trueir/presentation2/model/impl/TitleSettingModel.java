/*
 * Heading row with layout type 2 that groups child setting rows; its value() is the same int as
 * its title.
 */
package com.wellero.trueir.presentation2.model.impl;

import com.wellero.trueir.presentation2.model.ISettingModel;

import java.util.ArrayList;
import java.util.List;

public class TitleSettingModel extends SettingModel<Integer> {
    private ArrayList<ISettingModel> mSubMenus;

    public TitleSettingModel(int id, int value) {
        super(id, 2);
        title(value);
    }

    /**
     * The list is created on the first add, so getSubMenus returns null until then and afterwards
     * returns the internal list itself.
     */
    public TitleSettingModel addSubMenu(ISettingModel model) {
        if (mSubMenus == null) {
            mSubMenus = new ArrayList<>();
        }
        mSubMenus.add(model);
        return this;
    }

    public List<ISettingModel> getSubMenus() {
        return mSubMenus;
    }

    @Override
    public Integer value() {
        return title();
    }
}
