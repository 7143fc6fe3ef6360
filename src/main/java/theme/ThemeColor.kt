/*
 * Resolves a theme color attribute through this view's context with MaterialColors.
 */
package theme

import android.view.View
import com.google.android.material.color.MaterialColors

fun View.themeColor(attr: Int): Int = MaterialColors.getColor(this, attr)
