/*
 * Wraps RankedVodCardBinding.inflate as a function object, passing the inflater, optional parent
 * and attach flag straight through to it.
 */
package ui.binding.card

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.bindings.RankedVodCardBinding

object RankedVodCardBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> RankedVodCardBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToRoot: Boolean): RankedVodCardBinding {

        return RankedVodCardBinding.inflate(inflater, group, attachToRoot)
    }
}
