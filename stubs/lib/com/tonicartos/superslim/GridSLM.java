/*
 * Stand-in for the SuperSLIM section layout library (com.tonicartos:superslim is not served by any registry reachable
 * here): only the members the app calls. The help list lays out through a LinearLayoutManager; these layout
 * parameters carry the section and header settings the adapter gives each row.
 */
package com.tonicartos.superslim;

import android.view.ViewGroup;

public class GridSLM extends SectionLayoutManager {
    public static final String ID = "grid";

    public static class LayoutParams extends LayoutManager.LayoutParams {
        private int mColumnWidth;

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutManager.LayoutParams) {
                LayoutManager.LayoutParams params = (LayoutManager.LayoutParams) source;
                headerDisplay = params.headerDisplay;
                headerStartMarginIsAuto = params.headerStartMarginIsAuto;
                headerEndMarginIsAuto = params.headerEndMarginIsAuto;
            }
        }

        public static LayoutParams from(ViewGroup.LayoutParams source) {
            return source instanceof LayoutParams ? (LayoutParams) source : new LayoutParams(source);
        }

        public void setColumnWidth(int columnWidth) {
            // Stored only; nothing here reads it, so the library's column grid is not applied.
            mColumnWidth = columnWidth;
        }
    }
}
