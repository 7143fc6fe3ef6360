/*
 * Reacts to a click on an auth screen button: actions 0 and 1 open a QR code dialog on the
 * fragment's parent fragment manager with the "apple" argument false or true, and any other action
 * shows the go-to-companion message.
 */
package ui.auth

import android.view.View
import com.knock.market.R
import extensions.showMessage
import fr.nextv.atv.scenes.auth.AuthScreenFragment
import fr.nextv.atv.scenes.auth.QrCodeDialog
import androidx.core.os.bundleOf

// The action index selects which of the screen's buttons this listener serves.
class AuthScreenClickListener(
    val fragment: AuthScreenFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> QrCodeDialog()
                .apply { arguments = bundleOf("apple" to false) }
                .show(fragment.parentFragmentManager, "Qr code")

            // Same dialog and tag as action 0; only the "apple" argument differs.
            1 -> QrCodeDialog()
                .apply { arguments = bundleOf("apple" to true) }
                .show(fragment.parentFragmentManager, "Qr code")

            else -> fragment.showMessage(message = fragment.getString(R.string.go_to_companion))
        }
    }
}
