package fr.nextv.atv.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView

class VerticalGrid(context: Context, attrs: AttributeSet? = null) : VerticalGridView(context, attrs) {
    // Leanback 1.0.0 would keep a row's RecyclerView.LayoutParams, then cast them to its own.
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = super.checkLayoutParams(p) && p!!.javaClass != RecyclerView.LayoutParams::class.java
}
