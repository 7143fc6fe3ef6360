/*
 * Packages VodDetailsFooterBinding.inflate as a Function3 object, forwarding the inflater,
 * nullable parent and attach flag unchanged to build details footer bindings.
 */
package ui.binders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.bindings.VodDetailsFooterBinding
import kotlin.jvm.functions.Function3

object VodDetailsFooterInflater : Function3<LayoutInflater, ViewGroup?, Boolean, VodDetailsFooterBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ) =
        VodDetailsFooterBinding.inflate(
            inflater,
            container,
            attach
        )
}
