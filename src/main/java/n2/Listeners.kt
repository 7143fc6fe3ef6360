package n2

/** A listener of a shared source. */
class b_2(val onChange: () -> Unit)

/** A source shared by listeners [d]; [d] () stops it once the last listener is gone. */
class Source(private val stop: () -> Unit) {
    val c = Any()
    val d = mutableSetOf<b_2>()
    fun d() = stop()
}

/** The handle of a registration on [a]. */
class d_2(val a: Source)
