package app.settings

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** The zero page, shown while no playlist is stored (issue 5). */
class ScreenFragment : Fragment() {
    @JvmField
    var binding: ViewBinding? = null
}
