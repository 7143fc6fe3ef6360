package fr.nextv.atv.scenes.vod_details

import android.content.Context
import androidx.lifecycle.ViewModel
import app.di.injection
import app.source.ContentType
import app.source.Playlists
import app.source.ProviderClient
import app.source.items
import cards.Cast
import cards.Related
import cards.Season
import cards.selectedSeason
import com.knock.market.R
import fr.nextv.atv.scenes.vod.VodStore
import fr.nextv.atv.scenes.vod.WATCHLIST
import fr.nextv.atv.scenes.vod.cast
import fr.nextv.atv.scenes.vod.toVod
import fr.nextv.atv.scenes.vod.vods
import mapping.toUiItem
import model.Vod
import models.Footer
import models.SimpleRowItem
import models.VodAction
import models.VodDetailsHeaderItem
import org.kodein.di.instance

/** Loads a VOD's details page from the provider: header, a series' seasons and episodes, related VODs, cast. */
class VodDetailsViewModel(val context: Context) : ViewModel() {
    private val provider: ProviderClient by injection.instance()
    private val playlists: Playlists by injection.instance()
    private val store: VodStore by injection.instance()
    var trailer = ""

    /** Play, trailer, other sources, watchlist add / remove (kinds 0 to 3). */
    fun actions(vod: Vod) = listOfNotNull(
        VodAction(0, context.getString(R.string.play)).takeIf { !vod.series },
        VodAction(1, context.getString(R.string.trailer)).takeIf { trailer.isNotEmpty() },
        VodAction(2, context.getString(R.string.other_sources)).takeIf { !vod.series },
        if (store.items(WATCHLIST).any { it.first == vod.id }) VodAction(3, context.getString(R.string.remove_from_watchlist))
        else VodAction(3, context.getString(R.string.add_to_watchlist)),
    )

    suspend fun rows(vod: Vod): List<Any> {
        val json = if (vod.series) provider.seriesInfo(vod.id) else provider.vodInfo(vod.id)
        val info = json.getJSONObject("info")
        trailer = info.optString("youtube_trailer")
        val seasons = json.optJSONArray("seasons")?.items().orEmpty().map { s ->
            val episodes = json.getJSONObject("episodes").getJSONArray(s.getString("season_number")).items().map { it.toVod(true) }
            Season(s.getString("name"), context.getString(R.string.episodes, episodes.size), episodes)
        }
        selectedSeason.selected.value = seasons.firstOrNull()
        val type = if (vod.series) ContentType.Series else ContentType.Movies
        val related = provider.vods(type, info.optString("category_id")).filter { it.id != vod.id }.map { Related(it.toUiItem()) }
        return listOfNotNull(
            VodDetailsHeaderItem(playlists.current.value!!.server().host, vod.name.text, vod.poster, info.optString("plot"),
                listOf("releasedate", "genre", "rating").map(info::optString).filter(String::isNotEmpty), actions(vod)),
            SimpleRowItem(context.getString(R.string.seasons), seasons).takeIf { seasons.isNotEmpty() },
            seasons.firstOrNull()?.let { SimpleRowItem(it.title, it.episodes) },
            SimpleRowItem(context.getString(R.string.related), related).takeIf { related.isNotEmpty() },
            Footer(context.getString(R.string.cast), json.cast().map { Cast(vod.id, it) }),
        )
    }
}
