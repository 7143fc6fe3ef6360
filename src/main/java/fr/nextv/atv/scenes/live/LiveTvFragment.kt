/*
 * Shows a horizontal row of channel groups above a grid of the focused group's channels, with a
 * zapping player below. Both lists are ArrayObjectAdapters fed from LiveTvViewModel flows. Focus
 * changes update the view model's focused pane, and each new current selection sets the zapping
 * title and plays that channel. The view model is activity-scoped, so this state is shared with
 * other fragments that request it the same way.
 */
package fr.nextv.atv.scenes.live

import android.os.Bundle
import fr.nextv.atv.utils.showError
import android.view.*
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.*
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import adapters.BindingAdapter
import app.actions.ActionLambda
import app.livetv.actions.ChannelActionsLambda
import app.livetv.adapters.GroupPresenter
import app.livetv.items.ChannelSelectedItem
import com.bumptech.glide.Glide
import com.knock.market.R
import fr.nextv.atv.scenes.live.fragments.channel_details.ChannelDetailsDialog
import app.ui.bindings.ZappingOverlayBase
import fr.nextv.atv.ui.views.VerticalGrid
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import livetv.AdaptiveChannelCardInflater
import livetv.PaneFocus
import mapping.UiItem
import player.PlayerController
import model.Channel
import rows.RowSelectionListener
import ui.binding.card.BindingHolder

/**
 * Wraps a Leanback object adapter for a RecyclerView and wires each created holder's click, long
 * click and focus to the callbacks. Long click passes only the bound item and always consumes the
 * event.
 */
fun bridge(adapter: ObjectAdapter, click: (ItemBridgeAdapter.ViewHolder) -> Unit, longClick: (Any?) -> Unit = {}, focus: (ItemBridgeAdapter.ViewHolder) -> Unit = {}) =
    object : ItemBridgeAdapter(adapter) {
        override fun onCreate(vh: ViewHolder) {
            vh.itemView.setOnClickListener { click(vh) }
            vh.itemView.setOnLongClickListener { longClick(vh.item); true }
            // Focus loss is ignored, so the focus callback fires only when a card gains focus.
            vh.itemView.setOnFocusChangeListener { _, focused -> if (focused) focus(vh) }
        }
    }

class ChannelCardPresenter(inflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding) : BindingAdapter<ViewBinding, Any>(inflater) {
    override fun BindingHolder.onBindViewHolder(value: Any) {
        // Accepts either a ChannelSelectedItem or a UiItem wrapping a Channel; anything else fails
        // the cast. The card layout must contain name and logo views.
        val channel = (value as? ChannelSelectedItem)?.channel ?: (value as UiItem).value as Channel
        view.findViewById<TextView>(R.id.name).text = channel.name
        Glide.with(view).load(channel.logo).into(view.findViewById(R.id.logo))
    }
}

class LiveTvFragment : Fragment() {
    /**
     * Activity-scoped, so fragments of the same activity share one LiveTvViewModel. The Lazy
     * itself is kept and read through value.
     */
    private val model = activityViewModels<LiveTvViewModel>()
    private lateinit var channelsGrid: VerticalGridView
    private lateinit var rowListener: RowSelectionListener
    private lateinit var controller: PlayerController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActionLambda(14, this, model)()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vm = model.value
        val groups = ArrayObjectAdapter(GroupPresenter(vm.focusedGroup))
        val channels = ArrayObjectAdapter(ChannelCardPresenter(AdaptiveChannelCardInflater))
        val groupsRow = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Clicking a group does nothing. Focusing one also marks the groups pane as focused.
            adapter = bridge(groups, {}, ChannelActionsLambda(this@LiveTvFragment, 0)) {
                ChannelActionsLambda(this@LiveTvFragment, 2)(it)
                vm.focusedPane.value = PaneFocus.Groups
            }
        }
        channelsGrid = VerticalGrid(inflater.context).apply {
            adapter = bridge(channels, ChannelActionsLambda(this@LiveTvFragment, 1), {
                // The channels adapter holds only ChannelSelectedItems, so the cast holds. The
                // details dialog is shown as a child fragment.
                ChannelDetailsDialog.newInstance((it as ChannelSelectedItem).channel).show(childFragmentManager, "Channel details")
            })
        }
        rowListener = object : RowSelectionListener() {
            override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                // Only selections made while the grid has focus mark the channels pane, so a
                // selection change while focus is elsewhere leaves the pane alone.
                if (parent.hasFocus()) vm.focusedPane.value = PaneFocus.Channels
            }
        }
        channelsGrid.addOnChildViewHolderSelectedListener(rowListener)
        val zapping = ZappingOverlayBase.inflate(inflater, null, false)
        controller = PlayerController(inflater.context)
        controller.attach(zapping.playerView, viewLifecycleOwner.lifecycleScope)
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                vm.groups.filterNotNull().collect { r -> r.onSuccess {
                    groups.setItems(it, null)
                    // The first group is focused only when none is focused yet, so a reload keeps
                    // the current group. An empty list leaves it null.
                    if (vm.focusedGroup.value == null) vm.focusedGroup.value = it.firstOrNull()
                }.onFailure { showError(8, this@LiveTvFragment, r) } }
            }
            launch {
                // Channels reload when the focused group changes or the group store reports a
                // change. collectLatest cancels a load still running when a newer value arrives.
                combine(vm.focusedGroup.filterNotNull(), vm.repository.groupDao().changes) { group, _ -> group }.collectLatest { group ->
                    val r = runCatching { vm.repository.channels(group) }
                    r.onSuccess { channels.setItems(it.map(::ChannelSelectedItem), null) }.onFailure { showError(8, this@LiveTvFragment, r) }
                }
            }
            // Each selected item is processed, then reset to null. A StateFlow skips equal values,
            // so without the reset, selecting the same item again would not emit.
            launch { vm.selectedItem.filterNotNull().collect { ActionLambda(15, it, model)(); vm.selectedItem.value = null } }
            // This collector runs in the outer coroutine after the three inner launches. A failure
            // to play shows an error and leaves the collector running.
            vm.selection.current.filterNotNull().collect {
                zapping.zappingTitle.text = it.item.channel.name
                runCatching { controller.play(vm.repository.provider.liveUrl(it.item.channel.id)) }.onFailure { showError(9, this@LiveTvFragment, it) }
            }
        }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(groupsRow)
            // The grid and the player split the height left under the groups row equally, with
            // weight 1 each.
            addView(channelsGrid, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
            addView(zapping.root, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ActionLambda(29, channelsGrid, rowListener)()
        controller.stop()
    }

    companion object {
        /**
         * Reloads the groups each time the group store reports a change, suspending for as long as
         * that collection runs. The Lazy must hold a LiveTvViewModel or the cast throws.
         */
        suspend fun loadSources(sources: Lazy<*>) {
            val vm = sources.value as LiveTvViewModel
            vm.repository.groupDao().changes.collect { vm.load() }
        }
    }
}
