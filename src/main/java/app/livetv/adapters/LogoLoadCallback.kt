package app.livetv.adapters

import app.ui.bindings.VodDetailsHeaderBinding
import ui.binding.card.BindingHolder

/** After the details header's logo load: the title shows only where no logo does. */
class LogoLoadCallback(val holder: BindingHolder, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        (holder.binding as VodDetailsHeaderBinding).title.alpha = if (loaded) 0f else 1f
    }
}
