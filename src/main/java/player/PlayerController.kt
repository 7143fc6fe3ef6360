package player

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import video.AspectRatio

class VideoSettings {
    val aspectRatio = MutableStateFlow(AspectRatio.Fit)
}

/** The app's player (issue 8). */
class PlayerController(val context: Context) {
    val videoSettings = VideoSettings()
}
