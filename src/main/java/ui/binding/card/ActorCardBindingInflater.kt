/*
 * Wraps ActorCardBinding.inflate as a function object, passing the inflater, optional parent and
 * attach flag straight through to it.
 */
package ui.binding.card

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.bindings.ActorCardBinding

object ActorCardBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ActorCardBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToRoot: Boolean): ActorCardBinding {

        return ActorCardBinding.inflate(inflater, group, attachToRoot)
    }
}
