package app.actions

import app.livetv.actions.database
import fr.nextv.atv.scenes.live.fragments.channel_details.ChannelDetailsDialog
import fr.nextv.atv.utils.showError

// [kind] 7: the entered text names a new group for the details dialog's channel.
class TextInputLambda(val kind: Int, val target: Any?, val payload: Any?) : (String) -> Unit {
    override fun invoke(text: String) {
        val dialog = payload as ChannelDetailsDialog
        runCatching { database.groupDao().createGroup(text, dialog.channel.id) }.onFailure { showError(10, dialog, it) }
    }
}
