/*
 * Robolectric tests of the catch-up and VOD players. open() starts the app, adds a playlist unless
 * told not to, navigates to a destination with bundled arguments and casts the resulting screen.
 * catchup() plays one hour of a channel beginning at start. menu() runs loadTrackMenu in the
 * fragment's scope and returns the dialog it shows. The tests check the overlay text, how many
 * bytes the source read, error messages, and the effect of menu picks on resize mode and buffer
 * size.
 */
package player

import android.app.AlertDialog
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.*
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.knock.market.R
import fr.nextv.atv.exo_player.MyExoPlayerView
import fr.nextv.atv.scenes.catchup_player.CatchupPlayerFragment
import fr.nextv.atv.scenes.vod_details.VodPlayerFragment
import kotlinx.coroutines.launch
import menu.TrackMenuItem
import model.Channel
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.*
import java.time.format.DateTimeFormatter

class PlayerTest : WithProvider() {
  /**
   * Start of the previous whole hour, in epoch seconds. At 10:25 UTC, dividing the millis by
   * 3,600,000 gives the hour count, times 3600 gives 10:00, and minus 3600 gives 09:00.
   */
  private val start = System.currentTimeMillis() / 3_600_000 * 3600 - 3600

  private fun <T> open(id: Int, vararg args: Pair<String, Any?>, playlist: Boolean = true) = startApp().apply {
    // The playlist is added after startApp but before navigating; with playlist = false, the
    // player has none to ask.
    if (playlist) addPlaylist(port)
    idle()
    host.navController.navigate(id, bundleOf(*args))
    idle()
  }.screen as T

  private fun catchup(channel: Long, name: String, playlist: Boolean = true) = open<CatchupPlayerFragment>(R.id.catchup_player,
    "channel" to Channel(channel, name), "start" to start, "end" to start + 3600, playlist = playlist)

  private fun CatchupPlayerFragment.menu(type: TrackMenuItem) =
    lifecycleScope.launch { loadTrackMenu(type) }.let { idle(); ShadowDialog.getLatestDialog() as AlertDialog }

  @Test fun playsProgrammeWithOverlayAndCountsBytes() {
    val f = catchup(1, "News One")
    // The overlay is expected to show the channel name followed by the start time, formatted in
    // the device's zone.
    val time = DateTimeFormatter.ofPattern("EEEE dd MMMM | HH:mm").withZone(ZoneId.systemDefault()).format(Instant.ofEpochSecond(start))
    assertEquals("News One $time", f.binding!!.infoText.text.toString())
    // 8044 bytes is the whole WAV body the provider server sends, so bytesRead at that value
    // together with STATE_ENDED means the full file played.
    waitFor { f.playerController!!.source?.bytesRead == 8044L && f.playerController!!.player!!.playbackState == Player.STATE_ENDED }
    assertNull(f.playerController!!.player!!.playerError)
    // After updateChannelInfo(null), the overlay text is empty and the controller's player is
    // null.
    f.lifecycleScope.launch { f.updateChannelInfo(null) }
    idle()
    assertEquals("", f.binding!!.infoText.text.toString())
    assertNull(f.playerController!!.player)
  }

  @Test fun failingStreamShowsErrorData() {
    val f = catchup(2, "News Two") // no archive: the stand-in refuses it
    assertEquals("Impossible to play media: Source error", lastError().message)
    // A timeshift path for a channel without tv_archive 1 gets a 404 from the provider server,
    // which ExoPlayer reports as ERROR_CODE_IO_BAD_HTTP_STATUS.
    assertEquals(PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS, f.playerController!!.player!!.playerError!!.errorCode)
  }

  @Test fun failedPlayGivesErrorData() {
    catchup(1, "News One", playlist = false) // no provider to ask: play() fails
    assertEquals("Error code 1", lastError().message)
  }

  @Test fun trackMenus() {
    val f = catchup(1, "News One")
    assertEquals(0, f.menu(TrackMenuItem.SUBTITLES).listView.count) // no tracks known
    val ratio = f.menu(TrackMenuItem.RATIO)
    assertEquals("Aspect ratio", shadowOf(ratio).title)
    // Item 2 of the aspect ratio dialog selects zoom.
    shadowOf(ratio).clickOnItem(2)
    idle()
    assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, f.binding!!.playerView.resizeMode)
    // Item 0 of the buffer menu sets the buffer to 15 seconds.
    shadowOf(f.menu(TrackMenuItem.BUFFER)).clickOnItem(0)
    assertEquals(15, f.playerController!!.videoSettings.bufferSeconds)
  }

  @Test fun vodPlaysMovieAndChangesRatio() {
    val f = open<VodPlayerFragment>(R.id.vod_player, "stream_id" to "101", "extension" to "mp4")
    // Waiting for all 8044 bytes makes sure the movie stream has been fetched before the ratio
    // button is clicked.
    waitFor { f.playerController!!.source?.bytesRead == 8044L }
    f.requireView().findViewById<View>(R.id.aspectRatio).performClick() // ActionLambda 27: Fit to Fill
    idle()
    assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, f.requireView().findViewById<MyExoPlayerView>(R.id.playerView).resizeMode)
  }
}
