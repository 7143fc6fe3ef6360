// Stand-in for an IPTV provider's Xtream-style server (player_api.php, xmltv.php, stream URLs),
// answering from stubs/provider-data.json. Run: ProviderStub <port>; tests call ProviderStub.start().
package provider

import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.TimeZone

object ProviderStub {
    @JvmStatic fun main(args: Array<String>) { start(args[0].toInt()) }

    fun start(port: Int = 0, file: File = File("stubs/provider-data.json")): HttpServer {
        val data = JSONObject(file.readText())
        return HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { ex ->
                val (code, body) = answer(data, ex.requestURI.path, ex.requestURI.rawQuery)
                ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
    }

    private fun answer(data: JSONObject, path: String, query: String?): Pair<Int, ByteArray> {
        val q = query.orEmpty().split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val parts = path.trim('/').split("/")
        val user = if (parts.size > 2) parts[1] else q["username"]
        val pass = if (parts.size > 2) parts[2] else q["password"]
        val known = user == data.getString("username") && pass == data.getString("password")
        return when {
            parts[0] == "player_api.php" ->
                200 to (if (known) api(data, q) else JSONObject().put("user_info", JSONObject().put("auth", 0))).toString().toByteArray()
            !known -> 401 to ByteArray(0)
            parts[0] == "xmltv.php" -> 200 to xmltv(data).toByteArray()
            // Every accepted live, movie or timeshift path gets the same one-second WAV, whatever
            // the id or extension, where a real provider sends that stream's own media.
            stream(data, parts) -> 200 to wav()
            else -> 404 to ByteArray(0)
        }
    }

    private fun JSONArray.items() = (0 until length()).map { getJSONObject(it) }

    private fun find(data: JSONObject, key: String, idKey: String, id: String?) =
        data.getJSONArray(key).items().first { it.getString(idKey) == id }

    private fun api(data: JSONObject, q: Map<String, String>): Any {
        val key = q["action"]?.removePrefix("get_")
        return when (key) {
            null -> JSONObject().put("user_info", JSONObject().put("auth", 1).put("username", q["username"]).put("status", "Active"))
            "live_categories", "vod_categories", "series_categories" -> data.getJSONArray(key)
            "live_streams", "vod_streams", "series" ->
                JSONArray(data.getJSONArray(key).items().filter { q["category_id"] == null || it.getString("category_id") == q["category_id"] })
            "vod_info" -> find(data, "vod_streams", "stream_id", q["vod_id"]).let { JSONObject().put("info", it).put("movie_data", it) }
            "series_info" -> find(data, "series", "series_id", q["series_id"]).let {
                JSONObject().put("info", it).put("seasons", it.getJSONArray("seasons")).put("episodes", it.getJSONObject("episodes"))
            }
            else -> JSONArray()
        }
    }

    private fun programmes(channel: JSONObject): List<JSONObject> {
        val titles = channel.getJSONArray("epg")
        val hour = System.currentTimeMillis() / 3_600_000
        // The guide is generated rather than real: six hourly programmes per channel, from two
        // hours back to three ahead, with titles cycling through the channel's epg list.
        return (hour - 2..hour + 3).map {
            JSONObject().put("title", titles.getString((it % titles.length()).toInt()))
                .put("channel_id", channel.getString("epg_channel_id"))
                .put("start_timestamp", (it * 3600).toString()).put("stop_timestamp", (it * 3600 + 3600).toString())
        }
    }

    private fun format(pattern: String) = SimpleDateFormat(pattern).apply { timeZone = TimeZone.getTimeZone("UTC") }

    private fun xmltv(data: JSONObject): String {
        val time = format("yyyyMMddHHmmss")
        val channels = data.getJSONArray("live_streams").items()
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n" +
            channels.joinToString("") { "<channel id=\"${it.getString("epg_channel_id")}\"><display-name>${it.getString("name")}</display-name></channel>\n" } +
            channels.flatMap(::programmes).joinToString("") {
                "<programme start=\"${time.format(it.getLong("start_timestamp") * 1000)} +0000\" stop=\"${time.format(it.getLong("stop_timestamp") * 1000)} +0000\" " +
                    "channel=\"${it.getString("channel_id")}\"><title>${it.getString("title")}</title></programme>\n"
            } + "</tv>\n"
    }

    // live/u/p/ID.ts, movie/u/p/ID.ext, timeshift/u/p/MINUTES/yyyy-MM-dd:HH-mm/ID.ts
    private fun stream(data: JSONObject, parts: List<String>): Boolean {
        val file = parts.last()
        val id = file.substringBefore(".")
        val ext = file.substringAfter(".", "")
        return when {
            parts.size == 4 && parts[0] == "live" -> ext == "ts" && data.getJSONArray("live_streams").items().any { it.getString("stream_id") == id }
            parts.size == 4 && parts[0] == "movie" -> data.getJSONArray("vod_streams").items().any { it.getString("stream_id") == id && it.getString("container_extension") == ext }
            parts.size == 6 && parts[0] == "timeshift" -> ext == "ts" && parts[3].toIntOrNull() != null &&
                runCatching { format("yyyy-MM-dd:HH-mm").parse(parts[4]) }.isSuccess &&
                data.getJSONArray("live_streams").items().any { it.getString("stream_id") == id && it.getInt("tv_archive") == 1 }
            else -> false
        }
    }

    // One second of 8 kHz 8-bit mono PCM in a WAV file, media that a player can read.
    private fun wav(): ByteArray = ByteBuffer.allocate(8044).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(8036)
        .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
        .put("data".toByteArray()).putInt(8000).array()
}
