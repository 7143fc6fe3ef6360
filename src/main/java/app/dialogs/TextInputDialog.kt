package app.dialogs

import androidx.fragment.app.DialogFragment

/** Asks for a text; [onResult] gets what was entered (issue 7). */
class TextInputDialog : DialogFragment() {
    var onResult: (String) -> Unit = {}

    companion object {
        fun newInstance(title: String, text: String, onResult: (String) -> Unit) = TextInputDialog().also {
            it.onResult = onResult
        }
    }
}
