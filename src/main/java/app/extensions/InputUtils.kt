/*
 * Helpers that let Java code (through @JvmStatic) follow an EditText's text and read its trimmed
 * value.
 */
package app.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

object InputUtils {
    /** Reports the whole text after each change. */
    @JvmStatic
    fun onTextChangeListener(editText: EditText, callback: (String) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = callback(s.toString())
        })
    }

    /**
     * Because of the trim, text made only of spaces comes back empty.
     */
    @JvmStatic
    fun getValue(editText: EditText): String = editText.text.toString().trim()
}
