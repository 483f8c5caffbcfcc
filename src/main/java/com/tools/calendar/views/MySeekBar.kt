package com.tools.calendar.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/** A seek bar whose track and thumb are the accent colour. */
class MySeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatSeekBar(context, attrs) {
    fun setColors(textColor: Int, accentColor: Int, backgroundColor: Int) {
        progressTintList = ColorStateList.valueOf(accentColor)
        thumbTintList = ColorStateList.valueOf(accentColor)
    }
}
