/*
 * Wraps PendingVodCardBinding.inflate as a function object, passing the inflater, optional parent
 * and attach flag straight through to it.
 */
package ui.binding.card

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.bindings.PendingVodCardBinding

object PendingVodCardBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PendingVodCardBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToRoot: Boolean): PendingVodCardBinding {

        return PendingVodCardBinding.inflate(inflater, group, attachToRoot)
    }
}
