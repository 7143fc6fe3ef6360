/*
 * Keeps the live-TV root screen's sections in a map keyed by section id and publishes it through a
 * state flow. refresh hands three updaters the same mutex, working map and flow, so they all edit
 * one shared map and each publishes a copy of it.
 */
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

    // Shared by the updaters under the mutex; each publishes a snapshot of it.
    private val shown = mutableMapOf<Long, Section>()

    /**
     * Calls the watchlist, recently-added and recently-watched updaters in that order, so the
     * sections appear in that order.
     */
    suspend fun refresh() {
        WatchlistSectionUpdate(this, mutex, shown, sections).updateSectionWatchlist()
        RecentlyAddedSectionUpdate(this, mutex, shown, sections).updateSectionRecentlyAdded()
        RecentlyWatchedSectionUpdate(this, mutex, shown, sections).updateSectionRecentlyWatched()
    }
}
