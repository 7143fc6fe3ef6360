/*
 * Lets the user reorder a group's channels by picking one row and then the place to put it. group
 * must be set before the view is created. Each move saves the full new order under the group's key
 * and redraws the list.
 */
package app.livetv.dialogs

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.livetv.actions.database
import app.livetv.data.key
import app.livetv.groups.ChannelGroupItem
import fr.nextv.atv.scenes.live.LiveTvFragment
import fr.nextv.atv.utils.showError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.Channel

class ReorderChannelsDialog : ListDialog() {
    val group = MutableStateFlow<ChannelGroupItem?>(null)
    private var picked = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            val r = runCatching { database.channels(group.value!!) }
            r.onSuccess { show(it.toMutableList()) }.onFailure { showError(8, parentFragment as LiveTvFragment, r) }
        }
    }

    private fun show(channels: MutableList<Channel>) {
        list.removeAllViews()
        channels.forEachIndexed { i, channel ->
            row(channel.name) {
                // The first click marks a row, and the second moves the marked channel to the
                // clicked index. Picking index 0 and then 2 in [A, B, C] gives [B, C, A].
                if (picked < 0) {
                    picked = i
                    it.root.isActivated = true
                } else {
                    channels.add(i, channels.removeAt(picked))
                    picked = -1
                    database.groupDao().saveOrder(group.value!!.key(), channels.map(Channel::id))
                    show(channels)
                }
            }
        }
    }
}
