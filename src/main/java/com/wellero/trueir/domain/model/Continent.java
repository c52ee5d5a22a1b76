/*
 * A constructor-filled holder of a code and Thai and English names; only the names have getters,
 * so the code is never read through this class.
 */
package com.wellero.trueir.domain.model;

/**
 * Zone a country belongs to, named in both languages.
 */
public class Continent {

    private String code;
    private String nameTH;
    private String nameEN;

    public Continent(String code, String nameTH, String nameEN) {
        this.code = code;
        this.nameTH = nameTH;
        this.nameEN = nameEN;
    }

    public String getNameTH() {
        return nameTH;
    }

    public String getNameEN() {
        return nameEN;
    }
}
