package com.wellero.trueir.presentation.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the medium face drawn bold, as the check-rate tabs use it.
 */
public class TextBold extends TextView {

    public TextBold(Context context) {
        super(context);
        init();
    }

    public TextBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTypeface(TextMedium.getTypeface(getContext()), Typeface.BOLD);
    }
}
