/*
 * Binds channel groups to pill-shaped elevated button cards and shows each group's display name as
 * the card text. Each holder watches a shared StateFlow of the selected group and shows a check
 * mark only on the card whose item equals the current selection. Card styling is applied once,
 * when the holder is created, and binding only changes the text.
 */
package app.livetv.adapters

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import app.livetv.groups.ChannelGroupHeader
import app.livetv.groups.ChannelGroupItem
import app.livetv.groups.GroupType
import app.livetv.groups.RecentlyWatchedGroup
import app.livetv.groups.UserChannelGroup
import adapters.BindingAdapter
import ui.binding.card.BindingHolder
import com.knock.market.R
import app.ui.bindings.ElevatedButtonBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class GroupPresenter(
    selectedGroup: MutableStateFlow<ChannelGroupItem?>,
) : BindingAdapter<ElevatedButtonBinding, ChannelGroupItem>(ElevatedButtonBinding::inflate) {
    /**
     * Read-only view of the flow passed in, so this adapter can observe the selection but not
     * change it.
     */
    val selectedGroup: StateFlow<ChannelGroupItem?> = selectedGroup

    override fun BindingHolder.onBindViewHolder(value: ChannelGroupItem) {
        (binding as ElevatedButtonBinding).text.text = when (value) {
            is ChannelGroupHeader -> value.name
            is RecentlyWatchedGroup -> when (value.type) {
                // Built-in group lists carry no name of their own, so their titles come from
                // string resources chosen by type.
                GroupType.Favorites -> getString(R.string.my_watchlist)
                GroupType.RecentlyWatched -> getString(R.string.recently_watched)
                GroupType.RecentlyAdded -> getString(R.string.recently_added)
            }
            is UserChannelGroup -> value.label
        }
    }

    override fun onCreateViewHolder(binding: ElevatedButtonBinding): BindingHolder {
        val holder = super.onCreateViewHolder(binding)
        val layoutParams = LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        val card = binding.card
        card.layoutParams = layoutParams
        card.setCardBackgroundColor(ContextCompat.getColorStateList(card.context, R.color.caption_card_bg))
        // A 50 px corner radius gives the card its rounded pill outline.
        card.radius = 50.0F
        binding.subtitle.visibility = View.GONE
        binding.trailingImage.visibility = View.GONE
        val checkImage = binding.leadingImage
        checkImage.setImageResource(R.drawable.ic_check)
        checkImage.visibility = View.GONE
        // Shows the check mark on the card of the selected group
        holder.lifecycleScope.launch(Dispatchers.Main) {
            // The collection runs for the holder's lifetime and, because a StateFlow replays its
            // current value, sets the check mark right away. It updates again on every selection
            // change and after rebinding, comparing by equality against whatever item the holder
            // holds then.
            selectedGroup.collect { selected ->
                binding.leadingImage.visibility = if (selected == holder.item) View.VISIBLE else View.GONE
            }
        }
        return holder
    }
}
