/*
 * Runs one action on a channel group when invoked, chosen by the integer id. It either opens a
 * picker, rename or reorder dialog on the Live TV fragment's child fragment manager, or deletes
 * the group through the group DAO. Database work runs in the fragment's lifecycle scope, so it is
 * cancelled if the fragment is destroyed.
 */
package app.livetv.actions

import androidx.lifecycle.lifecycleScope
import app.dialogs.TextInputDialog
import app.livetv.dialogs.ReorderChannelsDialog
import app.livetv.groups.ChannelGroupItem
import app.livetv.groups.UserChannelGroup
import com.knock.market.R
import fr.nextv.atv.scenes.live.fragments.channel_picker.ChannelPickerDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import fr.nextv.atv.scenes.live.LiveTvFragment

/**
 * Action on a channel group of [LiveTvFragment]; [id] picks it:
 * 1 adds channels, 2 deletes the group, 3 renames it, any other value reorders its channels.
 */
class GroupActionLambda(
    val group: ChannelGroupItem,
    val fragment: LiveTvFragment,
    val id: Int,
) : () -> Unit {

    /**
     * Takes the same arguments in a different order and builds an identical object.
     */
    constructor(fragment: LiveTvFragment, group: ChannelGroupItem, id: Int) : this(group, fragment, id)

    override fun invoke() {
        when (id) {
            1 -> {
                val dialog = ChannelPickerDialog()
                // Only user groups reach id 1, so this cast would fail for any other group kind.
                dialog.group.value = group as UserChannelGroup
                dialog.show(fragment.childFragmentManager, "Channel picker")
            }
            2 -> fragment.lifecycleScope.launch(Dispatchers.Main) {
                database.groupDao().deleteGroup(group)
            }
            3 -> {
                val title = fragment.getString(R.string.choose_group_name)
                // The dialog is prefilled with the current label, and the entered name is saved by
                // a coroutine launched only after the user confirms.
                TextInputDialog.newInstance(title, (group as UserChannelGroup).label) { newName: String ->
                    fragment.lifecycleScope.launch {
                        database.groupDao().renameGroup(group, newName)
                    }
                }
                    .show(fragment.childFragmentManager, fragment.getString(R.string.choose_group_name))
            }
            else -> {
                // This branch handles ids 0 and 4, the two reorder actions created for header and
                // user groups.
                val dialog = ReorderChannelsDialog()
                dialog.group.value = group
                dialog.show(fragment.childFragmentManager, "Reordering")
            }
        }
    }
}
