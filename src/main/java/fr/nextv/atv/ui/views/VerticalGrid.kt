package fr.nextv.atv.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.VerticalGridView

class VerticalGrid(context: Context, attrs: AttributeSet? = null) : VerticalGridView(context, attrs)
