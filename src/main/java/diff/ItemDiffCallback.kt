/*
 * Diffs Leanback list items. Identity uses a VodAction's kind when kind is 6, otherwise a
 * SimpleRowItem's title, a UiItem's id or the item itself. Contents compare with equals.
 */
package diff

import androidx.leanback.widget.DiffCallback
import mapping.UiItem
import models.SimpleRowItem
import models.VodAction

class ItemDiffCallback(val kind: Int) : DiffCallback<Any>() {
    private fun key(i: Any): Any = if (kind == 6 && i is VodAction) i.kind else (i as? SimpleRowItem)?.title ?: (i as? UiItem)?.id ?: i
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = key(oldItem) == key(newItem)
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
