/*
 * Turns SeasonCardBinding.inflate into a Function3 object, passing the inflater, nullable parent
 * and attach-to-parent flag straight through to create season card bindings.
 */
package ui.binders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.bindings.SeasonCardBinding
import kotlin.jvm.functions.Function3

object SeasonCardInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SeasonCardBinding> {

    override fun invoke(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ) =
        SeasonCardBinding.inflate(
            inflater,
            container,
            attachToParent
        )
}
