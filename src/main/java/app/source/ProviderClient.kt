/*
 * Talks to the playlist provider's HTTP API and builds its stream URLs. Playlists stores servers
 * in the playlist table and exposes the newest one as current. ProviderClient reads that current
 * source on every call, and categories, streams and channels turn the JSON arrays into lists. The
 * DI module binds the database, the playlists, an HTTP client on OkHttp configured from the app
 * preferences, and the provider client as singletons.
 */
package app.source

import app.data.AppPreferences
import app.data.configure
import app.data.AppDatabase
import app.settings.SettingsRowCallback
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.MutableStateFlow
import model.Channel
import org.json.JSONArray
import org.json.JSONObject
import org.kodein.di.*
import java.text.SimpleDateFormat
import java.util.TimeZone

data class Category(val id: String, val name: String)

class Playlists(private val db: AppDatabase) {
    /**
     * Starts as the row with the highest id, or null when no playlist is saved, and add updates it
     * from then on.
     */
    val current = MutableStateFlow(
        db.readableDatabase.rawQuery("SELECT ssl, host, port, username, password FROM playlist ORDER BY id DESC LIMIT 1", null).use {
            if (!it.moveToFirst()) null
            else PlaylistSource(PlaylistServer(it.getInt(0) == 1, it.getString(1), it.getInt(2), mapOf("username" to it.getString(3), "password" to it.getString(4))))
        },
    )

    fun add(source: PlaylistSource) {
        val s = source.server()
        db.writableDatabase.execSQL(
            "INSERT INTO playlist (ssl, host, port, username, password) VALUES (?, ?, ?, ?, ?)",
            arrayOf(if (s.useSsl) 1 else 0, s.host, s.port, s.param("username"), s.param("password")),
        )
        current.value = source
    }
}

/**
 * Converts each index of the array to its JSONObject, in order.
 */
fun JSONArray.items() = (0 until length()).map { getJSONObject(it) }

class ProviderClient(private val http: HttpClient, private val playlists: Playlists) {
    /**
     * Read on every use, so a newly added playlist takes effect at once. With no playlist saved,
     * the !! throws.
     */
    private val source get() = playlists.current.value!!

    suspend fun categories(type: ContentType, source: PlaylistSource = this.source) =
        JSONArray(http.get { SettingsRowCallback(source, this, type, 1)(url, Unit) }.bodyAsText())
            .items().map { Category(it.getString("category_id"), it.getString("category_name")) }

    suspend fun add(source: PlaylistSource) {
        // Fetches every content type's categories from the new server first. A server that fails
        // any of those requests throws before the playlist is saved or made current.
        ContentType.values().forEach { categories(it, source) }
        playlists.add(source)
    }

    // Kind 1 sets scheme, host, port, path and credentials; the action is then the one asked.
    private suspend fun call(action: String, vararg params: Pair<String, Any?>) = http.get {
        SettingsRowCallback(source, this, ContentType.Live, 1)(url, Unit)
        url.parameters["action"] = action
        // A null value, such as a missing category id, adds no query parameter.
        params.forEach { parameter(it.first, it.second) }
    }.bodyAsText()

    suspend fun streams(type: ContentType, categoryId: String? = null) = JSONArray(
        call(when (type) {
            ContentType.Live -> "get_live_streams"
            ContentType.Movies -> "get_vod_streams"
            ContentType.Series -> "get_series"
        }, "category_id" to categoryId),
    ).items()

    /**
     * Optional fields fall back to an empty string or zero when a stream lacks them.
     */
    suspend fun channels(categoryId: String? = null) = streams(ContentType.Live, categoryId).map {
        Channel(it.getLong("stream_id"), it.getString("name"), it.optString("stream_icon"), it.optString("category_id"),
            it.optString("epg_channel_id"), it.optInt("tv_archive_duration"), it.optLong("added"))
    }

    suspend fun vodInfo(id: String) = JSONObject(call("get_vod_info", "vod_id" to id))
    suspend fun seriesInfo(id: String) = JSONObject(call("get_series_info", "series_id" to id))
    private fun root() = source.server().run { "${if (useSsl) "https" else "http"}://$host:$port" }
    private fun path(kind: String) = source.server().run { "${root()}/$kind/${param("username")}/${param("password")}" }
    fun liveUrl(streamId: Long) = "${path("live")}/$streamId.ts"
    fun movieUrl(streamId: String, extension: String) = "${path("movie")}/$streamId.$extension"

    fun catchupUrl(streamId: Long, start: Long, minutes: Int): String {
        // start is in epoch seconds, scaled to milliseconds and written in UTC as
        // year-month-day:hour-minute. minutes becomes a path segment before it.
        val time = SimpleDateFormat("yyyy-MM-dd:HH-mm").apply { timeZone = TimeZone.getTimeZone("UTC") }
        return "${path("timeshift")}/$minutes/${time.format(start * 1000)}/$streamId.ts"
    }

    /**
     * Unlike the stream paths, the guide URL carries the credentials as query parameters.
     */
    fun xmltvUrl() = source.server().run { "${root()}/xmltv.php?username=${param("username")}&password=${param("password")}" }
}

val sourceModule = DI.Module("source") {
    bindSingleton { AppDatabase(instance()) }
    bindSingleton { Playlists(instance()) }
    // The OkHttp engine's builder gets the DNS resolver and interceptor that read the app
    // preferences.
    bindSingleton { HttpClient(OkHttp) { engine { config { instance<AppPreferences>().configure(this) } } } }
    bindSingleton { ProviderClient(instance(), instance()) }
}
