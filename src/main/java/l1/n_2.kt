package l1

import kotlinx.coroutines.flow.MutableStateFlow

/** Pending items [f] and the action [c] that runs one of them again. */
class n_2(val f: MutableStateFlow<List<Any>>, val c: (Any) -> Unit)
