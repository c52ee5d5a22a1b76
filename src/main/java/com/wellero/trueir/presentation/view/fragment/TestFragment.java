/*
 * Fragment with no presenter that inflates a data-binding layout and then leaves view creation to
 * the base class.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellero.trueir.R;
import com.wellero.trueir.databinding.FragmentTestDataBindingBinding;

public class TestFragment extends BaseFragment
{

    /**
     * No presenter is created, so this fragment has nothing to initialize.
     */
    @Override
    protected void initializePresenter() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentTestDataBindingBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_test_data_binding, container, false);

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
