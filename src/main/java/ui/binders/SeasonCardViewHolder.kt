/*
 * Styles a season card holder with state-dependent colors for its card background and its title
 * and subtitle text, all set once when the holder is built. It also runs the FocusedCard focus
 * loop beside the base holder's focus loop, so both track this holder together.
 */
package ui.binders

import android.content.res.ColorStateList
import state.FocusedCard
import com.knock.market.R
import focus.FocusListener
import app.ui.bindings.SeasonCardBinding
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import theme.themeColor
import ui.binding.card.BindingHolder
import ui.extensions.withAlpha

class SeasonCardViewHolder(
    private val focusedCard: FocusedCard, binding: SeasonCardBinding
) : BindingHolder(binding, FocusListener(binding, 3)) {

    init {
        val normalColor = binding.card.themeColor(R.attr.colorSurfaceInverse)
        val focusedColor = normalColor
        val unfocusedColor = binding.card.themeColor(R.attr.colorSurfaceInverse)

        // ColorStateList scans its rows in order and takes the first whose states all match, so
        // the focused-and-selected row must come before the selected-only row.
        val bg = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused, android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_selected, -android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_selected, -android.R.attr.state_focused)
            ),
            intArrayOf(
                focusedColor,
                normalColor.withAlpha(0.15f),
                normalColor.withAlpha(0f)
            )
        )

        val textColors = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_selected, -android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_selected, -android.R.attr.state_focused)
            ),
            intArrayOf(
                binding.card.themeColor(R.attr.colorOnSurfaceInverse),
                unfocusedColor,
                unfocusedColor.withAlpha(0.7f)
            )
        )

        // Title and subtitle share one list, so they always change color together.
        binding.card.setCardBackgroundColor(bg)
        binding.title.setTextColor(textColors)
        binding.subtitle.setTextColor(textColors)
    }

    /**
     * coroutineScope returns only when both the base loop and focusLoop finish, and
     * cancelling it stops both.
     */
    override suspend fun runFocusLoop() {
        coroutineScope {
            // Launching the base loop lets it run concurrently, since focusLoop is called directly
            // in this coroutine and would otherwise wait behind it.
            launch { super.runFocusLoop() }
            focusedCard.focusLoop(this@SeasonCardViewHolder)
        }
    }
}
