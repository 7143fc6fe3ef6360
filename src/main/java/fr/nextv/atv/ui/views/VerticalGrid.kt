package fr.nextv.atv.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView

class VerticalGrid(context: Context, attrs: AttributeSet? = null) : VerticalGridView(context, attrs) {
    // Leanback 1.0.0's layout manager keeps a row's plain RecyclerView.LayoutParams, then casts them to its own: convert them.
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = super.checkLayoutParams(p) && p!!.javaClass != RecyclerView.LayoutParams::class.java
}
