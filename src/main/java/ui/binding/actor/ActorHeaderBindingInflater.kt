/*
 * Wraps ActorHeaderBinding.inflate as a function object, which ActorHeaderBinder passes to its
 * BindingAdapter base as the inflater.
 */
package ui.binding.actor

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.bindings.ActorHeaderBinding

object ActorHeaderBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ActorHeaderBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToRoot: Boolean): ActorHeaderBinding {

        return ActorHeaderBinding.inflate(inflater, group, attachToRoot)
    }
}
