/*
 * Content kinds, and the connection settings of one playlist server: an SSL flag, host, port, and
 * named parameters that hold the credentials.
 */
package app.source

enum class ContentType { Series, Movies, Live }

data class PlaylistServer(val useSsl: Boolean, val host: String, val port: Int, val params: Map<String, String?>) {
    fun param(name: String) = params[name]
}

data class PlaylistSource(private val server: PlaylistServer) {
    fun server() = server
}
