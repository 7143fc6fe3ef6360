/*
 * Shows one movie or series and runs its actions. play records the title in the resume list and
 * opens the player. The view model fetches provider info, builds the rows and saves the trailer
 * id, which decides which actions appear. The fragment keeps the episode row in step with the
 * selected season and rebuilds the header actions after a watchlist change.
 */
package fr.nextv.atv.scenes.vod_details

import app.data.AppPreferences
import android.content.*
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.*
import androidx.navigation.fragment.NavHostFragment
import app.di.injection
import app.livetv.adapters.HorizontalExplorerInflater
import app.source.*
import cards.*
import com.knock.market.R
import fr.nextv.atv.databinding.FragmentHorizontalExplorerBinding
import fr.nextv.atv.utils.showError
import fr.nextv.atv.scenes.vod.*
import kotlinx.coroutines.launch
import mapping.*
import model.Vod
import models.*
import org.kodein.di.*

fun play(fragment: Fragment, vod: Vod) {
    // With history on, the title is written to the resume list, keeping its saved percent (0 when
    // new). The fresh time moves it to the front.
    if (!injection.direct.instance<AppPreferences>().historyDisabled)
        store.put(PENDING, vod.id, vod, store.items(PENDING).find { it.first == vod.id }?.third ?: 0)
    // The player reads stream_id and extension to build the URL, and reads vod to save progress
    // when it closes.
    NavHostFragment.findNavController(fragment).navigate(R.id.vod_player, bundleOf("stream_id" to vod.id, "extension" to vod.extension, "name" to vod.name.text, "vod" to vod))
}

class VodDetailsViewModel(val context: Context) : ViewModel() {
    /**
     * Filled in by rows(); until then actions() leaves the trailer out.
     */
    var trailer = ""

    /**
     * Keys: 0 play, 1 trailer, 2 other sources, 3 watchlist. Key 3 is always kept, 1 only when a
     * trailer is known, and 0 and 2 only for movies. For example, a series with a trailer gets
     * trailer and watchlist; a movie without one gets play, other sources and watchlist.
     */
    fun actions(vod: Vod) = listOf(0 to R.string.play, 1 to R.string.trailer, 2 to R.string.other_sources,
        3 to if (store.items(WATCHLIST).any { it.first == vod.id }) R.string.remove_from_watchlist else R.string.add_to_watchlist)
        .filter { (k) -> k == 3 || if (k == 1) trailer.isNotEmpty() else !vod.series }.map { (k, s) -> VodAction(k, context.getString(s)) }

    suspend fun rows(vod: Vod): List<Any> {
        val json = if (vod.series) provider.seriesInfo(vod.id) else provider.vodInfo(vod.id)
        val info = json.getJSONObject("info")
        trailer = info.optString("youtube_trailer")
        val seasons = json.optJSONArray("seasons")?.items().orEmpty().map { s ->
            val episodes = json.getJSONObject("episodes").getJSONArray(s.getString("season_number")).items().map { it.toVod(true) }
            Season(s.getString("name"), context.getString(R.string.episodes, episodes.size), episodes)
        }
        // Publishes the first season, or null when there are none, as the current selection.
        selectedSeason.selected.value = seasons.firstOrNull()
        val type = if (vod.series) ContentType.Series else ContentType.Movies
        // Titles from the same category, minus this one.
        val related = provider.vods(type, info.optString("category_id")).filter { it.id != vod.id }.map { Related(it.toUiItem()) }
        // Rows, in order: the header, the seasons row when there are seasons, the first season's
        // episodes, related titles when there are any, and the cast footer. The header needs a
        // current playlist, or the !! throws; empty release date, genre or rating values are
        // dropped.
        return listOfNotNull(
            VodDetailsHeaderItem(injection.direct.instance<Playlists>().current.value!!.server().host, vod.name.text, vod.poster,
                info.optString("plot"), listOf("releasedate", "genre", "rating").map(info::optString).filter(String::isNotEmpty), actions(vod)),
            SimpleRowItem(context.getString(R.string.seasons), seasons).takeIf { seasons.isNotEmpty() },
            seasons.firstOrNull()?.let { SimpleRowItem(it.title, it.episodes) },
            SimpleRowItem(context.getString(R.string.related), related).takeIf { related.isNotEmpty() },
            Footer(context.getString(R.string.cast), json.cast().map { Cast(vod.id, it) }),
        )
    }
}

class VodDetailsFragment : RowsFragment<FragmentHorizontalExplorerBinding>(HorizontalExplorerInflater, { it.grid }) {
    private val model by lazy { VodDetailsViewModel(requireContext()) }
    // Read from the "item" argument, a UiItem whose value must be a Vod.
    private val vod get() = (requireArguments().getSerializable("item") as UiItem).value as Vod

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        show(25, model) { model.rows(vod) }
        viewLifecycleOwner.lifecycleScope.launch {
            selectedSeason.selected.collect { s ->
                val row = (0 until rows.size()).find { (rows[it] as? SimpleRowItem)?.items?.firstOrNull() is Vod }
                // A selection that is not a Season, or one that arrives before the episode row
                // exists, leaves the rows as they are.
                if (s is Season && row != null) rows.replace(row, SimpleRowItem(s.title, s.episodes))
            }
        }
    }

    fun run(action: VodAction) {
        when (action.kind) {
            0 -> play(this, vod)
            // Opens the trailer through a vnd.youtube URI. If no activity handles it,
            // startActivity throws and error kind 26 is shown.
            1 -> runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + model.trailer))) }
                .onFailure { showError(26, this, it) }
            2 -> NavHostFragment.findNavController(this).navigate(R.id.vod_sources, bundleOf("vod" to vod))
            else -> {
                // Add or remove is decided by comparing the label with the add string. The header
                // is then rebuilt so the label flips; row 0 must be the header.
                if (action.label == getString(R.string.add_to_watchlist)) store.put(WATCHLIST, vod.id, vod) else store.remove(WATCHLIST, vod.id)
                rows.replace(0, (rows[0] as VodDetailsHeaderItem).copy(actions = model.actions(vod)))
            }
        }
    }
}
