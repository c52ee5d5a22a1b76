package com.wellero.trueir.domain.utils;

import android.os.Bundle;

/**
 * Checked state of list rows by adapter position, kept apart from the adapter so it survives
 * rebinding and can be saved with the screen.
 */
public interface ChoiceMode {

    /**
     * In single choice, checking a row unchecks the one checked before.
     */
    boolean isSingleChoice();

    /**
     * The checked row in single choice, or -1 when none is.
     */
    int getCheckedPosition();

    void setChecked(int position, boolean isChecked);

    boolean isChecked(int position);

    void onSaveInstanceState(Bundle state);

    void onRestoreInstanceState(Bundle state);
}
