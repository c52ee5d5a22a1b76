/*
 * A LinearLayoutManager with the default vertical orientation, adding no behaviour of its own.
 */
package com.wellero.trueir.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class SettingLayoutManager extends LinearLayoutManager {

    public SettingLayoutManager(Context context) {
        super(context);
    }

}
