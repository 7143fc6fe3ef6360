/*
 * Presents a SimpleRowItem as a titled horizontal grid whose items come from the settings
 * presenter factory. The binding is made by SimpleRowViewInflater; holders get a fixed 200 dp row
 * height at creation, and each bind reuses one per-grid adapter and diffs the new items into it.
 */
package ui.binders

import adapters.BindingAdapter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.SimpleRowViewBinding
import com.knock.market.R
import models.SimpleRowItem
import settings.SettingsSection
import ui.binding.card.BindingHolder
import ui.extensions.ROW_DIFF
import util.dp

class SimpleRowPresenter : BindingAdapter<SimpleRowViewBinding, SimpleRowItem>(SimpleRowViewInflater) {

    /**
     * Rebinding a recycled holder finds the tagged adapter and bridge already present, so only the
     * title and items change.
     */
    override fun BindingHolder.onBindViewHolder(value: SimpleRowItem) {
        val binding = this.binding as SimpleRowViewBinding

        // The grid keeps its ArrayObjectAdapter in a view tag so it is created only once
        val grid = binding.grid
        if (grid.getTag(R.id.adapter) == null) {
            grid.setTag(
                R.id.adapter,
                ArrayObjectAdapter(SettingsSection.PRESENTER_FACTORY.invoke() as Presenter)
            )
        }
        val adapter = grid.getTag(R.id.adapter) as ArrayObjectAdapter
        // The bridge is installed once and wraps the tagged adapter, so later setItems calls reach
        // the grid through it.
        if (grid.adapter == null) {
            grid.adapter = ItemBridgeAdapter(adapter, null)
        }

        binding.title.text = value.title
        // ROW_DIFF lets the adapter update only changed entries instead of replacing the whole
        // list.
        adapter.setItems(value.items, ROW_DIFF)
    }

    override fun onCreateViewHolder(binding: SimpleRowViewBinding): BindingHolder {
        val holder = super.onCreateViewHolder(binding)
        // Set the desired height in pixels here
        val desiredHeightInPixels = holder.toPx(200.dp) // Specify the desired height

        val layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, desiredHeightInPixels
        )
        // Width fills the parent while height stays fixed, so every row has the same height
        // whatever its content.
        binding.rowContainer.layoutParams = layoutParams

        return holder
    }
}
