/*
 * Checks navigation from the home startup screen: the fifth tab leads to settings and the first
 * returns home, whose trending row must show before the window is captured. Native graphics mode
 * lets the decor view draw into a real bitmap, and the landscape qualifier fixes the screen size.
 */
package app

import android.graphics.*
import com.knock.market.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.*
import java.io.File

// The start (README): the app on the provider stand-in, its texts printed and a screenshot in target/start.png.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
class StartTest : WithProvider() {
  @Test fun startsOnStartupScreenAndTabsSwitchScreens() {
    addPlaylist(port)
    val app = startApp()
    val nav = app.host.navController
    assertEquals(R.id.home, nav.currentDestination?.id)
    app.binding.tabs.getChildAt(4).performClick()
    idle()
    assertEquals(R.id.settings, nav.currentDestination?.id)
    app.binding.tabs.getChildAt(0).performClick()
    waitFor { "Trending movies" in app.window.decorView.texts() }
    val root = app.window.decorView
    println("On screen: " + root.texts().filter(String::isNotEmpty).joinToString(" | "))
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
  }
}
