/*
 * Wraps EpisodeCardBinding.inflate as a Function3 object, letting callers that expect an inflater,
 * parent and attach flag produce episode card bindings.
 */
package ui.binders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.bindings.EpisodeCardBinding
import kotlin.jvm.functions.Function3

object EpisodeCardInflater : Function3<LayoutInflater, ViewGroup?, Boolean, EpisodeCardBinding> {

    override fun invoke(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ) =
        EpisodeCardBinding.inflate(
            inflater,
            container,
            attachToParent
        )
}
