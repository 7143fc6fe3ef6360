/*
 * Holds the click and focus callbacks for the Live TV screen, with one class covering three roles
 * chosen by the integer passed in. Roles 1 and others write the clicked item or the focused group
 * into the activity-scoped LiveTvViewModel, where other screens sharing that activity can observe
 * them. Role 0 builds a list of actions that depends on the kind of channel group. It shows that
 * list in an ActionSheetDialog, and each entry runs a GroupActionLambda or a view model call when
 * picked.
 */
package app.livetv.actions

import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.ItemBridgeAdapter
import app.livetv.dialogs.ActionItem
import app.livetv.dialogs.ActionSheetDialog
import app.livetv.groups.ChannelGroupHeader
import app.livetv.groups.ChannelGroupItem
import app.livetv.groups.GroupType
import app.livetv.groups.RecentlyWatchedGroup
import app.livetv.groups.UserChannelGroup
import app.livetv.items.ChannelSelectedItem
import com.knock.market.R
import fr.nextv.atv.scenes.live.LiveTvViewModel
import fr.nextv.atv.scenes.live.LiveTvFragment

/**
 * Callbacks of [LiveTvFragment]; [id] picks the behaviour:
 * 0 shows the actions of a channel group, 1 publishes the clicked item,
 * any other value publishes the focused group.
 */
class ChannelActionsLambda(
    val fragment: LiveTvFragment,
    val id: Int,
) : (Any?) -> Unit {

    /**
     * The cast must match the id, so id 0 needs a ChannelGroupItem and every other id needs a
     * ViewHolder or null; any other argument throws ClassCastException.
     */
    override fun invoke(item: Any?) {
        when (id) {
            0 -> showGroupActions(item as ChannelGroupItem)
            else -> handleViewHolder(item as ItemBridgeAdapter.ViewHolder?)
        }
    }

    /**
     * Called with id 0, this falls into the focus branch, because only id 1 is handled separately.
     */
    fun handleViewHolder(viewHolder: ItemBridgeAdapter.ViewHolder?) {
        when (id) {
            1 -> {
                val selectedItem = viewHolder?.item as? ChannelSelectedItem
                // The delegate resolves the view model scoped to the hosting activity, so the
                // value set here is the one other fragments of that activity read.
                val liveVM: LiveTvViewModel by fragment.activityViewModels()
                liveVM.selectedItem.value = selectedItem
            }
            else -> {
                // A null holder counts as unfocused, so focus-loss events and null holders leave
                // the current focused group unchanged.
                val focused = viewHolder?.itemView?.hasFocus() ?: false
                if (!focused)
                    return

                // A focused item that is not a channel group publishes null rather than being
                // skipped.
                val channelItem = viewHolder?.item as? ChannelGroupItem
                val liveVM: LiveTvViewModel by fragment.activityViewModels()
                liveVM.focusedGroup.value = channelItem
            }
        }
    }

    private fun showGroupActions(item: ChannelGroupItem) {
        val liveVM: LiveTvViewModel by fragment.activityViewModels()

        // This when has no else branch, so these three cases cover every ChannelGroupItem the
        // compiler allows.
        val actions = when (item) {
            is ChannelGroupHeader -> listOf(
                ActionItem(
                    R.drawable.ic_visible,
                    null,
                    fragment.getString(R.string.hide),
                    null
                ) { liveVM.hideGroup(item) },
                ActionItem(
                    R.drawable.ic_drag,
                    null,
                    fragment.getString(R.string.reorder_channels),
                    null,
                    GroupActionLambda(item, fragment, 0)
                )
            )
            is RecentlyWatchedGroup -> {
                // A RecentlyWatchedGroup of type Favorites or RecentlyAdded gets an empty list
                // here, so no sheet is shown for it.
                val clearHistory = ActionItem(
                    R.drawable.ic_delete_outlined,
                    null,
                    fragment.getString(R.string.clear_history),
                    null
                ) { liveVM.clearHistory() }
                // Only the recently watched list has a history to clear
                listOfNotNull(clearHistory.takeIf { item.type == GroupType.RecentlyWatched })
            }
            is UserChannelGroup -> listOf(
                ActionItem(
                    R.drawable.ic_add,
                    null,
                    fragment.getString(R.string.add_many_channels),
                    null,
                    GroupActionLambda(item, fragment, 1)
                ),
                ActionItem(
                    R.drawable.ic_delete_outlined,
                    null,
                    fragment.getString(R.string.delete),
                    null,
                    GroupActionLambda(fragment, item, 2)
                ),
                ActionItem(
                    R.drawable.ic_translate,
                    null,
                    fragment.getString(R.string.choose_group_name),
                    null,
                    GroupActionLambda(fragment, item, 3)
                ),
                ActionItem(
                    R.drawable.ic_drag,
                    null,
                    fragment.getString(R.string.reorder_channels),
                    null,
                    GroupActionLambda(item, fragment, 4)
                )
            )
        }

        // With no actions to offer, no empty dialog is opened.
        if (actions.isEmpty())
            return

        val dialog = ActionSheetDialog()
        // The actions are handed over from the dialog's create callback instead of before show is
        // called.
        dialog.doOnCreate { dialog.submitActions(actions) }
        // The child fragment manager ties the sheet's lifetime to this fragment.
        dialog.show(fragment.childFragmentManager, "Channel group actions")
    }
}
