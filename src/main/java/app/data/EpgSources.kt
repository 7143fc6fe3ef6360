/*
 * Manages guide sources and reads programmes from an XMLTV guide. Source URLs are kept in the
 * epg_source table. current picks the one with the highest id and falls back to the provider's own
 * XMLTV URL. programmes downloads that guide and parses it in a single pass.
 */
package app.data

import android.util.Xml
import app.domain.PurchaseRepository
import app.source.ProviderClient
import org.kodein.di.*
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import org.xmlpull.v1.XmlPullParser
import java.text.SimpleDateFormat

// Times in epoch seconds.
data class EpgProgramme(val title: String, val start: Long, val end: Long)

class EpgSourceService(private val db: AppDatabase, private val http: HttpClient, private val provider: ProviderClient) {
    /**
     * Rows come out in id order, one URL per row, and use closes the cursor.
     */
    fun sources(): List<String> = db.readableDatabase.rawQuery("SELECT url FROM epg_source ORDER BY id", null).use {
        generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
    }

    fun current() = sources().lastOrNull() ?: provider.xmltvUrl()

    suspend fun save(source: String) = runCatching {
        // The check is a substring test for <tv, not a parse. Failures from the request or the
        // check are returned inside the Result, and nothing is saved.
        check("<tv" in http.get(source).bodyAsText()) { "$source gives no XMLTV guide" }
        db.writableDatabase.execSQL("INSERT INTO epg_source (url) VALUES (?)", arrayOf(source))
    }

    suspend fun programmes(channel: String): List<EpgProgramme> {
        // Parses fourteen digits from year to second, then a space and a numeric zone offset such
        // as +0100.
        val time = SimpleDateFormat("yyyyMMddHHmmss Z")
        val parser = Xml.newPullParser().apply { setInput(http.get(current()).bodyAsText().reader()) }
        val found = mutableListOf<EpgProgramme>()
        // start stays -1 outside a programme of the wanted channel, and a title is kept only while
        // start is not negative.
        var start = -1L
        var end = 0L
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            if (parser.name == "programme") {
                // Each programme tag resets the state, so a title is paired with the times of the
                // programme that contains it. Milliseconds are divided by 1000 to give epoch
                // seconds.
                start = if (parser.getAttributeValue(null, "channel") == channel) time.parse(parser.getAttributeValue(null, "start"))!!.time / 1000 else -1
                end = if (start < 0) 0 else time.parse(parser.getAttributeValue(null, "stop"))!!.time / 1000
            } else if (parser.name == "title" && start >= 0) found += EpgProgramme(parser.nextText(), start, end)
        }
        return found
    }
}

val epgModule = DI.Module("epg") {
    bindSingleton { EpgSourceService(instance(), instance(), instance()) }
    bindSingleton<PurchaseRepository> { BillingPurchaseRepository() }
}
