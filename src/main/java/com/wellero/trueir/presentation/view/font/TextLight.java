package com.wellero.trueir.presentation.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the app's light face, font/TLight.ttf from the assets.
 */
public class TextLight extends TextView {

    private static Typeface sTypeface;

    public TextLight(Context context) {
        super(context);
        init();
    }

    public TextLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (sTypeface == null) {
            sTypeface = Typeface.createFromAsset(getContext().getAssets(), "font/TLight.ttf");
        }
        setTypeface(sTypeface);
    }
}
