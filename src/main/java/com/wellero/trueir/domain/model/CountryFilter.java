/*
 * Narrows a country list for a search box; filters builds a new list on each call and leaves the
 * input unchanged.
 */
package com.wellero.trueir.domain.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryFilter {

    /**
     * Keeps, in their order, the countries whose English or Thai name, calling code or keywords
     * contain the text, ignoring case. An empty text keeps every country.
     */
    public static List<Country> filters(List<Country> countries, String text) {
        List<Country> result = new ArrayList<>();
        // text must not be null. A fixed English locale keeps lower-casing the same whatever the
        // device locale; for example "JA" becomes "ja" and matches "Japan".
        String query = text.toLowerCase(Locale.ENGLISH);
        for (Country country : countries) {
            if (query.isEmpty()
                    || contains(country.getNameEN(), query)
                    || contains(country.getNameTH(), query)
                    || contains(country.getCode(), query)
                    || contains(country.getKeyword(), query)) {
                result.add(country);
            }
        }
        return result;
    }

    private static boolean contains(String value, String query) {
        // A null field is treated as no match instead of throwing.
        return value != null && value.toLowerCase(Locale.ENGLISH).contains(query);
    }
}
