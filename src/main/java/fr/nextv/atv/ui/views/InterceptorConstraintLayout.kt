/*
 * A ConstraintLayout that lets an optional callback see each key event before normal dispatch.
 */
package fr.nextv.atv.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout

class InterceptorConstraintLayout(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    var keyInterceptor: ((KeyEvent) -> Boolean)? = null

    /**
     * A true result consumes the event. False, or no interceptor, passes the event on to the
     * children as usual.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        keyInterceptor?.invoke(event) == true || super.dispatchKeyEvent(event)
}
