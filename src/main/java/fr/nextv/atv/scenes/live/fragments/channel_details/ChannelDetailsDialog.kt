/*
 * Lists actions for one channel passed as a serializable argument: its name, the programme guide,
 * a watchlist toggle and a group picker. The watchlist row flips the channel's membership in the
 * stored watchlist and shows a check mark while it is in it. The groups row opens an action sheet
 * listing every stored group plus an entry to create a new one.
 */
package fr.nextv.atv.scenes.live.fragments.channel_details

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.actions.ActionLambda
import app.livetv.actions.database
import app.livetv.data.WATCHLIST
import app.livetv.dialogs.*
import app.livetv.groups.UserChannelGroup
import com.knock.market.R
import fr.nextv.atv.utils.showError
import model.Channel

class ChannelDetailsDialog : ListDialog() {
    /**
     * Read from the arguments on each access, which newInstance is there to fill.
     */
    val channel get() = requireArguments().getSerializable("channel") as Channel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val channel = channel
        val dao = database.groupDao()
        row(channel.name)
        row(getString(R.string.epg)) { ActionLambda(11, channel, this)() }
        row(getString(R.string.my_watchlist), icon = R.drawable.ic_heart) {
            // Membership is re-read from the store on each click, so the toggle follows the stored
            // state even if it changed elsewhere.
            val add = channel.id !in dao.ids(WATCHLIST)
            if (add) dao.add(WATCHLIST, channel.id) else dao.remove(WATCHLIST, channel.id)
            it.trailingImage.isVisible = add
        }.trailingImage.apply { setImageResource(R.drawable.ic_check); isVisible = channel.id in dao.ids(WATCHLIST) }
        row(getString(R.string.my_groups), icon = R.drawable.ic_add) {
            val sheet = ActionSheetDialog()
            // Actions are submitted once the sheet is created, listing the groups stored at that
            // moment.
            sheet.doOnCreate {
                sheet.submitActions(dao.groups().map { ActionItem(R.drawable.ic_add, null, it.label, null) { ActionLambda(13, this, it)() } } +
                    ActionItem(R.drawable.ic_add, null, getString(R.string.create_a_new_group), null) { ActionLambda(12, sheet, this)() })
            }
            sheet.show(childFragmentManager, "Groups")
        }
    }

    companion object {
        fun newInstance(channel: Channel) = ChannelDetailsDialog().apply { arguments = bundleOf("channel" to channel) }

        suspend fun restoreGroup(fragment: ChannelDetailsDialog, group: UserChannelGroup) {
            // Puts the channel back into the group. A failure shows an error instead of
            // propagating.
            runCatching { database.groupDao().setInGroup(group, fragment.channel.id, true) }.onFailure { showError(10, fragment, it) }
        }
    }
}
