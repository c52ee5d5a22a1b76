package com.vellelia.truelifelogin.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/**
 * Button of the SDK layouts.
 */
class CustomButtonText(context: Context, attrs: AttributeSet?) : Button(context, attrs)
