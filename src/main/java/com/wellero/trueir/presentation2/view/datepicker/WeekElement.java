/*
 * Forces this row's height to one seventh of its measured width, by writing that height into its
 * layout params and measuring again with an exact height.
 */
package com.wellero.trueir.presentation2.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class WeekElement extends LinearLayout {

    public WeekElement(Context context) {
        super(context);
    }

    public WeekElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is fixed to a seventh of the measured width
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // A zero width from an early pass keeps the first measurement; a width of 700 px gives a
        // height of 100.
        if (width > 0) {
            int height = width / 7;

            ViewGroup.LayoutParams params = getLayoutParams();
            // Stored in the layout params so the parent keeps the same height; this needs the view
            // to be attached with params.
            params.height = height;
            setLayoutParams(params);

            // A second measure pass gives the children the exact height.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

        }
    }
}
