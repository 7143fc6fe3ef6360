/*
 * Marks a holder's view selected whenever selected equals its item; focusLoop never returns, so it
 * runs until its coroutine is cancelled.
 */
package state

import kotlinx.coroutines.flow.MutableStateFlow
import ui.binding.card.BindingHolder

class FocusedCard {
    val selected = MutableStateFlow<Any?>(null)
    suspend fun focusLoop(holder: BindingHolder): Nothing = selected.collect { holder.view.isSelected = it == holder.item }
}
