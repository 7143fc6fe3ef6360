/*
 * Wraps SimpleRowViewBinding.inflate as a function object, passing the inflater, optional parent
 * and attach flag straight through to it.
 */
package ui.binding.card

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.bindings.SimpleRowViewBinding

object SimpleRowViewBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SimpleRowViewBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToRoot: Boolean): SimpleRowViewBinding {

        return SimpleRowViewBinding.inflate(inflater, group, attachToRoot)
    }
}
