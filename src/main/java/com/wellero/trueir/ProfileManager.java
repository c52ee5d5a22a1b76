/*
 * Singleton that tells registered listeners, on the UI thread, that the user profile changed.
 * Listeners are kept without duplicates, and updateProfileChange posts one runnable that calls
 * each of them.
 */
package com.wellero.trueir;

import com.cyneno.android.tool.os.UIHandler;

import java.util.ArrayList;

public class ProfileManager {

    /**
     * Stays null until newInstance is first called, and getInstance returns it as is.
     */
    private static ProfileManager self;
    private ArrayList<OnProfileChangeListener> mOnProfileChangeListeners;

    public static final ProfileManager newInstance() {
        if (self == null) {
            self = new ProfileManager();
        }
        return self;
    }

    public static final ProfileManager getInstance() {
        return self;
    }

    /**
     * Ignores null and does not add a listener that is already present.
     */
    public void addOnProfileChangeListener(OnProfileChangeListener pListener) {
        if (pListener != null) {
            if (mOnProfileChangeListeners == null) {
                mOnProfileChangeListeners = new ArrayList<>();
            }
            if (!mOnProfileChangeListeners.contains(pListener)) {
                mOnProfileChangeListeners.add(pListener);
            }
        }
    }

    public void removeOnProfileChangeListener(OnProfileChangeListener pListener) {
        if (pListener != null && mOnProfileChangeListeners != null) {
            mOnProfileChangeListeners.remove(pListener);
        }
    }

    /**
     * Does nothing before any listener has registered. The listener list is read when the runnable
     * runs, not when this is called.
     */
    public void updateProfileChange(){
        if (mOnProfileChangeListeners == null) {
            return;
        }
        new UIHandler().post(new Runnable() {
            @Override
            public void run() {
                // Iterates a copy, so listeners may add or remove themselves from inside
                // onProfileChanged.
                for (OnProfileChangeListener onProfileChangeListener : new ArrayList<>(mOnProfileChangeListeners)) {
                    onProfileChangeListener.onProfileChanged();
                }
            }
        });
    }


    public interface OnProfileChangeListener {
        void onProfileChanged();
    }
}
