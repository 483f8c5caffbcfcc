package com.tools.calendar.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.CompoundButtonCompat
import commons.ColorUtils

/** A check box whose box is the accent colour when checked. */
class MyAppCompatCheckbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatCheckBox(context, attrs) {
    fun setColors(textColor: Int, accentColor: Int, backgroundColor: Int) {
        setTextColor(textColor)
        CompoundButtonCompat.setButtonTintList(this, checkedTint(textColor, accentColor))
    }
}

/** The accent colour when checked, the faded text colour when not. */
internal fun checkedTint(textColor: Int, accentColor: Int) = ColorStateList(
    arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
    intArrayOf(accentColor, ColorUtils.adjustAlpha(textColor, 0.6f))
)
