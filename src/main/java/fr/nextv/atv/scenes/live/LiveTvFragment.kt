package fr.nextv.atv.scenes.live

import androidx.fragment.app.Fragment

/** The Live TV screen: groups and their channels (issue 7). */
class LiveTvFragment : Fragment() {
    companion object {
        suspend fun loadSources(sources: Lazy<*>) {
            TODO("issue 7")
        }
    }
}
