/*
 * Expand contract: expand(boolean) sets the flag, expand() reads it, expandable() reports
 * eligibility.
 */
package com.wellero.trueir.presentation2.page.notification.injection.viewmodel;

public interface INotificationExpandableViewModel {
    void expand(boolean expand);
    boolean expand();
    boolean expandable();
}
