/*
 * Holds an observable item list together with an action that takes one item.
 */
package app.actions

import kotlinx.coroutines.flow.MutableStateFlow

class ForEachItem(val items: MutableStateFlow<List<Any>>, val action: (Any) -> Unit)
