/*
 * Provides SimpleRowViewBinding.inflate as a Function3 singleton; SimpleRowPresenter passes it to
 * BindingAdapter so that adapter can create its row bindings.
 */
package ui.binders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.bindings.SimpleRowViewBinding
import kotlin.jvm.functions.Function3

object SimpleRowViewInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SimpleRowViewBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ) =
        SimpleRowViewBinding.inflate(
            inflater,
            container,
            attach
        )
}
