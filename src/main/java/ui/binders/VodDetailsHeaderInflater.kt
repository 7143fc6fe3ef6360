/*
 * Wraps VodDetailsHeaderBinding.inflate as a Function3; VodDetailsHeaderPresenter hands it to
 * BindingAdapter to create its header bindings.
 */
package ui.binders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.bindings.VodDetailsHeaderBinding
import kotlin.jvm.functions.Function3

object VodDetailsHeaderInflater : Function3<LayoutInflater, ViewGroup?, Boolean, VodDetailsHeaderBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ) = VodDetailsHeaderBinding.inflate(inflater, container, attach)
}
