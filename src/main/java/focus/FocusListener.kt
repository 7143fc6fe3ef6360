package focus

import android.view.View
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.MutableStateFlow

// [kind] is the zoom, in percent, of a focused card.
class FocusListener(val binding: ViewBinding, val kind: Int) : View.OnFocusChangeListener {
    val focused = MutableStateFlow(false)
    override fun onFocusChange(v: View, hasFocus: Boolean) { focused.value = hasFocus }
}
