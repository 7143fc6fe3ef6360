/*
 * Packs three unrelated callbacks behind one (Any, Any) -> Any, casting the constructor fields to
 * whatever the chosen body needs, so a field of the wrong type fails with ClassCastException. Kind
 * 0 binds a home-row settings card, kind 1 fills a Ktor URL and request for a playlist server's
 * category listing, and other kinds look up and call a Kodein provider.
 */
package app.settings

import android.content.Context
import app.di.injection
import app.model.HomeRowSetting
import app.model.HomeRowType
import app.source.ContentType
import app.source.PlaylistSource
import com.knock.market.R
import app.ui.bindings.SettingsSplitButtonBinding
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.encodedPath
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.instance
import org.kodein.type.TypeToken
import ui.binding.card.BindingHolder

// Shared two-argument callback; [kind] selects which body runs.
class SettingsRowCallback(
    val source: Any,
    val target: Any,
    val extra: Any?,
    val kind: Int
) : (Any, Any) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any): Any {
        return when (kind) {
            0 -> {
                val holder = p1 as BindingHolder
                val row = p2 as HomeRowSetting
                val binding = source as SettingsSplitButtonBinding
                val onToggle = target as (HomeRowSetting) -> Unit
                binding.toggleArea.setOnClickListener { onToggle(row) }
                binding.dragArea.setOnClickListener { holder.startDrag() }
                val context: Context by injection.di.instance()
                // Rows that share a string resource are told apart by a " (VOD)" or " (LIVE)"
                // suffix; for example, PendingChannel shows the resume-watching text plus "
                // (LIVE)".
                binding.title.text = when (row.type) {
                    HomeRowType.TrendingMovies -> context.getString(R.string.trending_movies)
                    HomeRowType.TrendingSeries -> context.getString(R.string.trending_series)
                    HomeRowType.PendingVod -> context.getString(R.string.resume_watching) + " (VOD)"
                    HomeRowType.PendingChannel -> context.getString(R.string.resume_watching) + " (LIVE)"
                    HomeRowType.RecentlyAddedVod -> context.getString(R.string.recently_added) + " (VOD)"
                    HomeRowType.FavoriteVod -> context.getString(R.string.my_watchlist) + " (VOD)"
                    HomeRowType.LiveGroups -> context.getString(R.string.my_groups)
                }
                binding.dragIcon.setImageResource(R.drawable.ic_drag)
                binding.state.text = if (row.enabled) "On" else "Off"
                val callback = extra as (BindingHolder, HomeRowSetting) -> Unit
                // Any key event on the drag area calls extra with the holder and row, and
                // returning false leaves the event unconsumed so normal key handling still runs.
                binding.dragArea.setOnKeyListener { _, _, _ ->
                    callback(holder, row)
                    false
                }
                Unit
            }
            1 -> {
                val url = p1 as URLBuilder
                val playlist = source as PlaylistSource
                // Protocol, host and port come from the playlist's server, and the path is fixed
                // to player_api.php; the content type in extra picks the action, so Movies sends
                // action=get_vod_categories.
                url.protocol = if (playlist.server().useSsl) URLProtocol.HTTPS else URLProtocol.HTTP
                url.host = playlist.server().host
                url.encodedPath = "player_api.php"
                url.port = playlist.server().port
                url.trailingQuery = true
                val request = target as HttpRequestBuilder
                val action = when (extra as ContentType) {
                    ContentType.Series -> "get_series_categories"
                    ContentType.Movies -> "get_vod_categories"
                    ContentType.Live -> "get_live_categories"
                }
                request.parameter("action", action)
                // The !! throws if the server has no username or password parameter.
                request.parameter("username", playlist.server().param("username")!!)
                request.parameter("password", playlist.server().param("password")!!)
                Unit
            }
            else -> {
                val ctx = p1 as DIContext<*>
                val container = (source as DIAware).di.container
                // Builds a key from the context type, a Unit argument, the requested type in
                // target and the tag in extra, then gets the provider for that key with the
                // context value and invokes it.
                container.provider(
                    DI.Key(ctx.type as TypeToken<in Any>, TypeToken.Unit, target as TypeToken<out Any>, extra),
                    ctx.value
                ).invoke()
            }
        }
    }
}
