package com.wellero.trueir.presentation.view.utils;

/**
 * Edit callback slot of a help row (HelpAdapter.HelpViewHolder); no edit action is wired yet.
 */
public interface OnEditListener {
}
