/*
 * The settings screen fragment. It inflates the settings layout, adds one button per option, and
 * starts a loader coroutine on the main dispatcher. Adding a playlist asks for host, port, user
 * name and password in turn through text input dialogs. It then builds the playlist, hands it to
 * the provider client, and reports any failure through showError.
 */
package app.settings

import android.os.Bundle
import android.view.*
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.actions.ActionLambda
import app.di.injection
import app.dialogs.TextInputDialog
import app.source.*
import app.ui.bindings.SettingsBinding
import com.knock.market.R
import fr.nextv.atv.utils.showError
import kotlinx.coroutines.*
import org.kodein.di.direct
import org.kodein.di.instance
import screens.ClickableOption
import java.util.UUID

class ScreenFragment : Fragment() {
    /**
     * Refers to the inflated view only while the view exists; onDestroyView clears it.
     */
    @JvmField var binding: ViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val settings = SettingsBinding.inflate(inflater, container, false)
        binding = settings
        listOf(
            ClickableOption(getString(R.string.add_a_playlist)) { addPlaylist() },
            ClickableOption(getString(R.string.sign_in)) { NavHostFragment.findNavController(this).navigate(R.id.auth) },
        ).forEach { option ->
            settings.options.addView(Button(context).apply { text = option.title; setOnClickListener { ActionLambda(20, option, null)() } })
        }
        @Suppress("UNCHECKED_CAST")
        val loader = ZeroPageLoader(this, UUID.randomUUID().toString(), getString(R.string.zero_page_message), null)
            as suspend CoroutineScope.() -> Unit
        lifecycleScope.launch(Dispatchers.Main, block = loader)
        return settings.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun addPlaylist(answers: List<String> = emptyList()) {
        val asks = listOf(R.string.host, R.string.port, R.string.username, R.string.password)
        // Each answer calls this again with one more entry, so the nth call shows the nth prompt.
        // After the fourth answer the list is complete and the code falls through.
        if (answers.size < asks.size) {
            TextInputDialog.newInstance(getString(asks[answers.size]), "") { addPlaylist(answers + it) }.show(childFragmentManager, "Input")
            return
        }
        val (host, port, username, password) = answers
        lifecycleScope.launch {
            try {
                val source = PlaylistSource(PlaylistServer(host.startsWith("https://"), host.substringAfter("://"), port.toInt(),
                    mapOf("username" to username, "password" to password)))
                injection.direct.instance<ProviderClient>().add(source)
            } catch (e: Exception) {
                showError(16, this@ScreenFragment, e)
            }
        }
    }
}
