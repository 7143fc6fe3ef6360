/*
 * Shows one settings section, chosen by the "section" argument. The home-rows section lists the
 * rows in prefs.homeRows, each with an enable toggle and key-driven reordering; every change is
 * written back to prefs and the list is redrawn. The history sections list watched titles under a
 * row that clears them. Any other section shows nothing.
 */
package fr.nextv.atv.scenes.settings

import app.data.AppPreferences
import adapters.BindingAdapter
import android.os.Bundle
import android.view.*
import androidx.fragment.app.Fragment
import androidx.leanback.widget.*
import androidx.lifecycle.lifecycleScope
import app.di.injection
import app.livetv.actions.database
import app.livetv.data.HISTORY
import app.model.HomeRowSetting
import app.settings.*
import app.settings.HeaderItem
import app.ui.bindings.SettingsSplitButtonBinding
import com.knock.market.R
import fr.nextv.atv.scenes.vod.PENDING
import fr.nextv.atv.scenes.vod.store
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance
import ui.binding.card.BindingHolder
import settings.SettingsSection
import settings.SettingsSection.*

class SectionPage : Fragment() {
    private val prefs by lazy { injection.direct.instance<AppPreferences>() }
    private val rows = ArrayObjectAdapter(HomeRowPresenter())
    // Holds the row picked up by a drag and its view, or null when no drag is in progress.
    private var dragged: Pair<BindingHolder, HomeRowSetting>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        VerticalGridView(requireContext()).apply { adapter = ItemBridgeAdapter(rows) }

    override fun onViewCreated(view: View, state: Bundle?) {
        // The argument must exist and be a valid enum name: a missing one throws at !!, and an
        // unknown one makes valueOf throw IllegalArgumentException.
        when (val section = SettingsSection.valueOf(requireArguments().getString("section")!!)) {
            INTERFACE_HOME -> show()
            HISTORY_LIVE_TV, HISTORY_MOVIES, HISTORY_SERIES -> history(view as VerticalGridView, section)
            else -> {}
        }
    }

    // The watch history of the section's kind, newest first, under a row that clears it.
    private fun history(grid: VerticalGridView, section: SettingsSection) {
        viewLifecycleOwner.lifecycleScope.launch {
            // A saved entry with no Vod gives null for series, which matches neither true nor
            // false, so it is dropped in every section.
            val vods = store.items(PENDING).filter { it.second?.series == (section == HISTORY_SERIES) }
            // Live TV reads the recently-watched channels instead, and a failed load shows an
            // empty list.
            val names = if (section == HISTORY_LIVE_TV) database.recentlyWatched.load().getOrDefault(emptyList()).map { it.name }
                else vods.map { it.second!!.name.text }
            // Replaces the grid's adapter instead of updating rows, so every call builds the list
            // from scratch.
            grid.adapter = ItemBridgeAdapter(ArrayObjectAdapter(RootPage.ItemPresenter {
                // Only the clear row reacts to clicks; the title rows are inert.
                if (it !is OptionItem) return@ItemPresenter
                if (section == HISTORY_LIVE_TV) database.groupDao().clear(HISTORY) else vods.forEach { v -> store.remove(PENDING, v.first) }
                // Reloads the section after clearing, so the now-empty list is shown.
                history(grid, section)
            }).apply { setItems(listOf(OptionItem(getString(R.string.clear_history), section)) + names.map(::HeaderItem), null) })
        }
    }

    // SAME_TYPE rebinds only rows whose contents changed, keeping the other row views.
    private fun show() = rows.setItems(prefs.homeRows, SAME_TYPE)

    private fun toggle(row: HomeRowSetting) {
        // Flips enabled only on the row with the same type and writes the whole list back.
        prefs.homeRows = prefs.homeRows.map { if (it.type == row.type) it.copy(enabled = !it.enabled) else it }
        show()
    }

    // The first key after a drag starts picks the row; the next, on the row focused then, drops it there.
    private fun dragKey(holder: BindingHolder, row: HomeRowSetting) {
        val picked = dragged
        // If the view is activated when the key arrives, this key starts a drag on this row.
        if (holder.view.isActivated) {
            dragged = holder to row
        } else if (picked != null) {
            dragged = null
            picked.first.view.isActivated = false
            val order = prefs.homeRows.toMutableList()
            val moved = order.first { it.type == picked.second.type }
            order.remove(moved)
            // The index comes from the list before removal, so a row moved down lands after its
            // target and a row moved up lands before it. For example, moving A onto C in [A,B,C,D]
            // gives [B,C,A,D], and moving D onto B gives [A,D,B,C].
            order.add(prefs.homeRows.indexOfFirst { it.type == row.type }, moved)
            prefs.homeRows = order
            show()
        }
    }

    // Inner, so the row callback can reach this page's toggle and dragKey.
    private inner class HomeRowPresenter : BindingAdapter<SettingsSplitButtonBinding, HomeRowSetting>(SettingsSplitButtonInflater) {
        override fun BindingHolder.onBindViewHolder(value: HomeRowSetting) {
            SettingsRowCallback(binding, ::toggle, ::dragKey, 0)(this, value)
        }
    }

    companion object {
        val SAME_TYPE = object : DiffCallback<HomeRowSetting>() {
            // Rows keep their identity by type, so enabling or moving a row counts as the same
            // row.
            override fun areItemsTheSame(a: HomeRowSetting, b: HomeRowSetting) = a.type == b.type
            override fun areContentsTheSame(a: HomeRowSetting, b: HomeRowSetting) = a == b
        }
    }
}
