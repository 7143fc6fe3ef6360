/*
 * Holders for a change callback and for a stoppable source with its own lock and listener set.
 */
package app.actions

class Listener(val onChange: () -> Unit)

class Source(private val onStop: () -> Unit) {
    val lock = Any()
    val listeners = mutableSetOf<Listener>()
    fun stop() = onStop()
}

class SourceHolder(val source: Source)
