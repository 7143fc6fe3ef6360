/*
 * Binds a VodDetailsHeaderItem into a details header: provider, title, logo, synopsis, a
 * non-focusable grid of header items and a grid of actions. Each grid keeps one ArrayObjectAdapter
 * in a view tag with an ItemBridgeAdapter built over it once; later binds only diff new lists in.
 * Holders are sized at creation to 60% of screen height, and the synopsis card forwards clicks
 * through OnCardClick with this holder and the bound item.
 */
package ui.binders

import adapters.BindingAdapter
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.RecyclerView
import app.livetv.adapters.LogoLoadCallback
import app.ui.bindings.VodDetailsHeaderBinding
import com.knock.market.R
import diff.ItemDiffCallback
import models.VodDetailsHeaderItem
import ui.auth.OnCardClick
import ui.binding.card.BindingHolder
import ui.extensions.ROW_DIFF
import ui.extensions.loadImage
import ui.extensions.screenMetrics

class VodDetailsHeaderPresenter :
    BindingAdapter<VodDetailsHeaderBinding, VodDetailsHeaderItem>(VodDetailsHeaderInflater) {

    companion object {
        /**
         * Shared by every holder and used to diff the actions list on each bind.
         */
        val DIFF_CALLBACK = ItemDiffCallback(6)
    }

    override fun BindingHolder.onBindViewHolder(value: VodDetailsHeaderItem) {
        val binding = this.binding as VodDetailsHeaderBinding

        binding.headerItems.apply {
            // Blocking focus on the grid and its children keeps header items from taking focus, so
            // remote navigation moves between the actions and the synopsis card.
            isFocusable = false
            isFocusableInTouchMode = false
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }

        binding.providerName.text = value.providerName
        binding.title.apply {
            text = value.title
            // The title is reset to fully transparent on each bind; nothing in this method makes
            // it visible again.
            alpha = 0f
        }
        binding.logo.apply {
            // Clearing the drawable first stops a recycled holder from showing the previous item's
            // logo while the new one loads.
            setImageDrawable(null)
            loadImage(value.logoUrl, LogoLoadCallback(this@onBindViewHolder, 6))
        }
        binding.synopsis.text = value.synopsis

        // The grids keep their ArrayObjectAdapter in a view tag so it is created only once
        val actions = binding.actions
        if (actions.getTag(R.id.adapter) == null) {
            // Each grid gets its own presenter type: ActionPresenter for actions,
            // HeaderItemPresenter for header items.
            actions.setTag(R.id.adapter, ArrayObjectAdapter(ActionPresenter()))
        }
        val actionsAdapter = actions.getTag(R.id.adapter) as ArrayObjectAdapter
        if (actions.adapter == null) {
            actions.adapter = ItemBridgeAdapter(actionsAdapter, null)
        }

        val headerItems = binding.headerItems
        if (headerItems.getTag(R.id.adapter) == null) {
            headerItems.setTag(R.id.adapter, ArrayObjectAdapter(HeaderItemPresenter()))
        }
        val headerItemAdapter = headerItems.getTag(R.id.adapter) as ArrayObjectAdapter
        if (headerItems.adapter == null) {
            headerItems.adapter = ItemBridgeAdapter(headerItemAdapter, null)
        }

        // Header items diff with the shared ROW_DIFF, actions with this class's DIFF_CALLBACK.
        headerItemAdapter.setItems(value.headerItems, ROW_DIFF)
        actionsAdapter.setItems(value.actions, DIFF_CALLBACK)
        // A new listener is set on every bind, so a click reports the item currently bound rather
        // than an earlier one.
        binding.synopsisCard.setOnClickListener(OnCardClick(12, this, value))
    }

    override fun onCreateViewHolder(binding: VodDetailsHeaderBinding): BindingHolder {
        val holder = super.onCreateViewHolder(binding)
        binding.root.apply {
            // For example, a 1080-pixel-high screen gives 1080 × 0.6 = 648, and toInt truncates
            // any fraction.
            val deviceHeight = context.screenMetrics().heightPixels
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, (deviceHeight * 0.6).toInt()
            )
        }
        return holder
    }
}
