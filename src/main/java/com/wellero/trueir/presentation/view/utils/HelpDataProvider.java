package com.wellero.trueir.presentation.view.utils;

/**
 * Source of help rows for HelpAdapter. The adapter keeps a field of this type but builds its rows
 * from HelpFragment's sections, so nothing is asked of it.
 */
public class HelpDataProvider {
}
