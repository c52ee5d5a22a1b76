/*
 * Carries a request to change the screen title over EventBus3. Callers use the static helpers,
 * which build an event tagged with ACTION_CHANGE_TITLE and hand it to the bus; receivers check
 * action() and then read title().
 */
package com.wellero.trueir.presentation2.event;

import android.content.Context;
import android.support.annotation.StringRes;

import com.wellero.trueir.components.eventbus.EventBus3;
import com.wellero.trueir.components.eventbus.IEvent;

public class TitleEvent implements IEvent {

    public static final int ACTION_CHANGE_TITLE = 580;

    /**
     * Resolves the string resource with the given context before sending, so receivers always get
     * text rather than a resource id.
     */
    public static void sendChangeTitleEvent(Context context, @StringRes int title) {
        sendChangeTitleEvent(context, context.getString(title));
    }

    public static void sendChangeTitleEvent(Context context, String title) {
        EventBus3.sendEvent(context, createChangeTitleEvent(title));
    }

    /**
     * Builds the event without sending it, for callers that post it themselves or test it.
     */
    public static TitleEvent createChangeTitleEvent(String title) {
        return new TitleEvent(ACTION_CHANGE_TITLE)
                .title(title);
    }

    private int mAction;
    private String mTitle;

    /**
     * Private so that events are only made through the factory helpers, each of which fixes the
     * action code.
     */
    private TitleEvent(int action) {
        mAction = action;
    }

    public TitleEvent title(String title) {
        mTitle = title;
        return this;
    }

    public int action() {
        return mAction;
    }

    public String title() {
        return mTitle;
    }
}
