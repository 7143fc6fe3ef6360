/*
 * Shows the catch-up player's dialog for one track menu entry. Aspect ratio, buffer length and
 * audio or text tracks each become (label, currently chosen, apply) triples. These fill either a
 * single-choice list that marks the current entry or a plain list. A spinner is added when there
 * are no options yet.
 */
package player

import android.app.AlertDialog
import android.widget.ProgressBar
import app.actions.ActionLambda
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import fr.nextv.atv.scenes.catchup_player.CatchupPlayerFragment
import kotlinx.coroutines.CoroutineScope
import menu.TrackMenuItem
import video.AspectRatio

class ApplyTrackSettingCoroutine(
    val fragment: CatchupPlayerFragment, val type: TrackMenuItem, val message: String, val showIndeterminate: Boolean, val showSelect: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a controller there is nothing to show, so no dialog opens.
        val controller = fragment.playerController ?: return
        val player = controller.player
        val options: List<Triple<String, Boolean, () -> Unit>> = when (type) {
            // Lists every ratio and marks the current one; choosing one runs ActionLambda kind 7
            // with it.
            TrackMenuItem.RATIO -> AspectRatio.values().map {
                Triple(it.name, it == controller.videoSettings.aspectRatio.value) { ActionLambda(7, fragment, it)() }
            }
            // Fixed buffer lengths in seconds; one is marked only if it equals the controller's
            // current value.
            TrackMenuItem.BUFFER -> listOf(15, 30, 50, 120).map {
                Triple("$it s", it == controller.videoSettings.bufferSeconds) { controller.setBuffer(it) }
            }
            else -> {
                // Only audio and subtitles reach this branch: audio maps to audio tracks,
                // subtitles to text tracks.
                val kind = if (type == TrackMenuItem.AUDIO) C.TRACK_TYPE_AUDIO else C.TRACK_TYPE_TEXT
                // With no player this gives no options.
                player?.currentTracks?.groups.orEmpty().filter { it.type == kind }.flatMap { g ->
                    (0 until g.length).map { i ->
                        Triple(g.getTrackFormat(i).run { label ?: language ?: "${i + 1}" }, g.isTrackSelected(i)) {
                            // Forces this one track for its type. The !! holds, because these
                            // lambdas exist only when player was non-null.
                            player!!.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                                .setOverrideForType(TrackSelectionOverride(g.mediaTrackGroup, i)).build()
                        }
                    }
                }
            }
        }
        val labels = options.map { it.first }.toTypedArray()
        val builder = AlertDialog.Builder(fragment.requireContext()).setTitle(message)
        if (showSelect) {
            // With nothing chosen, indexOfFirst gives -1 and no entry is checked. A choice applies
            // the option and then closes the dialog.
            builder.setSingleChoiceItems(labels, options.indexOfFirst { it.second }) { d, i -> options[i].third(); d.dismiss() }
        } else {
            // A plain item list closes the dialog after a click.
            builder.setItems(labels) { _, i -> options[i].third() }
        }
        // The spinner appears only when it is asked for and the list is empty.
        if (showIndeterminate && options.isEmpty()) builder.setView(ProgressBar(fragment.requireContext()))
        builder.show()
    }
}
