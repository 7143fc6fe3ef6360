/*
 * Picks the header text and two display flags for the requested track menu. It then runs
 * ApplyTrackSettingCoroutine as the block of coroutineScope, so the call suspends until that block
 * and its children finish.
 */
package player

import fr.nextv.atv.scenes.catchup_player.CatchupPlayerFragment
import kotlinx.coroutines.coroutineScope
import menu.TrackMenuItem
import com.knock.market.R

suspend fun CatchupPlayerFragment.loadTrackMenu(type: TrackMenuItem) {
    val (message, showIndeterminate, showSelect) = when (type) {
        TrackMenuItem.SUBTITLES -> Triple(
            getString(R.string.subtitles),
            true,
            true
        )

        TrackMenuItem.AUDIO -> Triple(
            getString(R.string.audio),
            true,
            true
        )

        TrackMenuItem.RATIO -> Triple(
            getString(R.string.aspect_ratio),
            true,
            true
        )

        // BUFFER gets an empty message with both flags off.
        TrackMenuItem.BUFFER -> Triple("", false, false)
    }

    coroutineScope(
        ApplyTrackSettingCoroutine(
            fragment = this,
            type = type,
            message = message,
            showIndeterminate = showIndeterminate,
            showSelect = showSelect
        )
    )
}
