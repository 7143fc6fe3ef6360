package ui

/** What an error or information dialog shows. */
data class ErrorDialogData(val icon: Int, val title: String, val message: String)
