package player

import android.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.actions.ActionLambda
import app.di.injection
import app.source.PlaylistServer
import app.source.PlaylistSource
import app.source.Playlists
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.knock.market.R
import dialog.ErrorDialog
import fr.nextv.atv.scenes.catchup_player.CatchupPlayerFragment
import fr.nextv.atv.scenes.root.RootActivity
import fr.nextv.atv.scenes.vod_details.VodPlayerFragment
import fr.nextv.atv.exo_player.MyExoPlayerView
import android.view.View
import kotlinx.coroutines.launch
import menu.TrackMenuItem
import model.Channel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import provider.ProviderStub
import video.AspectRatio
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val server = ProviderStub.start()
    private val start = System.currentTimeMillis() / 3_600_000 * 3600 - 3600

    @After
    fun stop() = server.stop(0)

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    // Opens the app with the stand-in's playlist, then the destination [id] with [args].
    private fun <T> open(id: Int, vararg args: Pair<String, Any?>, playlist: Boolean = true): T {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.content) as NavHostFragment
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(loader: ClassLoader, name: String) = runCatching { super.instantiate(loader, name) }.getOrElse { Fragment() }
        }
        if (playlist) injection.direct.instance<Playlists>().add(PlaylistSource(PlaylistServer(false, "127.0.0.1", server.address.port,
            mapOf("username" to "demo", "password" to "secret"))))
        ShadowLooper.idleMainLooper()
        host.navController.navigate(id, bundleOf(*args))
        ShadowLooper.idleMainLooper()
        @Suppress("UNCHECKED_CAST")
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    private fun catchup(channel: Long, name: String, playlist: Boolean = true) = open<CatchupPlayerFragment>(R.id.catchup_player,
        "channel" to Channel(channel, name), "start" to start, "end" to start + 3600, playlist = playlist)

    @Test
    fun playsProgrammeWithOverlayAndCountsBytes() {
        val f = catchup(1, "News One")
        val time = DateTimeFormatter.ofPattern("EEEE dd MMMM | HH:mm").withZone(ZoneId.systemDefault()).format(java.time.Instant.ofEpochSecond(start))
        assertEquals("News One $time", f.binding!!.infoText.text.toString())
        waitFor { f.playerController!!.source?.b == 376L }
        f.lifecycleScope.launch { f.updateChannelInfo(null) }
        ShadowLooper.idleMainLooper()
        assertEquals("", f.binding!!.infoText.text.toString())
        assertNull(f.playerController!!.player)
    }

    @Test
    fun failingStreamShowsErrorData() {
        val f = catchup(2, "News Two") // no archive: the stand-in refuses it
        waitFor { ShadowDialog.getLatestDialog() is ErrorDialog }
        assertEquals(PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS, f.playerController!!.player!!.playerError!!.errorCode)
        assertEquals("Impossible to play media: Source error", (ShadowDialog.getLatestDialog() as ErrorDialog).data.message)
    }

    @Test
    fun failedPlayGivesErrorData() {
        catchup(1, "News One", playlist = false) // no provider to ask: play() fails
        waitFor { ShadowDialog.getLatestDialog() is ErrorDialog }
        assertEquals("Error code 1", (ShadowDialog.getLatestDialog() as ErrorDialog).data.message)
    }

    private fun CatchupPlayerFragment.menu(type: TrackMenuItem): AlertDialog {
        lifecycleScope.launch { loadTrackMenu(type) }
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun trackMenus() {
        val f = catchup(1, "News One")
        assertEquals(0, f.menu(TrackMenuItem.SUBTITLES).listView.count) // no tracks known
        val ratio = f.menu(TrackMenuItem.RATIO)
        assertEquals("Aspect ratio", shadowOf(ratio).title)
        shadowOf(ratio).clickOnItem(2)
        ShadowLooper.idleMainLooper()
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, f.binding!!.playerView.resizeMode)
        shadowOf(f.menu(TrackMenuItem.BUFFER)).clickOnItem(0)
        assertEquals(15, f.playerController!!.videoSettings.bufferSeconds)
    }

    @Test
    fun vodPlaysMovieAndChangesRatio() {
        val f = open<VodPlayerFragment>(R.id.vod_player, "stream_id" to "101", "extension" to "mp4")
        waitFor { f.playerController!!.source?.b == 376L }
        f.requireView().findViewById<View>(R.id.aspectRatio).performClick() // ActionLambda 27: Fit to Fill
        ShadowLooper.idleMainLooper()
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, f.requireView().findViewById<MyExoPlayerView>(R.id.playerView).resizeMode)
    }
}
