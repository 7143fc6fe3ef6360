/*
 * Exposes RelatedVodCardBinding.inflate as a Function3 singleton that forwards the inflater,
 * optional parent and attach flag unchanged to build related card bindings.
 */
package ui.binders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.bindings.RelatedVodCardBinding
import kotlin.jvm.functions.Function3

object RelatedVodCardInflater : Function3<LayoutInflater, ViewGroup?, Boolean, RelatedVodCardBinding> {

    override fun invoke(
        inflater: LayoutInflater, container: ViewGroup?, attach: Boolean
    ) =
        RelatedVodCardBinding.inflate(
            inflater,
            container,
            attach
        )
}
