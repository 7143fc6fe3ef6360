/*
 * Rebuilds the recently watched section inside a caller-supplied mutable section map, guarded by
 * the supplied mutex, and afterward publishes a snapshot of the whole map to the state flow.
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
 * Loads the recently watched items and puts their section into the shared section map, or removes it when empty.
 */
class RecentlyWatchedSectionUpdate(
    val model: RootLiveTvViewModel,
    val mutex: Mutex,
    val initialSections: MutableMap<Long, Section>,
    val outputSink: MutableStateFlow<Map<Long, Section>>,
) {
    suspend fun updateSectionRecentlyWatched() {
        // getOrElse turns a failed load into an empty list, which removes the section. Loading
        // before withLock keeps the mutex free during the fetch.
        val data2 = model.repository.recentlyWatched.load().getOrElse { emptyList() }

        mutex.withLock {
            // Add 'Recently Watched' section
            if (data2.isNotEmpty()) {
                val id = 222L
                val items = data2
                    .map { item -> item.toUiItem() }

                val data = Section(
                    items.toImmutableList(),
                    model.context.getString(R.string.recently_watched),
                    id
                )
                initialSections[id] = data
            } else {
                // This must use the same key as the insert branch, or a stale section stays in the
                // map.
                initialSections.remove(222L)
            }

            // toMap copies the map, so later edits to initialSections don't change the published
            // value.
            outputSink.value = initialSections.toMap()
        }
    }
}
