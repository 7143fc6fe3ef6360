/*
 * Lists the default display's supported modes that share the current mode's physical resolution,
 * as pairs of mode id and refresh rate. The id is the value the framerate setting stores.
 */
package app.data

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display

data class FrameRate(val id: Int, val rate: Float)

class FrameRateProvider(private val context: Context) {
    fun frameRates(): List<FrameRate> {
        val display = context.getSystemService(DisplayManager::class.java).getDisplay(Display.DEFAULT_DISPLAY)
        val mode = display.mode
        return display.supportedModes
            .filter { it.physicalWidth == mode.physicalWidth && it.physicalHeight == mode.physicalHeight }
            .map { FrameRate(it.modeId, it.refreshRate) }
    }
}
