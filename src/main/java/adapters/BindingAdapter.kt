package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBinding
import ui.binding.card.BindingHolder

/** A leanback Presenter whose views are bindings made by [inflater] and bound by [onBindViewHolder]. */
abstract class BindingAdapter<B : ViewBinding, T>(
    private val inflater: (LayoutInflater, ViewGroup?, Boolean) -> B
) : Presenter() {

    open fun onCreateViewHolder(binding: B): BindingHolder = BindingHolder(binding)

    abstract fun BindingHolder.onBindViewHolder(value: T)

    final override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        onCreateViewHolder(inflater(LayoutInflater.from(parent.context), parent, false))

    @Suppress("UNCHECKED_CAST")
    final override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val holder = viewHolder as BindingHolder
        holder.item = item
        holder.onBindViewHolder(item as T)
    }

    final override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder as BindingHolder).item = null
    }
}
