package app.settings

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.MutableStateFlow

/** The premium page (issue 6). */
class PremiumItemsLoader : Fragment() {
    val loading = MutableStateFlow(false)

    fun runPremiumUpdate() {
        TODO("issue 6")
    }

    fun runRestoreUpdate() {
        TODO("issue 6")
    }
}
