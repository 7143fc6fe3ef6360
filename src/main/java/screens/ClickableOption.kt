/*
 * A titled option whose click handler takes an optional argument.
 */
package screens

data class ClickableOption(val title: String, val onClick: (Any?) -> Unit)
