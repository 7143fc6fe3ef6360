package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.di.injection
import app.source.PlaylistServer
import app.source.PlaylistSource
import app.source.Playlists
import com.knock.market.R
import fr.nextv.atv.scenes.root.RootActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import provider.ProviderStub
import java.io.File

/** The start: the app on the provider stand-in, its texts printed and a screenshot in target/start.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
class StartTest {
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun startsOnStartupScreenAndTabsSwitchScreens() {
        val server = ProviderStub.start()
        injection.direct.instance<Playlists>().add(PlaylistSource(PlaylistServer(false, "127.0.0.1", server.address.port,
            mapOf("username" to "demo", "password" to "secret"))))
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.content) as NavHostFragment).navController
        repeat(40) { ShadowLooper.idleMainLooper(); Thread.sleep(25) }
        assertEquals(R.id.home, nav.currentDestination?.id)
        activity.binding.tabs.getChildAt(4).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.settings, nav.currentDestination?.id)
        activity.binding.tabs.getChildAt(0).performClick()
        repeat(40) { ShadowLooper.idleMainLooper(); Thread.sleep(25) }
        val root = activity.window.decorView
        println("On screen: " + texts(root).joinToString(" | "))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.stop(0)
    }
}
