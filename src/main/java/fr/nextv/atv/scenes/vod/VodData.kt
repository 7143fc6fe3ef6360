package fr.nextv.atv.scenes.vod

import app.data.AppDatabase
import app.source.ContentType
import app.source.ProviderClient
import app.source.items
import kotlinx.datetime.Instant
import model.Actor
import model.Vod
import model.VodName
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

const val WATCHLIST = "watchlist"
const val PENDING = "pending"

/** A stream list item (or an episode) as a VOD. */
fun JSONObject.toVod(series: Boolean) = Vod(
    optString(if (series) "series_id" else "stream_id", optString("id")), VodName(optString("name", optString("title"))),
    optString(if (series) "cover" else "stream_icon"), series, optDouble("rating", 0.0), optLong("added"),
    optString("container_extension", "mp4"),
)

suspend fun ProviderClient.vods(type: ContentType, categoryId: String? = null) =
    streams(type, categoryId).map { it.toVod(type == ContentType.Series) }

/** The cast of a VOD's info. */
fun JSONObject.cast() = getJSONObject("info").optJSONArray("cast")?.items().orEmpty().map {
    Actor(it.getString("name"), it.optString("poster"), it.optString("biography"), Instant.parse(it.getString("birth")),
        it.optString("death").takeIf(String::isNotEmpty)?.let(Instant::parse))
}

/** The stored VOD lists: watchlist, resume watching (with percent), hidden categories ("hidden_<type>"). */
class VodStore(private val db: AppDatabase) {
    fun put(list: String, id: String, vod: Vod? = null, percent: Int = 0) = db.writableDatabase.execSQL(
        "INSERT OR REPLACE INTO vod_list VALUES (?, ?, ?, ?, ?)",
        arrayOf(list, id, vod?.let { ByteArrayOutputStream().apply { ObjectOutputStream(this).use { o -> o.writeObject(it) } }.toByteArray() },
            percent, System.currentTimeMillis()),
    )

    fun remove(list: String, id: String) = db.writableDatabase.execSQL("DELETE FROM vod_list WHERE list = ? AND id = ?", arrayOf(list, id))

    /** The entries of [list], latest first: id, stored VOD, percent. */
    fun items(list: String) = db.readableDatabase.rawQuery("SELECT id, vod, percent FROM vod_list WHERE list = ? ORDER BY time DESC", arrayOf(list)).use { c ->
        generateSequence { if (c.moveToNext()) Triple(c.getString(0), c.getBlob(1)?.let { ObjectInputStream(it.inputStream()).readObject() as Vod }, c.getInt(2)) else null }.toList()
    }
}

val vodModule = DI.Module("vod") {
    bindSingleton { VodStore(instance()) }
}
