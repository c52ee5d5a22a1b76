/*
 * Links the string codes "0" to "3" to booking and usage states and converts them both ways.
 */
package com.wellero.trueir.data;

public enum PackageStatus {

    NOT_HAVE_BOOKING_AND_USAGE("0"),
    HAVE_BOOKING("1"),
    HAVE_USAGE("2"),
    HAVE_BOOKING_AND_USAGE("3");

    /**
     * Any other input, including null, returns null, so callers must check the result before using
     * it.
     */
    public static final PackageStatus toPackageStatus(String status){
        if ("0".equals(status))
            return NOT_HAVE_BOOKING_AND_USAGE;
        else if ("1".equals(status))
            return HAVE_BOOKING;
        else if ("2".equals(status))
            return HAVE_USAGE;
        else if ("3".equals(status))
            return HAVE_BOOKING_AND_USAGE;

        return null;
    }

    private String mStatus;

    PackageStatus(String status){
        mStatus = status;
    }

    public String getStatus() {
        return mStatus;
    }
}
