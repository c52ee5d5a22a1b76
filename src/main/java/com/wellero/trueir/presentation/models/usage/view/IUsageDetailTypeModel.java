/*
 * Tags each usage detail row with a Type whose int code can be stored and later turned back into
 * the constant through toType.
 */
package com.wellero.trueir.presentation.models.usage.view;

public interface IUsageDetailTypeModel {
    public enum Type {
        Unknown(-1),
        Total(0),
        Header(1),
        Group(2),
        Network(3),
        Remark(4);

        private int mType;
        private Type(int type) {
            mType = type;
        }

        public int type() {
            return mType;
        }

        /**
         * Maps 0 to 4 back to their constants; any other int returns Unknown, including Unknown's
         * own -1, so toType(-1) gives Unknown through the default branch.
         */
        public static final Type toType(final int value) {
            switch (value) {
                case 0: return Total;
                case 1: return Header;
                case 2: return Group;
                case 3: return Network;
                case 4: return Remark;
                default: return Unknown;
            }
        }
    }

    Type type();
}
