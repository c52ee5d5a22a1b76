/*
 * Gives each activity or fragment one store of objects that outlives its re-creation. with() finds
 * or adds a tagged MyLogicHolderFragment in the matching FragmentManager and returns the provider
 * it holds. get() then hands out one lazily built instance per class from that provider.
 */
package com.garvora.android.architecture.logic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.Hashtable;

//<editor-fold desc="逻辑管理者">

/**
 * 管理框架状态分离的保存数据。
 */
public final class MyLogicProvider {
    private static final String MY_LOGIC_PROVIDER_ID = "MY_LOGIC_PROVIDER_ID";

    public static MyLogicProvider with(AppCompatActivity activity) {
        return with(activity.getSupportFragmentManager());
    }

    /**
     * The child manager scopes the provider to this fragment, separate from its activity's
     * provider.
     */
    public static MyLogicProvider with(Fragment baseFragment) {
        // 嵌套的 getChildFragmentManager
        return with(baseFragment.getChildFragmentManager());
    }

    private static MyLogicProvider with(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(MY_LOGIC_PROVIDER_ID);
        // 检查是否有保存的数据，有则最佳，取出即可
        MyLogicProvider myLogicProvider = fragment == null ? null : ((MyLogicHolderFragment) fragment).logicProvider();
        if (fragment == null) {
            // 如果没有，则创建新的，在下面绑定即可
            myLogicProvider = new MyLogicProvider();
            MyLogicHolderFragment holderFragment = new MyLogicHolderFragment();
            holderFragment.logicProvider(myLogicProvider);
            // commitNow adds the holder synchronously, so a second with() call right after finds
            // it by tag instead of creating another provider.
            fragmentManager.beginTransaction().add(holderFragment, MY_LOGIC_PROVIDER_ID).commitNow();
        } else if (myLogicProvider == null) {
            // A holder found without a provider gets a new one, so the caller never receives null.
            myLogicProvider = new MyLogicProvider();
            ((MyLogicHolderFragment) fragment).logicProvider(myLogicProvider);
        }
        return myLogicProvider;
    }

    private MyLogicProvider() {
    }

    // 创建数据载体
    private Hashtable<String, Object> mMapping;

    /**
     * 用户使用类名来创建数据载体
     */
    public <T> T get(Class<T> tClass) {
        // Keyed by fully qualified class name: two get(Foo.class) calls return the same Foo, which
        // is only created on the first call.
        String mappingKey = tClass.getName();
        Object object = mMapping != null ? mMapping.get(mappingKey) : null;
        if (object == null) {
            try {
                // Needs an accessible no-argument constructor; if creation fails the trace is
                // printed, nothing is stored and null is returned, so the next call tries again.
                object = tClass.newInstance();
                if (mMapping == null) {
                    mMapping = new Hashtable<>();
                }
                mMapping.put(mappingKey, object);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return (T) object;
    }

    private void clear() {
        if (mMapping != null) {
            mMapping.clear();
        }
    }
}
//</editor-fold>
