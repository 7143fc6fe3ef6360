package fr.nextv.atv.scenes.live

import androidx.lifecycle.ViewModel
import app.livetv.groups.ChannelGroupHeader
import app.livetv.groups.ChannelGroupItem
import app.livetv.items.ChannelSelectedItem
import kotlinx.coroutines.flow.MutableStateFlow
import livetv.ChannelSelection
import livetv.PaneFocus

class Selection {
    val current = MutableStateFlow<ChannelSelection?>(null)
}

/** The Live TV state shared by its fragments (issue 7). */
class LiveTvViewModel : ViewModel() {
    val selection = Selection()
    val focusedPane = MutableStateFlow(PaneFocus.None)
    val selectedItem = MutableStateFlow<ChannelSelectedItem?>(null)
    val focusedGroup = MutableStateFlow<ChannelGroupItem?>(null)

    fun hideGroup(group: ChannelGroupHeader) {
        TODO("issue 7")
    }

    fun clearHistory() {
        TODO("issue 7")
    }
}
