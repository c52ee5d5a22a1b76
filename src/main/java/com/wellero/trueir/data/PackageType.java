/*
 * Converts between the two package kinds and their lowercase string forms.
 */
package com.wellero.trueir.data;

public enum PackageType {
    Data,Voice;

    public String type(){
        return this == Data?"data":"voice";
    }

    /**
     * Anything but exactly "voice", null included, maps to Data.
     */
    public static PackageType fromType(String type){
        if("voice".equals(type)){
            return Voice;
        } else {//Default
            return Data;
        }
    }
}
