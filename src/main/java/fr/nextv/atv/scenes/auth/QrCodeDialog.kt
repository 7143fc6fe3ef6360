/*
 * Requests a sign-in code when the dialog is built and shows it. Once started, the dialog waits
 * for the sign-in to finish, hands the result to each AuthScreenFragment in the parent fragment
 * manager, then closes.
 */
package fr.nextv.atv.scenes.auth

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.knock.market.R
import fr.nextv.atv.utils.showError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import signin.SignInService

class QrCodeDialog : DialogFragment() {
    /**
     * Null when the code request failed, and onStart then closes the dialog straight away.
     */
    var code: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val apple = requireArguments().getBoolean("apple")
        code = runCatching { SignInService.requestCode(apple) }
            .onFailure { showError(6, this, it) }.getOrNull()
        return AlertDialog.Builder(requireContext()).setTitle(if (apple) R.string.sign_in_apple else R.string.sign_in_qr)
            .setMessage(code?.let { getString(R.string.sign_in_code, it) }).create()
    }

    override fun onStart() {
        super.onStart()
        val code = code ?: return dismiss()
        lifecycleScope.launch {
            // Cancellation is rethrown, so leaving the dialog stops the wait instead of reporting
            // a failed sign-in.
            val result = runCatching { SignInService.await(code) }.onFailure { if (it is CancellationException) throw it }
            parentFragmentManager.fragments.filterIsInstance<AuthScreenFragment>().forEach { it.onAuthResult(result) }
            dismiss()
        }
    }
}
