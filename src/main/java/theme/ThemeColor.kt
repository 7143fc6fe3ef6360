package theme

import android.view.View
import com.google.android.material.color.MaterialColors

/** The colour the view's theme gives [attr]. */
fun View.themeColor(attr: Int): Int = MaterialColors.getColor(this, attr)
