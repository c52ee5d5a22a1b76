package com.vellelia.truelifelogin.views

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/**
 * EditText of the SDK layouts.
 */
class CustomEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs)
