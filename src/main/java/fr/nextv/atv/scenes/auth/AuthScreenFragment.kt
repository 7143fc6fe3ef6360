/*
 * Offers three sign-in buttons and turns a successful sign-in result into a playlist source. Each
 * button's click listener gets its list index as the action. onAuthResult receives the account
 * map, and its host and port build the server that is added to the provider client.
 */
package fr.nextv.atv.scenes.auth

import android.os.Bundle
import android.view.*
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.di.injection
import app.source.*
import com.knock.market.R
import fr.nextv.atv.utils.showError
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance
import ui.auth.AuthScreenClickListener

class AuthScreenFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // The index in this list is the action number, so reordering the labels changes what
            // each button does.
            listOf(R.string.sign_in_qr, R.string.sign_in_apple, R.string.companion_app).forEachIndexed { action, label ->
                addView(Button(context).apply { setText(label); setOnClickListener(AuthScreenClickListener(this@AuthScreenFragment, action)) })
            }
        }

    fun onAuthResult(result: Result<Map<String, String>>) {
        val account = result.getOrElse {
            // On failure the error is shown and no source is added.
            showError(5, this, result)
            return
        }
        lifecycleScope.launch {
            // Both host and port keys must be present, and the port must parse as an integer. The
            // whole account map is also handed to the server.
            val source = PlaylistSource(PlaylistServer(false, account.getValue("host"), account.getValue("port").toInt(), account))
            runCatching { injection.direct.instance<ProviderClient>().add(source) }.onFailure { showError(5, this@AuthScreenFragment, Result.failure<Unit>(it)) }
        }
    }
}
