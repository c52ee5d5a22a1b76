/*
 * Screen contract for an about page that renders one identifier string and a list of version rows.
 */
package com.wellero.trueir.presentation.view;

import java.util.HashMap;
import java.util.Vector;

public interface AboutView extends LoadDataView {

    void renderAbout(String udid);

    void showVersion(Vector<HashMap<String,String>> version);

}
