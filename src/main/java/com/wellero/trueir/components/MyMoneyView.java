/*
 * Shows a money amount in two child TextViews: the grouped whole part in one, and the decimal
 * separator with two digits in the other. init finds the children by id on first use, so every
 * setter calls it and they must exist by then. A negative amount shows "N/A" with the unit view
 * hidden.
 */
package com.wellero.trueir.components;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellero.trueir.R;

import java.text.DecimalFormat;

public class MyMoneyView extends LinearLayout {
    private TextView mValueView;
    private TextView mUnitView;
    private DecimalFormat mDecimalFormat;

    public MyMoneyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        if (mValueView == null) {
            mValueView = (TextView) findViewById(R.id.value);
            mUnitView = (TextView) findViewById(R.id.unit);
            // The pattern groups every three digits, keeps at least one whole digit and always
            // prints two decimals, using the default locale's symbols.
            mDecimalFormat = new DecimalFormat("#,###,##0.00");
        }
    }

    /**
     * The unit text is 4 sp smaller than the value, so 20 gives 16.
     */
    public void setMoneySize(int size) {
        setValueSize(size);
        setUnitSize(size - 4);
    }

    /**
     * The int is a Typeface style applied to both views, not a currency unit.
     */
    public void setMoneyUnit(int unit) {
        setValueStyle(unit);
        setUnitStyle(unit);
    }

    public void setValueSize(int size) {
        init();
        mValueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setUnitSize(int size) {
        init();
        mUnitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setValueStyle(int unit) {
        init();
        mValueView.setTypeface(mValueView.getTypeface(), unit);
    }

    public void setUnitStyle(int unit) {
        init();
        mUnitView.setTypeface(mUnitView.getTypeface(), unit);
    }

    public void setMyMoneyColor(@ColorInt int color) {
        init();
        mValueView.setTextColor(color);
        mUnitView.setTextColor(color);
    }

    /**
     * Example: 1234567.5 is formatted as "1,234,567.50", which is split at the separator into
     * "1,234,567" for the value and ".50" for the unit. If no separator is found, the value text
     * is cleared and the unit text becomes null.
     */
    public void setMoney(double money) {
        init();
        if (money < 0) {
            mValueView.setText("N/A");
            mUnitView.setVisibility(GONE);
        } else {
            mUnitView.setVisibility(VISIBLE);
            String value = mDecimalFormat.format(money);
            String unit = null;
            int index = value.indexOf(mDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
            // The decimal part, separator included, goes to the unit view.
            if (index != -1) {
                unit = value.substring(index);
                value = value.substring(0, index);
            } else {
                value = null;
            }
            setValue(value);
            setUnit(unit);
        }
    }

    private void setValue(String value) {
        init();
        mValueView.setText(value);
    }

    private void setUnit(String unit) {
        init();
        mUnitView.setText(unit);
    }
}
