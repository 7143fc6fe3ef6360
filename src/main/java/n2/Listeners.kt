package n2

class b_2(val onChange: () -> Unit)

class Source(private val stop: () -> Unit) {
    val c = Any()
    val d = mutableSetOf<b_2>()
    fun d() = stop()
}

class d_2(val a: Source)
