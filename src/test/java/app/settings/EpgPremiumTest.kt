/*
 * Tests two settings pages opened from the root settings page: the EPG source page, which saves a
 * guide URL and rejects bad ones, and the premium page, which checks and restores purchases
 * through BillingService. The BillingService fields are shared between tests, so reset clears them
 * after each one.
 */
package app.settings

import android.widget.*
import app.*
import app.model.AppStartupScreen
import billing.BillingService
import fr.nextv.atv.scenes.settings.*
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import settings.SettingsSection
import java.io.IOException

class EpgPremiumTest : WithProvider() {
  private val base = "http://127.0.0.1:$port"

  @After fun reset() {
    BillingService.failure = null
    BillingService.owned = emptySet()
  }

  /**
   * Adds a playlist, starts on settings and opens the option with this title and section; the
   * caller picks T to match the page it opens.
   */
  private fun <T> open(title: String, section: SettingsSection): T {
    addPlaylist(port)
    val activity = startApp(AppStartupScreen.Settings)
    (activity.screen as RootPage).click(OptionItem(title, section))
    idle()
    return activity.screen as T
  }

  private fun LinearLayout.click(i: Int) = (getChildAt(i) as Button).performClick()

  /**
   * Types the URL into the page's edit field, then clicks the page's second child, a button, to
   * save it.
   */
  private fun EpgSourcePage.save(url: String) {
    view!!.findViewById<EditText>(android.R.id.edit).setText(url)
    (view as LinearLayout).click(1)
  }

  @Test fun savesEpgSourceAndRejectsBadOnes() {
    val page = open<EpgSourcePage>("EPG source", SettingsSection.EPG_SOURCE)
    val url = "$base/xmltv.php?username=demo&password=secret"
    page.save(url)
    waitFor { page.list.childCount == 1 }
    assertEquals(url, (page.list.getChildAt(0) as TextView).text)
    // Reads the saved source's programmes for channel news1, which must all be fixture titles.
    val titles = runBlocking { page.epgSourceService.value.programmes("news1") }.map { it.title }
    assertTrue(titles.isNotEmpty() && titles.all { it in programmes })
    page.save("not a url")
    assertEquals("Invalid URL (no protocol: not a url)", lastError().message)
    page.save("$base/player_api.php")
    // A reachable URL that gives no XMLTV guide is rejected after loading, and the list still
    // holds one source.
    waitFor { lastError().message.endsWith("gives no XMLTV guide") }
    assertEquals(1, page.list.childCount)
  }

  @Test fun premiumCheckAndRestoreOnTheUnpaidStandIn() {
    val page = open<PremiumItemsLoader>("Premium", SettingsSection.PREMIUM)
    val view = page.view as LinearLayout
    // The unpaid stand-in owns nothing; this empty set notes the loading flag while it is asked.
    val seen = mutableListOf<Boolean>()
    BillingService.owned = object : AbstractSet<String>() {
      override val size = 0
      override fun iterator() = emptyList<String>().iterator()
      override fun contains(element: String) = false.also { seen += page.loading.value }
    }
    view.click(1)
    // Exactly one ownership query ran, while loading was true, and loading then ended.
    waitFor { seen == listOf(true) && !page.loading.value }
    assertEquals("Not premium", (view.getChildAt(0) as TextView).text)
    view.click(2)
    assertEquals("No purchase to restore", lastError().message)
    // With a billing failure set, the check reports Error code 1.
    BillingService.failure = IOException()
    view.click(1)
    waitFor { lastError().message == "Error code 1" }
    // The message is built from the exception's simple class name, e.g. IOException gives Error
    // IOException.
    assertEquals("Error IOException", ErrorStateProvider(page, IOException(), 2)().message)
  }
}
