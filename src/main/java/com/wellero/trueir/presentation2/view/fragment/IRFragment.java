/*
 * Fragment base that builds its root view once and keeps it until onDestroyView. onCreateView runs
 * onPreCreateView, doCreateView and onPostCreateView in that order, only when no view is cached.
 * Navigation goes to the host activity when it implements IFragmentManager; otherwise push,
 * replace and popAll do nothing, and popSelf pops the platform back stack.
 */
package com.wellero.trueir.presentation2.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.android.architecture.view.LifeCycleFragment;
import com.wellero.trueir.presentation2.IFragmentManager;

public abstract class IRFragment extends LifeCycleFragment {
    private View mMainView;
    private IFragmentManager mFragmentManager;

    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // A second onCreateView before onDestroyView returns the cached view without running the
        // hooks again.
        if (mMainView == null) {
            onPreCreateView();
            mMainView = doCreateView(inflater, container, savedInstanceState);
            onPostCreateView();
        }

        return mMainView;
    }

    protected abstract View doCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState);

    protected void onPreCreateView() {
    }

    protected void onPostCreateView() {
    }

    @Override
    public void onDestroyView() {
        // The view is removed from its old parent before the reference is dropped.
        if (mMainView != null && mMainView.getParent() != null) {
            ((ViewGroup) mMainView.getParent()).removeView(mMainView);
        }
        mMainView = null;
        super.onDestroyView();
    }

    public boolean onBackPressed() {
        return false;
    }

    protected View findViewById(int id) {
        // Ids of zero or less, and any call made before the view exists, return null.
        if (mMainView != null && id > 0) {
            return mMainView.findViewById(id);
        }
        return null;
    }

    public void pushFragment(IRFragment fragment) {
        // The default tag is the fragment's hashCode as a decimal string; distinct instances can
        // share a hash, so their tags can match.
        pushFragment(fragment, fragment.hashCode() + "");
    }

    public void pushFragment(IRFragment fragment, String tag) {
        IFragmentManager fragmentManager = getMyFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.pushFragment(fragment, tag);
        }
    }

    public void replaceFragment(IRFragment fragment) {
        replaceFragment(fragment, fragment.hashCode() + "");
    }

    public void replaceFragment(IRFragment fragment, String tag) {
        IFragmentManager fragmentManager = getMyFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.replaceFragment(fragment, tag);
        }
    }

    public void popSelf() {
        IFragmentManager fragmentManager = getMyFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popFragment(this);
        } else {
            getFragmentManager().popBackStack();
        }
    }

    public void popAll() {
        IFragmentManager fragmentManager = getMyFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popAll();
        }
    }

    protected IFragmentManager getMyFragmentManager() {
        FragmentActivity activity = getActivity();
        // Returns null when the fragment is detached or the activity does not implement
        // IFragmentManager.
        if (activity != null && activity instanceof IFragmentManager) {
            return (IFragmentManager) activity;
        }
        return null;
    }
}
