/*
 * Package-purchase screen contract. The data and call paths each take a package list and an option
 * list, along with phone number, country, SIM type and partner operators.
 */
package com.wellero.trueir.presentation.view;

import java.util.HashMap;
import java.util.Vector;

public interface BuyPackageView extends LoadDataView {

    /**
     * Packages and options are separate vectors of string maps, and partners is passed through for
     * the partner-operator view.
     */
    void buyDataPackage(Vector<HashMap<String,String>> dataPackage, Vector<HashMap<String,String>> dataOption, String phoneNo, String countryName,String simType, Vector<HashMap<String, String>> partners);

    void buyCallPackage(Vector<HashMap<String,String>> callPackage,Vector<HashMap<String,String>> callOption, String phoneNo, String countryName,String simType, Vector<HashMap<String, String>> partners);
    void buyPackageDialog(HashMap<String,String> packageInfo);

    void renderCheckRate(HashMap<String,String> packageInfo);

    void seeBestPartnerOperators(Vector<HashMap<String, String>> partners);
}
