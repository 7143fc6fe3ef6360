/*
 * A row of buttons used as tabs; one is marked selected, and a click moves the mark and reports
 * the tab's index.
 */
package fr.nextv.atv.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.knock.market.R

class TabsView(context: Context, attrs: AttributeSet? = null) : LinearLayoutCompat(context, attrs) {
    fun setTabs(labels: List<String>, selected: Int, onSelect: (Int) -> Unit) {
        // Clears the old buttons, so each call rebuilds the tabs from the given labels.
        removeAllViews()
        labels.forEachIndexed { index, label ->
            addView(MaterialButton(context).apply {
                text = label
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.tab_bg)
                setTextColor(0xFF101418.toInt())
                // A selected index outside the labels leaves every tab unselected.
                isSelected = index == selected
                setOnClickListener {
                    // Moves the mark to the clicked tab before reporting it, so the callback sees
                    // the new state.
                    for (i in 0 until childCount) getChildAt(i).isSelected = i == index
                    onSelect(index)
                }
            })
        }
    }
}
