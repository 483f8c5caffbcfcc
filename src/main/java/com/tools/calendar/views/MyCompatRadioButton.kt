/*
 * A radio button recoloured by ColorUtils.updateTextColors. Its text takes the text colour, and
 * its circle uses checkedTint: the accent colour when checked, the text colour at 60% alpha
 * otherwise.
 */
package com.tools.calendar.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.widget.CompoundButtonCompat

class MyCompatRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatRadioButton(context, attrs) {
    fun setColors(textColor: Int, accentColor: Int, backgroundColor: Int) {
        setTextColor(textColor)
        CompoundButtonCompat.setButtonTintList(this, checkedTint(textColor, accentColor))
    }
}
