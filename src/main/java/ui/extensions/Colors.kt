/*
 * Sets a color's alpha from a 0 to 1 fraction, e.g. 0.5 gives 128.
 */
package ui.extensions

import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

fun Int.withAlpha(alpha: Float): Int = ColorUtils.setAlphaComponent(this, (alpha * 255).roundToInt())
