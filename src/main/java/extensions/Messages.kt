/*
 * Shows a message as a long toast in the fragment's context.
 */
package extensions

import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.showMessage(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
