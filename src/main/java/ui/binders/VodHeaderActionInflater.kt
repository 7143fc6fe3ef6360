/*
 * Presents VodHeaderActionBinding.inflate as a Function3 object, handing the inflater, optional
 * parent and attach flag through to create header action bindings.
 */
package ui.binders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.bindings.VodHeaderActionBinding
import kotlin.jvm.functions.Function3

object VodHeaderActionInflater : Function3<LayoutInflater, ViewGroup?, Boolean, VodHeaderActionBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ) =
        VodHeaderActionBinding.inflate(
            inflater,
            container,
            attach
        )
}
