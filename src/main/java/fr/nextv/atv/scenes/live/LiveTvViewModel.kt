/*
 * Holds live TV state as flows shared by the fragments that use it: the current selection, the
 * focused pane and group, a pending selected item, and the last group load result. Groups load
 * only when load is called from outside. While the model lives, each new selection is recorded in
 * history.
 */
package fr.nextv.atv.scenes.live

import app.data.AppPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.injection
import app.livetv.data.HISTORY
import app.livetv.data.LiveRepository
import app.livetv.groups.ChannelGroupHeader
import app.livetv.groups.ChannelGroupItem
import app.livetv.items.ChannelSelectedItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import livetv.ChannelSelection
import livetv.PaneFocus
import org.kodein.di.direct
import org.kodein.di.instance

class Selection {
    val current = MutableStateFlow<ChannelSelection?>(null)
}

class LiveTvViewModel : ViewModel() {
    val repository: LiveRepository = injection.direct.instance()
    val selection = Selection()
    val focusedPane = MutableStateFlow(PaneFocus.None)
    val selectedItem = MutableStateFlow<ChannelSelectedItem?>(null)
    val focusedGroup = MutableStateFlow<ChannelGroupItem?>(null)
    /**
     * Null means nothing has loaded yet. A failed load is kept as a failed Result instead of being
     * thrown.
     */
    val groups = MutableStateFlow<Result<List<ChannelGroupItem>>?>(null)

    init {
        // A selected channel is a watched one, kept unless history is disabled.
        viewModelScope.launch {
            // Preferences are read on each selection, so toggling history takes effect from the
            // next selection.
            selection.current.filterNotNull().collect { if (!injection.direct.instance<AppPreferences>().historyDisabled) repository.groupDao().add(HISTORY, it.item.channel.id) }
        }
    }

    suspend fun load() {
        groups.value = runCatching { repository.groups() }
    }

    fun hideGroup(group: ChannelGroupHeader) = repository.groupDao().hide(group.id)
    fun clearHistory() = repository.groupDao().clear(HISTORY)
}
