/*
 * A Leanback Presenter that builds each card's view holder from a view-binding inflate function
 * and passes the bound item to a typed bind hook. The view is inflated without attaching it to the
 * parent and is wrapped through the open factory. Binding stores the item on the holder before the
 * hook runs, and unbinding clears it.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBinding
import ui.binding.card.BindingHolder

// [inflater] may be a Kotlin function or a kotlin.jvm.functions.Function3.
abstract class BindingAdapter<B : ViewBinding, T>(private val inflater: Function<B>) : Presenter() {
    open fun onCreateViewHolder(binding: B): BindingHolder = BindingHolder(binding)
    abstract fun BindingHolder.onBindViewHolder(value: T)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Only the three-argument function shape is checked by this cast; the parameter and result
        // types are checked when the function is called.
        val inflate = inflater as (LayoutInflater, ViewGroup?, Boolean) -> B
        return onCreateViewHolder(inflate(LayoutInflater.from(parent.context), parent, false))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val holder = viewHolder as BindingHolder
        holder.item = item
        holder.onBindViewHolder(item as T)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) { (viewHolder as BindingHolder).item = null }
}
