/*
 * Builds and owns one ExoPlayer at a time, reading over a counted HTTP data source, and keeps an
 * attached StyledPlayerView's resize mode in step with the aspect-ratio setting. play releases any
 * current player before building a new one whose load control uses the buffer setting. setBuffer
 * rebuilds the player at the current item and position so a new buffer size takes effect. attach
 * may come before or after play, because play hands each new player to the attached view.
 */
package player

import android.content.Context
import com.google.android.exoplayer2.*
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import fr.nextv.atv.utils.showError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import video.AspectRatio

/**
 * The aspect ratio is a flow so attached views follow changes; bufferSeconds is read only when a
 * player is built.
 */
class VideoSettings {
    val aspectRatio = MutableStateFlow(AspectRatio.Fit)
    var bufferSeconds = 50
}

// The upstream is wrapped in CountingDataSource to count the bytes read.
class PlayerController(val context: Context) : Player.Listener {
    val videoSettings = VideoSettings()
    var source: CountingDataSource? = null
    /**
     * Each data source the player creates replaces source, so source refers to the most recently
     * created one.
     */
    val dataSourceFactory = DataSource.Factory { CountingDataSource(DefaultHttpDataSource.Factory().createDataSource()).also { source = it } }
    var player: ExoPlayer? = null
    private var view: StyledPlayerView? = null

    fun attach(view: StyledPlayerView, scope: CoroutineScope) {
        this.view = view
        view.player = player
        // The collector runs until scope ends, applying the current aspect ratio at once and again
        // on each change.
        scope.launch {
            videoSettings.aspectRatio.collect {
                view.resizeMode = when (it) {
                    AspectRatio.Fit -> RESIZE_MODE_FIT
                    AspectRatio.Fill -> RESIZE_MODE_FILL
                    AspectRatio.Zoom -> RESIZE_MODE_ZOOM
                }
            }
        }
    }

    fun play(url: String) = play(MediaItem.fromUri(url), 0)

    private fun play(item: MediaItem, position: Long) {
        stop()
        // Min and max buffer both take the setting in ms, e.g. 50 s gives 50000; playback starts
        // after 2500 ms are buffered, or 5000 ms after a rebuffer.
        val ms = videoSettings.bufferSeconds * 1000
        player = ExoPlayer.Builder(context, DefaultMediaSourceFactory(dataSourceFactory))
            .setLoadControl(DefaultLoadControl.Builder().setBufferDurationsMs(ms, ms, 2500, 5000).build()).build().apply {
                addListener(this@PlayerController)
                view?.player = this
                setMediaItem(item, position)
                prepare()
                play()
            }
    }

    fun setBuffer(seconds: Int) {
        videoSettings.bufferSeconds = seconds
        // currentMediaItem and currentPosition are read before play calls stop, which releases
        // this player; with no player or no item the new value waits for the next play.
        player?.run { currentMediaItem?.let { play(it, currentPosition) } }
    }

    /**
     * With no player this only clears the view's player.
     */
    fun stop() {
        player?.release()
        player = null
        view?.player = null
    }

    override fun onPlayerError(error: PlaybackException) = showError(3, this, error)
}
