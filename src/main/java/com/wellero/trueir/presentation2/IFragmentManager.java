/*
 * Declares fragment navigation operations: push, replace, pop one fragment, or pop all, with
 * optional back-stack tags for push and replace.
 */
package com.wellero.trueir.presentation2;

import android.support.v4.app.Fragment;

public interface IFragmentManager {
    void pushFragment(Fragment f);

    void pushFragment(Fragment f, String backStackTag);

    void replaceFragment(Fragment f);

    void replaceFragment(Fragment f, String backStackTag);

    void popFragment(Fragment f);

    void popAll();

    void popAllImmediate();
}
