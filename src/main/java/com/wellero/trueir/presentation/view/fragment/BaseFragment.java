package com.wellero.trueir.presentation.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base of the old-UI fragments: the presenter is built in onCreate, so it exists before
 * onCreateView and onActivityCreated run. Subclasses that need their arguments in the presenter
 * read them before calling super.onCreate.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializePresenter();
    }

    protected abstract void initializePresenter();
}
