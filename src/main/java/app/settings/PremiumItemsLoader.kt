/*
 * A fragment that shows the premium status, buttons to check premium and to restore purchases, and
 * a progress bar driven by loading. The check button runs checkPremium for the product id premium
 * in the fragment's lifecycle scope. runPremiumUpdate switches the status text to the premium
 * message.
 */
package app.settings

import android.os.Bundle
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.actions.ActionLambda
import app.di.injection
import app.domain.PurchaseRepository
import app.domain.PurchaseRequest
import com.knock.market.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance

class PremiumItemsLoader : Fragment() {
    val loading = MutableStateFlow(false)
    /**
     * Passed on as an unevaluated Lazy, so the repository is looked up only when a callee reads
     * it.
     */
    private val purchases: Lazy<PurchaseRepository> = lazy { injection.direct.instance() }
    private lateinit var status: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        status = TextView(context).apply { setText(R.string.not_premium) }
        val progress = ProgressBar(context)
        // Collects in the fragment's lifecycle scope, so collection stops when the fragment is
        // destroyed. While loading is false the bar is gone rather than just invisible.
        lifecycleScope.launch { loading.collect { progress.visibility = if (it) View.VISIBLE else View.GONE } }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(status)
            addView(Button(context).apply { setText(R.string.check_premium); setOnClickListener { runRestoreUpdate() } })
            addView(Button(context).apply { setText(R.string.restore_purchases); setOnClickListener { ActionLambda(19, this@PremiumItemsLoader, purchases)() } })
            addView(progress)
        }
    }

    fun runPremiumUpdate() { status.setText(R.string.you_are_premium) }

    fun runRestoreUpdate() {
        lifecycleScope.launch { checkPremium(this@PremiumItemsLoader, PurchaseRequest("premium"), purchases) }
    }
}
