/*
 * Builds error dialog content for the catchup player on demand, as a function object that
 * showErrorState can call. Mode 0 yields an information title and a message falling back to the
 * exception's class name. Any other mode yields the generic error title with a fixed fallback
 * message.
 */
package player

import fr.nextv.atv.scenes.catchup_player.CatchupPlayerFragment
import ui.ErrorDialogData
import com.knock.market.R

class ErrorDialogProvider(
    val fragment: CatchupPlayerFragment,
    val error: Throwable,
    val mode: Int
) : () -> ErrorDialogData {

     fun createErrorDialog(): ErrorDialogData {

        return when (mode) {

            0 -> {
                val title = fragment.getString(R.string.information)
                val desc = error.message ?: "Playback error (${error::class.simpleName})"
                ErrorDialogData(
                    R.drawable.ic_error_outlined,
                    title,
                    desc
                )
            }

            else -> {
                val title = fragment.getString(R.string.an_error_occured, "")
                val desc = error.message ?: "Error code 1"
                ErrorDialogData(
                    R.drawable.ic_error_outlined,
                    title,
                    desc
                )
            }
        }
    }

    /**
     * Lets an instance stand in wherever a () -> ErrorDialogData is expected.
     */
    override fun invoke(): ErrorDialogData = createErrorDialog()
}
