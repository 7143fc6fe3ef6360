/*
 * Rebuilds the watchlist section inside a caller-supplied mutable section map, guarded by the
 * supplied mutex, and afterward publishes a snapshot of the whole map to the state flow.
 */
package livetv

import com.knock.market.R

import fr.nextv.atv.scenes.root.live.RootLiveTvViewModel

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import mapping.toUiItem
import section.Section

/**
 * Loads the watchlist and puts its section into the shared section map, or removes it when empty.
 */
class WatchlistSectionUpdate(
    val model: RootLiveTvViewModel,
    val mutex: Mutex,
    val initialSections: MutableMap<Long, Section>,
    val outputSink: MutableStateFlow<Map<Long, Section>>,
) {
    suspend fun updateSectionWatchlist() {
        // getOrElse turns a failed load into an empty list, which removes the section. Loading
        // before withLock keeps the mutex free during the fetch.
        val data1 = model.repository.watchlist.load().getOrElse { emptyList() }

        mutex.withLock {
            // Add 'My Watchlist' section
            if (data1.isNotEmpty()) {
                val id = 111L
                val items = data1
                    .map { item -> item.toUiItem() }

                val data = Section(
                    items.toImmutableList(),
                    model.context.getString(R.string.my_watchlist),
                    id
                )
                initialSections[id] = data
            } else {
                // This must match the insert key, or a stale section stays in the map.
                initialSections.remove(111L)
            }

            // toMap copies the map, so later edits to initialSections don't change the published
            // value.
            outputSink.value = initialSections.toMap()
        }
    }
}
