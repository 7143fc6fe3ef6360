/*
 * Shows the chosen catchup program in the player overlay and starts playback through the view
 * model, reporting a failure via the error state. A null info stops the view model and clears the
 * overlay text instead. Overlay text is written only while the binding exists, but playback still
 * proceeds without it.
 */
package player

import fr.nextv.atv.scenes.catchup_player.CatchupPlayerFragment
import model.ChannelInfo
import ui.ErrorDialogData
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import java.time.format.DateTimeFormatter
import com.knock.market.R
import fr.nextv.atv.utils.showErrorState

suspend fun CatchupPlayerFragment.updateChannelInfo(info: ChannelInfo?) {
    if (info == null) {
        viewModel?.stop()
        val overlay = binding
        overlay?.infoText?.text = null
        return
    }

    val overlay = binding
    if (overlay != null) {
        val safeChannelName = info.channel.name
        val safeProgramName = info.program.start.toLocalDateTime(TimeZone.currentSystemDefault())
        // Formats as full weekday, two-digit day, full month name, a bar, then 24-hour time, using
        // the default locale.
        val formatter = DateTimeFormatter.ofPattern("EEEE dd MMMM | HH:mm")
        val safeStartTime = safeProgramName.toJavaLocalDateTime().format(formatter)

        overlay.infoText.text = "$safeChannelName $safeStartTime"
    }

    val vm = viewModel ?: return

    val result = vm.play(info)

    result.onFailure {
        val title = getString(R.string.an_error_occured, "")
        val desc = it.message ?: "Error code 1"

        val data = ErrorDialogData(R.drawable.ic_error_outlined, title, desc)
        // Mode 1 makes ErrorDialogProvider use the generic error title and the fixed fallback
        // message.
        showErrorState(ErrorDialogProvider(this, it, 1))
    }
}
