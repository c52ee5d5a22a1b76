/*
 * Defines two int view-type codes and an enum that maps each constant to its code, so callers read
 * it through viewType().type().
 */
package com.wellero.trueir.presentation.models.usage.view;

public interface INewIRReadySIMViewModel {
    int TYPE_PACKAGE         = 0x00;
    int TYPE_BUY             = 0x01;

    enum ViewType {
        PACKAGE(TYPE_PACKAGE),
        BUY(TYPE_BUY);

        private int mType;
        private ViewType(int type) {
            mType = type;
        }

        public int type() {
            return mType;
        }
    }

    ViewType viewType();
}
