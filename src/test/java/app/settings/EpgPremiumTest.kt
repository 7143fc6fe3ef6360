package app.settings

import ab.AppPreferences
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.di.injection
import app.model.AppStartupScreen
import app.source.PlaylistServer
import app.source.PlaylistSource
import app.source.Playlists
import billing.BillingService
import com.knock.market.R
import dialog.ErrorDialog
import fr.nextv.atv.scenes.root.RootActivity
import fr.nextv.atv.scenes.settings.EpgSourcePage
import fr.nextv.atv.scenes.settings.RootPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import provider.ProviderStub
import java.io.IOException
import kotlinx.coroutines.runBlocking
import v2.SettingsSection

@RunWith(RobolectricTestRunner::class)
class EpgPremiumTest {
    private val server = ProviderStub.start()
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun stop() {
        server.stop(0)
        BillingService.failure = null
        BillingService.owned = emptySet()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** Starts the app on Settings and opens the page of the option [title]. */
    private fun <T> open(title: String): T {
        injection.direct.instance<Playlists>().add(PlaylistSource(PlaylistServer(false, "127.0.0.1", server.address.port,
            mapOf("username" to "demo", "password" to "secret"))))
        injection.direct.instance<AppPreferences>().startupScreen = AppStartupScreen.Settings
        val host = Robolectric.buildActivity(RootActivity::class.java).setup().get().supportFragmentManager.findFragmentById(R.id.content)!!
        ShadowLooper.idleMainLooper()
        val settings = host.childFragmentManager.fragments[0] as RootPage
        settings.click(OptionItem(title, if (title == "Premium") SettingsSection.PREMIUM else SettingsSection.EPG_SOURCE))
        ShadowLooper.idleMainLooper()
        @Suppress("UNCHECKED_CAST")
        return host.childFragmentManager.fragments.last() as T
    }

    private fun lastMessage() = (ShadowDialog.getLatestDialog() as ErrorDialog).data.message

    private fun EpgSourcePage.save(url: String) {
        view!!.findViewById<EditText>(android.R.id.edit).setText(url)
        ((view as LinearLayout).getChildAt(1) as Button).performClick()
    }

    @Test
    fun savesEpgSourceAndRejectsBadOnes() {
        val page = open<EpgSourcePage>("EPG source")
        page.save("$base/xmltv.php?username=demo&password=secret")
        waitFor { page.list.childCount == 1 }
        assertEquals("$base/xmltv.php?username=demo&password=secret", (page.list.getChildAt(0) as TextView).text)
        val titles = runBlocking { page.epgSourceService.value.programmes("news1") }.map { it.title }
        assertTrue(titles.isNotEmpty() && titles.all { it in listOf("Morning news", "Weather", "World report") })
        page.save("not a url")
        waitFor { ShadowDialog.getLatestDialog() is ErrorDialog }
        assertEquals("Invalid URL (no protocol: not a url)", lastMessage())
        page.save("$base/player_api.php")
        waitFor { lastMessage().endsWith("gives no XMLTV guide") }
        assertEquals(1, page.list.childCount)
    }

    @Test
    fun premiumCheckAndRestoreOnTheUnpaidStandIn() {
        val page = open<PremiumItemsLoader>("Premium")
        // The unpaid stand-in owns nothing; this empty set notes the loading flag while it is asked.
        val seen = mutableListOf<Boolean>()
        BillingService.owned = object : AbstractSet<String>() {
            override val size = 0
            override fun iterator() = emptyList<String>().iterator()
            override fun contains(element: String) = false.also { seen += page.loading.value }
        }
        ((page.view as LinearLayout).getChildAt(1) as Button).performClick()
        waitFor { seen == listOf(true) && !page.loading.value }
        assertEquals("Not premium", ((page.view as LinearLayout).getChildAt(0) as TextView).text)
        ((page.view as LinearLayout).getChildAt(2) as Button).performClick()
        waitFor { ShadowDialog.getLatestDialog() is ErrorDialog }
        assertEquals("No purchase to restore", lastMessage())
        BillingService.failure = IOException()
        ((page.view as LinearLayout).getChildAt(1) as Button).performClick()
        waitFor { lastMessage() == "Error code 1" }
        assertEquals("Error IOException", ErrorStateProvider(page, IOException(), 2)().message)
    }
}
