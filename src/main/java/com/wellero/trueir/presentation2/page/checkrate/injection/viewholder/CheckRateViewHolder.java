/*
 * Base class for the check-rate row holders. It keeps the event-bus id given at construction and
 * exposes it so subclasses can pass it to nested holders.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.viewholder;

import android.view.View;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.components.eventbus.EventBus;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;
import com.wellero.trueir.presentation2.page.checkrate.injection.CheckRateEventBus;

public abstract class CheckRateViewHolder<VM extends CheckRateContract2.ICheckRateViewModel> extends BindItemViewHolder<VM> {
    private int mEventBusId;

    public CheckRateViewHolder(View itemView, int eventBusId) {
        super(itemView);
        mEventBusId = eventBusId;
    }

    protected int eventBusId() {
        return mEventBusId;
    }

    /**
     * Looked up through EventBus.get on every call rather than cached; the stored id is the only
     * state it needs.
     */
    protected CheckRateEventBus eventBus() {
        return EventBus.get(mEventBusId, CheckRateEventBus.class);
    }
}
