package com.vellelia.truelifelogin.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * TextView of the SDK layouts.
 */
class CustomTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
