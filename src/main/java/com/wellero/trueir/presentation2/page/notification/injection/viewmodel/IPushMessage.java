/*
 * A bill-shock model that adds a notification type and a message string.
 */
package com.wellero.trueir.presentation2.page.notification.injection.viewmodel;

import com.wellero.trueir.presentation2.model.IBillShockModel;

public interface IPushMessage extends IBillShockModel {
    INotificationModel.Type type();
    String message();
}
