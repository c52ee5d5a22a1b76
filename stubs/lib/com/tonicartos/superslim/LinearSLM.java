/*
 * Stand-in for the SuperSLIM section layout library (com.tonicartos:superslim is not served by any registry reachable
 * here): only the members the app calls. The help list lays out through a LinearLayoutManager; these layout
 * parameters carry the section and header settings the adapter gives each row.
 */
package com.tonicartos.superslim;

public class LinearSLM extends SectionLayoutManager {
    public static final String ID = "linear";
}
