package l1

import kotlinx.coroutines.flow.MutableStateFlow

class n_2(val f: MutableStateFlow<List<Any>>, val c: (Any) -> Unit)
