package ui.extensions

import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/** This colour with its alpha set to [alpha] (0 to 1). */
fun Int.withAlpha(alpha: Float): Int = ColorUtils.setAlphaComponent(this, (alpha * 255).roundToInt())
