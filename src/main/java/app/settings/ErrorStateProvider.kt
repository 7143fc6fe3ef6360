/*
 * Turns a failure into the icon, title and message of an error dialog, as a function that callers
 * hand to showErrorState to run later. The title is a string resource read through the owner, and
 * the message is the throwable's own message, with a fallback chosen by kind when that message is
 * null.
 */
package app.settings

import ui.ErrorDialogData
import com.knock.market.R

class ErrorStateProvider(
    val owner: PremiumItemsLoader,
    val error: Throwable,
    val kind: Int
) : () -> ErrorDialogData {

    override fun invoke(): ErrorDialogData = buildErrorState()

    fun buildErrorState(): ErrorDialogData {
        return when (kind) {
            0 -> {
                val title = owner.getString(R.string.an_error_occured, "")
                val message = error.message ?: buildString {
                    append("Error code 1")
                }
                ErrorDialogData(R.drawable.ic_error_outlined, title, message)
            }
            1 -> {
                val title = owner.getString(R.string.an_error_occured, "")
                val message = error.message ?: buildString {
                    append("Error code 1")
                }
                ErrorDialogData(R.drawable.ic_error_outlined, title, message)
            }
            else -> {
                val title = owner.getString(R.string.an_error_occured, "")
                val message = error.message ?: buildString {
                    append("Error ")
                    append(error::class.simpleName)
                }
                ErrorDialogData(R.drawable.ic_error_outlined, title, message)
            }
        }
    }
}
