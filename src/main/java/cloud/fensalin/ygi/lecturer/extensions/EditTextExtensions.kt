/*
 * Attaches an input mask to an EditText and passes each extracted value to an optional callback,
 * plus a helper that replaces the field's text.
 */
package cloud.fensalin.ygi.lecturer.extensions

import android.text.Editable
import android.widget.EditText

import com.redmadrobot.inputmask.MaskedTextChangedListener

fun EditText.addTextFormatter(format: String, onExtract: ((String) -> Unit)? = null) {

    val listener = object : MaskedTextChangedListener.ValueListener {   // will be extracted from listener in `onTextChanged` callback
        override fun onTextChanged(maskFilled: Boolean, extractedValue: String) {
            onExtract?.invoke(extractedValue)
        }
    }

    val maskListener = MaskedTextChangedListener(
        format,
        false,
        this,
        null,
        listener
    )

    // The same listener serves as text watcher and focus listener; setting it replaces any focus
    // listener set earlier.
    addTextChangedListener(maskListener)
    onFocusChangeListener = maskListener
}

fun EditText.stringText(str: String) {
    text = Editable.Factory.getInstance().newEditable(str)
}
