package fr.nextv.atv.scenes.root.live

import android.content.Context
import androidx.lifecycle.ViewModel
import app.di.injection
import app.livetv.data.LiveRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import livetv.*
import org.kodein.di.direct
import org.kodein.di.instance
import section.Section

// Section ids: 111 watchlist, 444 recently added, 222 recently watched.
class RootLiveTvViewModel : ViewModel() {
    val context: Context = injection.direct.instance()
    val repository: LiveRepository = injection.direct.instance()
    val sections = MutableStateFlow<Map<Long, Section>>(emptyMap())
    private val mutex = Mutex()

    // Each updater gets a copy of the shown sections: the flow publishes only a map other than the one it holds.
    private fun copy() = sections.value.toMutableMap()

    suspend fun refresh() {
        WatchlistSectionUpdate(this, mutex, copy(), sections).updateSectionWatchlist()
        RecentlyAddedSectionUpdate(this, mutex, copy(), sections).updateSectionRecentlyAdded()
        RecentlyWatchedSectionUpdate(this, mutex, copy(), sections).updateSectionRecentlyWatched()
    }
}
