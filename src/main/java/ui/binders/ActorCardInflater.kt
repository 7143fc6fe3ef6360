/*
 * Adapts ActorCardBinding.inflate into a three-argument function object, so code taking a
 * (LayoutInflater, ViewGroup?, Boolean) factory can build actor card bindings.
 */
package ui.binders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.bindings.ActorCardBinding
import kotlin.jvm.functions.Function3

object ActorCardInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ActorCardBinding> {

    override fun invoke(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ) =
        ActorCardBinding.inflate(
            inflater,
            container,
            attachToParent
        )
}
