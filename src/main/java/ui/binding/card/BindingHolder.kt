/*
 * A Leanback view holder around a view binding that can scale its view with focus. When a focus
 * listener is given it becomes the view's focus change listener, and while the view is attached a
 * job in lifecycleScope collects the listener's focused flow and animates the scale. The helpers
 * convert dp to pixels and read strings through the view's resources and context.
 */
package ui.binding.card

import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.leanback.widget.Presenter
import focus.FocusListener
import kotlinx.coroutines.*
import util.Dp
import kotlin.math.roundToInt

// [lifecycleScope] lives as long as the holder, so collectors launched at creation outlive recycling.
open class BindingHolder(val binding: ViewBinding, private val focusListener: FocusListener? = null) : Presenter.ViewHolder(binding.root) {
    var item: Any? = null
    val lifecycleScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Launched on each attach and cancelled on detach, so the focus animation stops while the view
     * is off the window.
     */
    private var focusLoop: Job? = null

    init {
        focusListener?.let { view.onFocusChangeListener = it }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                focusLoop = lifecycleScope.launch { runFocusLoop() }
            }

            override fun onViewDetachedFromWindow(v: View) { focusLoop?.cancel() }
        })
    }

    fun startDrag() { view.isActivated = true }
    /**
     * Multiplies by display density and rounds, e.g. 8 dp at density 2.0 gives 16 px.
     */
    fun toPx(dp: Dp): Int = (dp.value * view.resources.displayMetrics.density).roundToInt()
    fun getString(id: Int): String = view.context.getString(id)

    /**
     * Returns at once without a focus listener; otherwise suspends until cancelled.
     */
    open suspend fun runFocusLoop() {
        val listener = focusListener ?: return
        listener.focused.collect { focused ->
            val scale = if (focused) 1f + listener.kind / 100f else 1f
            view.animate().scaleX(scale).scaleY(scale)
        }
    }
}
