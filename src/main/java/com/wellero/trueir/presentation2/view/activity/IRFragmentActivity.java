/*
 * Fragment host that shows one fragment at a time in the container given by
 * getFragmentBaseLayoutId. pushFragment and replaceFragment both replace the container content and
 * add a back-stack entry named by the tag. A back press is offered to the top fragment first.
 */
package com.wellero.trueir.presentation2.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.wellero.trueir.presentation2.IFragmentManager;
import com.wellero.trueir.presentation2.view.fragment.IRFragment;

public abstract class IRFragmentActivity extends IRActivity implements IFragmentManager {

    protected abstract int getFragmentBaseLayoutId();

    @Override
    public void pushFragment(Fragment fragment) {
        // The default tag is the fragment's hash code in decimal, so the same instance always gets
        // the same tag.
        pushFragment(fragment, "" + fragment.hashCode());
    }

    @Override
    public void pushFragment(Fragment fragment, String tag) {
        // The same tag names both the fragment and the back-stack entry, which is what lets
        // onBackPressed find the top fragment again.
        getSupportFragmentManager().beginTransaction().replace(getFragmentBaseLayoutId(), fragment, tag).addToBackStack(tag).commit();
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, "" + fragment.hashCode());
    }

    @Override
    public void replaceFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().replace(getFragmentBaseLayoutId(), fragment, tag).addToBackStack(tag).commit();
    }

    @Override
    public void popFragment(Fragment fragment) {
        // Pops the top back-stack entry; the call is scheduled and does not run synchronously.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void popAll() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the Immediate variant below
        // does this synchronously before returning.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void popAllImmediate() {
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        int backCount = fm.getBackStackEntryCount();
        if (backCount > 0) {
            // The entry name is the tag the fragment was added under. The cast requires every
            // pushed fragment to be an IRFragment.
            IRFragment fragment = (IRFragment)fm.findFragmentByTag(fm.getBackStackEntryAt(backCount - 1).getName());
            // If the fragment returns true it has consumed the press; otherwise the default
            // handling runs, which pops the back stack or finishes the activity.
            boolean handle = fragment.onBackPressed();
            if (handle) {
                return;
            }
        }
        super.onBackPressed();
    }
}
