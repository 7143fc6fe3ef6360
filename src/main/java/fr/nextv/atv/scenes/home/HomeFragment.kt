/*
 * Builds the home screen rows chosen in preferences. Each enabled row type first shows four
 * placeholders, then loads its own items in a separate coroutine. Rows whose load fails or yields
 * nothing are dropped from the screen, and the rest keep preference order.
 */
package fr.nextv.atv.scenes.home

import app.data.AppPreferences
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.home.HomeBindingInflater
import app.di.injection
import app.livetv.data.LiveRepository
import app.model.HomeRowType
import app.model.HomeRowType.*
import app.source.*
import cards.*
import com.knock.market.R
import fr.nextv.atv.databinding.FragmentHomeBinding
import fr.nextv.atv.scenes.vod.*
import kotlinx.coroutines.launch
import mapping.toUiItem
import model.*
import models.SimpleRowItem
import org.kodein.di.*
import ui.extensions.ROW_DIFF

class HomeFragment : RowsFragment<FragmentHomeBinding>(HomeBindingInflater, { it.grid }) {
    private val live: LiveRepository by injection.instance()

    // Each title is a string resource plus a suffix that tells VOD and live rows apart.
    private fun title(type: HomeRowType) = when (type) {
        TrendingMovies -> R.string.trending_movies to ""
        TrendingSeries -> R.string.trending_series to ""
        PendingVod -> R.string.resume_watching to " (VOD)"
        PendingChannel -> R.string.resume_watching to " (LIVE)"
        RecentlyAddedVod -> R.string.recently_added to " (VOD)"
        FavoriteVod -> R.string.my_watchlist to " (VOD)"
        LiveGroups -> R.string.my_groups to ""
    }.let { (id, suffix) -> getString(id) + suffix }

    // Ranks every title of the type by descending rating, numbering from 1.
    private suspend fun trending(type: ContentType) = provider.vods(type).sortedByDescending(Vod::rating).mapIndexed { i, v -> Ranked(i + 1, v.toUiItem()) }

    private suspend fun items(type: HomeRowType): List<Any> = when (type) {
        TrendingMovies -> trending(ContentType.Movies)
        TrendingSeries -> trending(ContentType.Series)
        // Each stored entry must carry a value, because !! throws on a null second element. The
        // third element goes to Pending along with it.
        PendingVod -> store.items(PENDING).map { Pending(it.second!!.toUiItem(), it.third) }
        RecentlyAddedVod -> provider.vods(ContentType.Movies).sortedByDescending(Vod::added).map(Vod::toUiItem)
        FavoriteVod -> store.items(WATCHLIST).map { it.second!!.toUiItem() }
        PendingChannel -> live.recentlyWatched.load().getOrThrow().map(Channel::toUiItem)
        // A channel found in several groups appears once.
        LiveGroups -> live.groupDao().groups().flatMap { live.channels(it) }.distinct().map(Channel::toUiItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val types = injection.direct.instance<AppPreferences>().homeRows.filter { it.enabled }.map { it.type }
        val shown = types.map { SimpleRowItem(title(it), List(4) { Placeholder }) }.toMutableList()
        rows.setItems(shown, ROW_DIFF)
        types.forEachIndexed { i, type ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Each coroutine writes only its own index, so rows keep preference order whatever
                // finishes first. A failed load becomes an empty list.
                shown[i] = shown[i].copy(items = runCatching { items(type) }.getOrDefault(emptyList()))
                // Filtering happens on every update. A row still loading keeps its four
                // placeholders, while rows that loaded empty vanish.
                rows.setItems(shown.filter { it.items.isNotEmpty() }, ROW_DIFF)
            }
        }
    }
}
