/*
 * Icon resource, title and message for an error dialog.
 */
package ui

data class ErrorDialogData(val icon: Int, val title: String, val message: String)
