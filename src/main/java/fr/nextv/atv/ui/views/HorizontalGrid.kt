/*
 * A leanback HorizontalGridView with the two-argument constructor that layout inflation needs, and
 * no added behavior.
 */
package fr.nextv.atv.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.HorizontalGridView

class HorizontalGrid(context: Context, attrs: AttributeSet? = null) : HorizontalGridView(context, attrs)
