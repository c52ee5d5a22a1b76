/*
 * Fragment host for activities with one container view. Push and replace both swap the container's
 * fragment and record a back-stack entry named by the tag. Back presses are offered first to the
 * fragment on top: the entry name is used to look the fragment up by tag. The pop methods remove
 * either the top entry or every entry.
 */
package com.wellero.trueir.presentation.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.wellero.trueir.presentation2.IFragmentManager;
import com.wellero.trueir.presentation2.view.fragment.IRFragment;

public abstract class BaseFragmentActivity extends BaseActivity implements IFragmentManager {

    /**
     * Container view id that every transaction swaps into.
     */
    protected abstract int getFragmentBaseLayoutId();

    @Override
    public void pushFragment(Fragment fragment) {
        // The default tag is the fragment's hash code as text, used both as the fragment tag and
        // as the back-stack name.
        pushFragment(fragment, fragment.hashCode()+"");
    }

    @Override
    public void pushFragment(Fragment fragment, String tag) {
        // The tag is both the fragment tag and the back-stack name; onBackPressed relies on the
        // two matching.
        getSupportFragmentManager().beginTransaction().replace(getFragmentBaseLayoutId(), fragment,tag).addToBackStack(tag).commit();
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, fragment.hashCode()+"");
    }

    @Override
    public void replaceFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().replace(getFragmentBaseLayoutId(), fragment,tag).addToBackStack(tag).commit();
    }

    @Override
    public void popFragment(Fragment fragment) {
        // Pops the top entry whatever fragment is passed.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void popAll() {
        // A null name with the inclusive flag pops every entry, leaving an empty back stack.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void popAllImmediate() {
        // Same as popAll but runs the pops at once instead of queuing them.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onBackPressed() {
        // ask current fragment.
        FragmentManager fm = getSupportFragmentManager();
        int size = fm.getBackStackEntryCount();
        if(size > 0) {
            // The top entry is the last index, size - 1.
            final FragmentManager.BackStackEntry backStackEntry = fm.getBackStackEntryAt(size - 1);
            final String tag = backStackEntry.getName();
            // Casts to IRFragment, so every fragment pushed here must be an IRFragment and carry
            // the same tag as its entry name.
            final IRFragment fr = (IRFragment) fm.findFragmentByTag(tag);
            // A true return means the fragment handled back itself, and the activity does nothing
            // more.
            if (fr.onBackPressed()) {
                return;
            }
        }

        // Reached with an empty stack or when the fragment declines; the default behaviour pops or
        // closes.
        super.onBackPressed();
    }
}
