/*
 * Inline wrapper marking a Float as dp; Int.dp builds one.
 */
package util

@JvmInline
value class Dp(val value: Float)

val Int.dp: Dp get() = Dp(toFloat())
