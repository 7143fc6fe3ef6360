/*
 * Lets the user tick channels into one user group. Every stored channel gets a row whose check
 * mark toggles its membership. The group flow must be set before the view is created, or the !!
 * throws.
 */
package fr.nextv.atv.scenes.live.fragments.channel_picker

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.livetv.actions.database
import app.livetv.dialogs.ListDialog
import app.livetv.groups.UserChannelGroup
import com.knock.market.R
import fr.nextv.atv.scenes.live.LiveTvFragment
import fr.nextv.atv.utils.showError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChannelPickerDialog : ListDialog() {
    val group = MutableStateFlow<UserChannelGroup?>(null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dao = database.groupDao()
        val group = group.value!!
        // A local copy of the members drives the toggles, so clicks don't re-read the store.
        val members = dao.groupChannels(group).toMutableSet()
        lifecycleScope.launch {
            val r = runCatching { database.all() }
            // The parent must be a LiveTvFragment for the cast. On failure no rows are added.
            r.onFailure { showError(8, parentFragment as LiveTvFragment, r) }
            for (channel in r.getOrDefault(emptyList())) row(channel.name) {
                val add = channel.id !in members
                if (add) members += channel.id else members -= channel.id
                dao.setInGroup(group, channel.id, add)
                it.trailingImage.isVisible = add
            }.trailingImage.apply { setImageResource(R.drawable.ic_check); isVisible = channel.id in members }
        }
    }
}
