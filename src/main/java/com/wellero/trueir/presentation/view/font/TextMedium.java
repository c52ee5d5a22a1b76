package com.wellero.trueir.presentation.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the app's medium face, font/TMedium.ttf from the assets.
 */
public class TextMedium extends TextView {

    private static Typeface sTypeface;

    public TextMedium(Context context) {
        super(context);
        init();
    }

    public TextMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTypeface(getTypeface(getContext()));
    }

    /**
     * Loaded once and shared, since every instance uses the same face.
     */
    static Typeface getTypeface(Context context) {
        if (sTypeface == null) {
            sTypeface = Typeface.createFromAsset(context.getAssets(), "font/TMedium.ttf");
        }
        return sTypeface;
    }
}
