/*
 * Settings page where the user enters the address of the EPG source. The Save button checks that
 * the field parses as a URL and a URI. If it does, the save runs in the fragment's lifecycle
 * scope; if not, error kind 18 is shown with the thrown exception.
 */
package fr.nextv.atv.scenes.settings

import android.os.Bundle
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.data.EpgSourceService
import app.di.injection
import app.settings.saveEpgSource
import app.settings.updateEpgSourceList
import com.knock.market.R
import fr.nextv.atv.utils.showError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance
import java.net.URL

class EpgSourcePage : Fragment() {
    val loading = MutableStateFlow(false)
    /**
     * Lazy, so the service is looked up only when something first reads it.
     */
    val epgSourceService: Lazy<EpgSourceService> = lazy { injection.direct.instance() }
    private lateinit var input: EditText
    lateinit var list: LinearLayout

    /**
     * Reads the live field text, so it may be called only after onCreateView has assigned input.
     */
    fun currentSource() = input.text.toString()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        input = EditText(context).apply { id = android.R.id.edit; setHint(R.string.epg_source) }
        list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Runs after input and list are assigned; a lateinit field read before its assignment
        // throws.
        updateEpgSourceList(this)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(Button(context).apply { setText(R.string.save); setOnClickListener { save() } })
            addView(list)
        }
    }

    /**
     * An empty or schemeless entry fails in URL() with MalformedURLException; a URL that breaks
     * URI syntax fails in toURI(). Either way nothing is saved.
     */
    private fun save() = runCatching { URL(currentSource()).toURI() }
        .onSuccess { lifecycleScope.launch { saveEpgSource(this@EpgSourcePage) } }.onFailure { showError(18, this, it) }
}
