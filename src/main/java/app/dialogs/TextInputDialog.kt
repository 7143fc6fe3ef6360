/*
 * A dialog fragment that asks for one line of text. newInstance puts the title and initial text in
 * the arguments and sets the result callback, and OK passes the entered text to it. The callback
 * lives only in the field, so a fragment the system recreates gets the empty default.
 */
package app.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

class TextInputDialog : DialogFragment() {
    var onResult: (String) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A fixed view id lets the framework save and restore the typed text with the view state.
        val input = EditText(requireContext()).apply { id = android.R.id.edit; setText(requireArguments().getString("text")) }
        return AlertDialog.Builder(requireContext()).setTitle(requireArguments().getString("title")).setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> onResult(input.text.toString()) }.create()
    }

    companion object {
        fun newInstance(title: String, text: String, onResult: (String) -> Unit) = TextInputDialog().also {
            it.arguments = bundleOf("title" to title, "text" to text)
            it.onResult = onResult
        }
    }
}
