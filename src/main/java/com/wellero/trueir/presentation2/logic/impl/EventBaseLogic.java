/*
 * Implements result delivery for logic objects by keeping three listener lists and a copy of the
 * last successful data. Subclasses report outcomes through sendSuccess, sendFail, sendEmptySuccess
 * or sendLastSuccess, each of which builds an Event and passes it to updateEvent. updateEvent
 * first calls every complete listener and then either the success or the fail listeners, depending
 * on the Event. The lists are created lazily on the first add, so until then each list field may
 * be null.
 */
package com.wellero.trueir.presentation2.logic.impl;

import android.support.annotation.NonNull;

import com.wellero.trueir.presentation2.logic.IEventBaseLogic;

import java.util.ArrayList;
import java.util.List;

public class EventBaseLogic<D> extends BaseLogic implements IEventBaseLogic<D> {

    /**
     * Each list stays null until its first listener is added, which is why every method checks for
     * null before touching it.
     */
    private List<IEventBaseLogic.OnCompleteListener<D>> mOnCompleteListenerList;
    private List<IEventBaseLogic.OnSuccessListener<D>> mOnSuccessListenerList;
    private List<IEventBaseLogic.OnFailListener> mOnFailListenerList;
    /**
     * Holds the data of the most recent success and backs both data() and sendLastSuccess;
     * failures leave it unchanged.
     */
    private D mLastData;

    @Override
    public EventBaseLogic<D> addOnCompleteListener(IEventBaseLogic.OnCompleteListener<D> listener) {
        if (listener != null) {
            if (mOnCompleteListenerList == null) {
                mOnCompleteListenerList = new ArrayList<>();
            }
            // Prevents duplicate registration, so adding the same listener twice still produces
            // only one callback per event; contains relies on the listener's equals.
            if (!mOnCompleteListenerList.contains(listener)) {
                mOnCompleteListenerList.add(listener);
            }
        }
        return this;
    }

    @Override
    public EventBaseLogic<D> removeOnCompleteListener(IEventBaseLogic.OnCompleteListener<D> listener) {
        // A null listener or a list that was never created makes removal a no-op instead of
        // throwing.
        if (listener != null && mOnCompleteListenerList != null) {
            mOnCompleteListenerList.remove(listener);
        }
        return this;
    }

    @Override
    public EventBaseLogic<D> clearOnCompleteListener() {
        // Clearing keeps the list object, so later adds reuse it.
        if (mOnCompleteListenerList != null) {
            mOnCompleteListenerList.clear();
        }
        return this;
    }

    @Override
    public IEventBaseLogic<D> addOnSuccessListener(IEventBaseLogic.OnSuccessListener<D> listener) {
        if (listener != null) {
            if (mOnSuccessListenerList == null) {
                mOnSuccessListenerList = new ArrayList<>();
            }
            if (!mOnSuccessListenerList.contains(listener)) {
                mOnSuccessListenerList.add(listener);
            }
        }
        return this;
    }

    @Override
    public IEventBaseLogic<D> removeOnSuccessListener(IEventBaseLogic.OnSuccessListener<D> listener) {
        if (listener != null && mOnSuccessListenerList != null) {
            mOnSuccessListenerList.remove(listener);
        }
        return this;
    }

    @Override
    public IEventBaseLogic<D> clearOnSuccessListener() {
        if (mOnSuccessListenerList != null) {
            mOnSuccessListenerList.clear();
        }
        return this;
    }

    @Override
    public IEventBaseLogic<D> addOnFailListener(IEventBaseLogic.OnFailListener listener) {
        if (listener != null) {
            if (mOnFailListenerList == null) {
                mOnFailListenerList = new ArrayList<>();
            }
            if (!mOnFailListenerList.contains(listener)) {
                mOnFailListenerList.add(listener);
            }
        }
        return this;
    }

    @Override
    public IEventBaseLogic<D> removeOnFailListener(IEventBaseLogic.OnFailListener listener) {
        if (listener != null && mOnFailListenerList != null) {
            mOnFailListenerList.remove(listener);
        }
        return this;
    }

    @Override
    public IEventBaseLogic<D> clearOnFailListener() {
        if (mOnFailListenerList != null) {
            mOnFailListenerList.clear();
        }
        return this;
    }

    @Override
    public D data() {
        return mLastData;
    }

    /**
     * Passes null through sendSuccess, which also clears mLastData; afterwards data() returns null
     * and sendLastSuccess returns false until new data is sent.
     */
    protected void sendEmptySuccess() {
        sendSuccess(null);
    }

    /**
     * Stores the data before dispatching, so a listener that calls data() during the callback
     * already sees the new value.
     */
    protected void sendSuccess(@NonNull D data) {
        mLastData = data;
        sendEvent(Event.success(mLastData));
    }

    /**
     * Replays the stored result, for example to a listener added after the original send. It
     * returns false and sends nothing when no data is stored.
     */
    protected boolean sendLastSuccess() {
        if (mLastData != null) {
            sendSuccess(mLastData);
            return true;
        }
        return false;
    }

    protected void sendFail(int errorCode, String error) {
        sendEvent(Event.fail(errorCode, error));
    }

    /**
     * Single entry point for every outgoing Event; subclasses may override it to intercept all
     * results before listeners run.
     */
    protected void sendEvent(@NonNull Event<D> response) {
        updateEvent(response);
    }

    private void updateEvent(@NonNull Event<D> response) {
        // Listeners are notified from a copy so they may unregister themselves while being called
        if (mOnCompleteListenerList != null && mOnCompleteListenerList.size() > 0) {
            List<IEventBaseLogic.OnCompleteListener<D>> list = new ArrayList<>();
            list.addAll(mOnCompleteListenerList);
            for (IEventBaseLogic.OnCompleteListener<D> listener : list) {
                listener.onCompleted(response);
            }
        }
        // Complete listeners have already run at this point, so for any Event they are called
        // before the success or fail listeners. For example, with one listener of each kind, a
        // failure calls the complete listener and then the fail listener, and never the success
        // listener.
        if (response.isSuccess()) {
            if (mOnSuccessListenerList != null && mOnSuccessListenerList.size() > 0) {
                List<IEventBaseLogic.OnSuccessListener<D>> list = new ArrayList<>();
                list.addAll(mOnSuccessListenerList);
                for (IEventBaseLogic.OnSuccessListener<D> listener : list) {
                    listener.onSuccess(response.data());
                }
            }
        } else {
            if (mOnFailListenerList != null && mOnFailListenerList.size() > 0) {
                List<IEventBaseLogic.OnFailListener> list = new ArrayList<>();
                list.addAll(mOnFailListenerList);
                for (IEventBaseLogic.OnFailListener listener : list) {
                    listener.onFail(response.errorCode(), response.error());
                }
            }
        }
    }
}
