/*
 * Wraps PlaceholderVodCardBinding.inflate as a function object, passing the inflater, optional
 * parent and attach flag straight through to it.
 */
package ui.binding.card

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.bindings.PlaceholderVodCardBinding

object PlaceholderVodCardBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PlaceholderVodCardBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToRoot: Boolean): PlaceholderVodCardBinding {

        return PlaceholderVodCardBinding.inflate(inflater, group, attachToRoot)
    }
}
