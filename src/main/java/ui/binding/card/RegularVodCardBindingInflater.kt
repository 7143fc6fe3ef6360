/*
 * Wraps RegularVodCardBinding.inflate as a function object, passing the inflater, optional parent
 * and attach flag straight through to it.
 */
package ui.binding.card

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.bindings.RegularVodCardBinding

object RegularVodCardBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> RegularVodCardBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToRoot: Boolean): RegularVodCardBinding {

        return RegularVodCardBinding.inflate(inflater, group, attachToRoot)
    }
}
