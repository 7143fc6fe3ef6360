/*
 * After a logo load, hides the header's title text if the logo loaded and shows it if it did not.
 */
package app.livetv.adapters

import app.ui.bindings.VodDetailsHeaderBinding
import ui.binding.card.BindingHolder

class LogoLoadCallback(val holder: BindingHolder, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) { (holder.binding as VodDetailsHeaderBinding).title.alpha = if (loaded) 0f else 1f }
}
