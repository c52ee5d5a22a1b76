/*
 * Read-only usage record with names, an mcc, a day count, usage and cost, grouping and participate
 * flags, nested operators and a Display tag parsed from text.
 */
package com.wellero.trueir.presentation.models.usage.view;

import java.util.List;

public interface IUsageModel {
    public enum Display {
        Unknown("Unknown"),
        Country("country"),
        Operator("operator");

        private String mDisplay;
        private Display(String display) {
            mDisplay = display;
        }

        @Override
        public String toString() {
            return mDisplay;
        }

        /**
         * Matches exact, case-sensitive text: "country" gives Country, while "Country" or null
         * gives Unknown, as does the text "Unknown" through the fallback.
         */
        public static final Display toDisplay(String value) {
            if(Country.toString().equals(value)) return Country;
            if(Operator.toString().equals(value)) return Operator;
            return Unknown;
        }
    }

    String name();
    String operatorName();
    String countryEn();
    String mcc();
    int numberOfDay();
    float usage();
    float cost();
    String groupName();
    Display display();

    List<String> displayList();
    List<IUsageModel> operators();

    boolean isParticipate();
    boolean isGroup();
    boolean isCurrentCountry(final String mcc);
}
