package screens

/** A choice on a screen; a click runs [onClick] through ActionLambda kind 20. */
data class ClickableOption(val title: String, val onClick: (Any?) -> Unit)
