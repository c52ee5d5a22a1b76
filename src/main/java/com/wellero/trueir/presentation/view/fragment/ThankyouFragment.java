/*
 * Static screen that inflates a single thank-you layout without attaching it to the container, and
 * sets up no presenter.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellero.trueir.R;

public class ThankyouFragment extends BaseFragment
{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_buy_package_thank_you, container, false);
    }

    @Override
    protected void initializePresenter() {

    }
}
