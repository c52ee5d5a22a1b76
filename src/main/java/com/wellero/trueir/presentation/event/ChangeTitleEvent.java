package com.wellero.trueir.presentation.event;

import com.wellero.trueir.components.eventbus.IEvent;

/**
 * Asks the hosting screen to show a new title; sent on EventBus3, which delivers it only to
 * listeners of this exact class (not to those of presentation2.event.TitleEvent).
 */
public class ChangeTitleEvent implements IEvent {

    public String title;
}
