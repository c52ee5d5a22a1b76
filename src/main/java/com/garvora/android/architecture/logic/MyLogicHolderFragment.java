/*
 * Headless fragment that only carries a MyLogicProvider reference; retaining the instance keeps
 * that reference across activity re-creation, such as on rotation.
 */
package com.garvora.android.architecture.logic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * 管理实际的数据。
 */

public final class MyLogicHolderFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    //<editor-fold desc="保存数据">
    private MyLogicProvider mMyLogicProvider;

    /**
     * Returns null until a provider has been set.
     */
    protected MyLogicProvider logicProvider() {
        return mMyLogicProvider;
    }

    protected void logicProvider(MyLogicProvider provider) {
        mMyLogicProvider = provider;
    }
    //</editor-fold>
}
