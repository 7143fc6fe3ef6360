package app.source

enum class ContentType { Series, Movies, Live }

/** A provider's address and its account parameters ("username", "password"). */
data class PlaylistServer(val useSsl: Boolean, val host: String, val port: Int, val params: Map<String, String?>) {
    fun param(name: String) = params[name]
}

/** A playlist, read from its provider's server. */
data class PlaylistSource(private val server: PlaylistServer) {
    fun server() = server
}
