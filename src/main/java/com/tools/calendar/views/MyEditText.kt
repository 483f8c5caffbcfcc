package com.tools.calendar.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import commons.ColorUtils

/** An edit field in the theme's text colour, its underline in the accent colour. */
class MyEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    fun setColors(textColor: Int, accentColor: Int, backgroundColor: Int) {
        setTextColor(textColor)
        setHintTextColor(ColorUtils.adjustAlpha(textColor, 0.5f))
        backgroundTintList = ColorStateList.valueOf(accentColor)
    }
}
