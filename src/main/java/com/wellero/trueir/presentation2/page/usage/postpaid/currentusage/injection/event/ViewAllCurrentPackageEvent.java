/*
 * Payload-free event, so subscribers can react only to its type.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event;

import com.wellero.trueir.components.eventbus.IEvent;

public class ViewAllCurrentPackageEvent implements IEvent {
}
