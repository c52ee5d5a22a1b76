/*
 * Base for full-screen title screens that show a cancel icon on the right of the title bar and
 * close the host activity when it is tapped. Subclasses supply the body through doCreateBodyView,
 * since onCreateBodyView is final here.
 */
package com.wellero.trueir.presentation2.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.presenter.ITitlePresenter;

public abstract class ModalFragment<T extends ITitlePresenter> extends TitleFragment<T> {
    /**
     * Private action id bound to the cancel icon and matched in onTitleClicked.
     */
    private static final int ACTION_BACK = 0x12345;

    @Override
    protected final View onCreateBodyView(LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {
        View rootView = doCreateBodyView(inflater, container, savedInstanceState);

        // The icon is set after the subclass body is created.
        setTitleRightIcon(R.drawable.navi_ic_cancel, ACTION_BACK);

        return rootView;
    }

    protected abstract View doCreateBodyView(LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState);

    @Override
    protected boolean onTitleClicked(int actionId) {
        switch (actionId) {
            case ACTION_BACK:
                finish();
                // Returning true stops TitleFragment from passing the click on to the presenter.
                return true;
        }
        return false;
    }

    private void finish() {
        getActivity().finish();
    }
}
