package ui.binding.card

import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.leanback.widget.Presenter
import focus.FocusListener
import kotlinx.coroutines.*
import util.Dp
import kotlin.math.roundToInt

/**
 * The view holder of every [adapters.BindingAdapter]: its binding, the bound [item], and a scope on
 * the main thread for the holder's life (collectors launched at creation outlive recycling), in
 * which [runFocusLoop] runs while the view is attached.
 */
open class BindingHolder(
    val binding: ViewBinding,
    private val focusListener: FocusListener? = null,
) : Presenter.ViewHolder(binding.root) {

    var item: Any? = null
    val lifecycleScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var focusLoop: Job? = null

    init {
        focusListener?.let { view.onFocusChangeListener = it }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                focusLoop = lifecycleScope.launch { runFocusLoop() }
            }

            override fun onViewDetachedFromWindow(v: View) {
                focusLoop?.cancel()
            }
        })
    }

    /** Marks the row as being dragged (activated) for the reorder that its key handler runs. */
    fun startDrag() {
        view.isActivated = true
    }

    fun toPx(dp: Dp): Int = (dp.value * view.resources.displayMetrics.density).roundToInt()

    fun getString(id: Int): String = view.context.getString(id)

    /** Zooms the view while it has focus, following the focus listener; returns at once without one. */
    open suspend fun runFocusLoop() {
        val listener = focusListener ?: return
        listener.focused.collect { focused ->
            val scale = if (focused) 1f + listener.kind / 100f else 1f
            view.animate().scaleX(scale).scaleY(scale)
        }
    }
}
