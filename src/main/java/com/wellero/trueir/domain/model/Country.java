/*
 * Filled once by its constructor and never modified, since no setters exist. CountryFilter reads
 * the code, both names and the keyword when matching a search. mcc and mnc are stored without
 * getters, so they cannot be read from outside.
 */
package com.wellero.trueir.domain.model;

/**
 * A country row of the pickers: calling code, names in both languages and the search keywords;
 * the continent may be null where no zone is shown.
 */
public class Country {

    private String code;
    private String nameTH;
    private String nameEN;
    private String keyword;
    private String mcc;
    private String mnc;
    private Continent continent;

    public Country(String code, String nameTH, String nameEN, String keyword, String mcc, String mnc, Continent continent) {
        this.code = code;
        this.nameTH = nameTH;
        this.nameEN = nameEN;
        this.keyword = keyword;
        this.mcc = mcc;
        this.mnc = mnc;
        this.continent = continent;
    }

    public String getCode() {
        return code;
    }

    public String getNameTH() {
        return nameTH;
    }

    public String getNameEN() {
        return nameEN;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Returns whatever the constructor received, null included.
     */
    public Continent getContinent() {
        return continent;
    }
}
