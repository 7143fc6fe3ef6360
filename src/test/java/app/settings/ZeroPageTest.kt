package app.settings

import android.app.AlertDialog
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import app.data.AppDatabase
import app.di.injection
import app.source.PlaylistServer
import app.source.Playlists
import app.source.ProviderClient
import app.ui.bindings.SettingsBinding
import com.knock.market.R
import dialog.ErrorDialog
import fr.nextv.atv.scenes.root.RootActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIContext
import org.kodein.type.TypeToken
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.type.generic
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import provider.ProviderStub

@RunWith(RobolectricTestRunner::class)
class ZeroPageTest {
    private val server = ProviderStub.start()
    private val port = server.address.port

    @After
    fun stop() = server.stop(0)

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    // Opens the app on the zero page and answers its add-a-playlist dialogs.
    private fun addPlaylist(password: String): NavHostFragment {
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.content) as NavHostFragment
        // Screens not written yet open as plain fragments.
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(loader: ClassLoader, name: String) = runCatching { super.instantiate(loader, name) }.getOrElse { Fragment() }
        }
        ShadowLooper.idleMainLooper()
        val page = host.childFragmentManager.primaryNavigationFragment as ScreenFragment
        val binding = page.binding as SettingsBinding
        assertEquals("Add a playlist", binding.titleView.text.toString())
        assertTrue(shadowOf(binding.webView).lastEvaluatedJavascript.startsWith("loadZer('"))
        binding.options.getChildAt(0).performClick()
        for (answer in listOf("127.0.0.1", "$port", "demo", password)) {
            ShadowLooper.idleMainLooper()
            val dialog = (page.childFragmentManager.findFragmentByTag("Input") as DialogFragment).dialog as AlertDialog
            dialog.findViewById<EditText>(android.R.id.edit).setText(answer)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        return host
    }

    @Test
    fun addsPlaylistAndOpensStartupScreen() {
        val host = addPlaylist("secret")
        waitFor { host.navController.currentDestination?.id == R.id.home }
        val stored = AppDatabase(RuntimeEnvironment.getApplication()).use { Playlists(it).current.value!!.server() }
        assertEquals(PlaylistServer(false, "127.0.0.1", port, mapOf("username" to "demo", "password" to "secret")), stored)
    }

    @Test
    fun refusedLoginShowsError() {
        val host = addPlaylist("wrong")
        waitFor { ShadowDialog.getLatestDialog() is ErrorDialog }
        assertEquals("Failed to add playlist. Please check your username and password and try again",
            (ShadowDialog.getLatestDialog() as ErrorDialog).data.message)
        assertEquals(R.id.zero_page, host.navController.currentDestination?.id)
        assertNull(injection.direct.instance<Playlists>().current.value)
    }

    @Test
    fun diLookUpGivesBoundInstance() {
        val found = SettingsRowCallback(injection, generic<ProviderClient>(), null, 2)(DIContext(TypeToken.Any, Any()), Unit)
        assertSame(injection.direct.instance<ProviderClient>(), found)
    }
}
