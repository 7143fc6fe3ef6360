/*
 * Turns provider JSON into Vod and Actor values and keeps named lists of Vods in a SQLite table
 * through VodStore, which the DI module provides as a singleton. The browse screen builds one row
 * per category, skipping category ids saved in the "hidden_<type>" list. The filter screen flips
 * those same entries, so the two screens share that list.
 */
package fr.nextv.atv.scenes.vod

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.data.AppDatabase
import app.di.injection
import app.livetv.adapters.HorizontalExplorerInflater
import app.source.*
import cards.RowsFragment
import com.knock.market.R
import filter.FilterCategoriesInflater
import fr.nextv.atv.databinding.*
import java.io.*
import kotlinx.datetime.Instant
import mapping.*
import model.*
import models.SimpleRowItem
import org.json.JSONObject
import org.kodein.di.*

const val WATCHLIST = "watchlist"
/**
 * List that play() records started titles in; its percent column holds the share watched.
 */
const val PENDING = "pending"

/**
 * The id falls back to "id" when the type's own key is absent, and the name to "title". A missing
 * image key gives "" rather than null. Rating defaults to 0.0, added to 0 and the extension to
 * "mp4".
 */
fun JSONObject.toVod(series: Boolean) = Vod(
    optString(if (series) "series_id" else "stream_id", optString("id")), VodName(optString("name", optString("title"))),
    optString(if (series) "cover" else "stream_icon"), series, optDouble("rating", 0.0), optLong("added"),
    optString("container_extension", "mp4"),
)

/**
 * The series flag comes from the requested type, which decides which JSON keys toVod reads.
 */
suspend fun ProviderClient.vods(type: ContentType, categoryId: String? = null) = streams(type, categoryId).map { it.toVod(type == ContentType.Series) }

/**
 * A missing cast array gives an empty list. Each actor needs a "birth" string that Instant.parse
 * accepts, or the parse throws; an empty or absent "death" gives a null death date.
 */
fun JSONObject.cast() = getJSONObject("info").optJSONArray("cast")?.items().orEmpty().map {
    Actor(it.getString("name"), it.optString("poster"), it.optString("biography"), Instant.parse(it.getString("birth")),
        it.optString("death").takeIf(String::isNotEmpty)?.let(Instant::parse))
}

/**
 * Each row holds a list name, an id, the Vod as Java-serialized bytes (or NULL), a percent and the
 * write time in milliseconds.
 */
class VodStore(private val db: AppDatabase) {
    /**
     * INSERT OR REPLACE replaces a row only when it clashes with a uniqueness constraint of
     * vod_list. A new write stamps the current time, so the entry moves to the front of items().
     */
    fun put(list: String, id: String, vod: Vod? = null, percent: Int = 0) = db.writableDatabase.execSQL(
        "INSERT OR REPLACE INTO vod_list VALUES (?, ?, ?, ?, ?)",
        arrayOf(list, id, vod?.let { ByteArrayOutputStream().apply { ObjectOutputStream(this).use { o -> o.writeObject(it) } }.toByteArray() },
            percent, System.currentTimeMillis()),
    )

    fun remove(list: String, id: String) = db.writableDatabase.execSQL("DELETE FROM vod_list WHERE list = ? AND id = ?", arrayOf(list, id))
    /**
     * Returns (id, Vod or null, percent) triples, newest first; the cursor is closed once the list
     * is built.
     */
    fun items(list: String) = db.readableDatabase.rawQuery("SELECT id, vod, percent FROM vod_list WHERE list = ? ORDER BY time DESC", arrayOf(list)).use { c ->
        generateSequence { if (c.moveToNext()) Triple(c.getString(0), c.getBlob(1)?.let { ObjectInputStream(it.inputStream()).readObject() as Vod }, c.getInt(2)) else null }.toList()
    }
}

/**
 * One VodStore per injector, built on the injected AppDatabase.
 */
val vodModule = DI.Module("vod") { bindSingleton { VodStore(instance()) } }

internal val provider get() = injection.direct.instance<ProviderClient>()
/**
 * Both are getters, so each access resolves the binding again.
 */
internal val store get() = injection.direct.instance<VodStore>()

class VodBrowseFragment : RowsFragment<FragmentHorizontalExplorerBinding>(HorizontalExplorerInflater, { it.grid }) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The nav destination decides the type: the series destination shows series, and any other
        // shows movies.
        val type = if (NavHostFragment.findNavController(this).currentDestination?.id == R.id.series) ContentType.Series else ContentType.Movies
        show(26) { // 26: the generic error data about a Fragment
            // The list name carries the type's string form, so movies and series keep separate
            // hidden sets.
            val hidden = store.items("hidden_$type").map { it.first }
            // Streams are grouped by category id, so each category takes its row from the map
            // instead of making another request.
            val streams = provider.streams(type).groupBy { it.optString("category_id") }
            val filter = getString(R.string.filter_categories)
            // The first row holds a single filter entry. Categories that are hidden, or that have
            // no streams, get no row.
            listOf(SimpleRowItem(filter, listOf(UiItem(filter, filter, null, type)))) + provider.categories(type).filter { it.id !in hidden }
                .mapNotNull { c -> streams[c.id]?.let { SimpleRowItem(c.name, it.map { s -> s.toVod(type == ContentType.Series).toUiItem() }) } }
        }
    }
}

/**
 * A category paired with whether it is currently listed; shown is true when its id is not in the
 * hidden list.
 */
data class CategoryToggle(val category: Category, val shown: Boolean)

class FilterCategoriesFragment : RowsFragment<FragmentFilterCategoriesBinding>(FilterCategoriesInflater::inflate, { it.grid }) {
    private val type get() = requireArguments().getSerializable("type") as ContentType

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        show(26) {
            val hidden = store.items("hidden_$type").map { it.first }
            provider.categories(type).map { CategoryToggle(it, it.id !in hidden) }
        }
    }

    // Hiding stores the id in the hidden list and showing removes it. The row is then swapped for
    // a flipped copy, found by data-class equality.
    fun toggle(item: CategoryToggle) {
        if (item.shown) store.put("hidden_$type", item.category.id) else store.remove("hidden_$type", item.category.id)
        rows.replace(rows.indexOf(item), item.copy(shown = !item.shown))
    }
}
