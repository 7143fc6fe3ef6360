package fr.nextv.atv.scenes.live.fragments.channel_details

import androidx.fragment.app.DialogFragment
import app.livetv.groups.UserChannelGroup

/** A channel's details and actions (issue 7). */
class ChannelDetailsDialog : DialogFragment() {
    companion object {
        suspend fun restoreGroup(fragment: ChannelDetailsDialog, group: UserChannelGroup) {
            TODO("issue 7")
        }
    }
}
