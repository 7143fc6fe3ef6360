/*
 * Robolectric tests that start the app on its settings screen, tap items by title and then check
 * both the stored prefs and what the page lists. open() launches the app and casts its screen to
 * RootPage. item() and tap() look an item up by title across the page's four item lists. section()
 * taps an entry and returns the grid of the fragment that tap pushes. addPlaylist(1) runs before
 * each test.
 */
package app.settings

import app.data.configure
import android.view.*
import android.widget.TextView
import androidx.leanback.widget.VerticalGridView
import app.*
import app.model.*
import com.knock.market.R
import fr.nextv.atv.scenes.settings.RootPage
import fr.nextv.atv.scenes.vod.*
import model.*
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDisplayManager
import java.io.*
import java.net.Inet4Address

class SettingsTest : Robo() {
  @Before fun playlist() { addPlaylist(1) }

  private fun open() = startApp(AppStartupScreen.Settings).screen as RootPage

  private fun RootPage.item(title: String) =
    (mainItems.value + interfaceItems.value + playerItems.value + items.value).map { it as SettingsItem }.last { it.title == title }

  /**
   * idle() follows every click, so the assertions run only after the tap's effects have been
   * processed.
   */
  private fun RootPage.tap(title: String) = click(item(title)).also { idle() }

  /**
   * The opened section is the view of the last fragment in the parent fragment manager, which is
   * the one the tap just added; the cast fails if that view is not a VerticalGridView.
   */
  private fun section(title: String) = open().run { tap(title); parentFragmentManager.fragments.last().view as VerticalGridView }

  private fun homeRows(): (Int) -> View {
    val grid = section("Home")
    // Each call looks the holder up again, so callers see the current row view after a reorder or
    // rebind; !! fails the test when that position has no bound holder.
    return { grid.findViewHolderForAdapterPosition(it)!!.itemView }
  }

  @Test fun otherListHasHostHeaderOnlyWhileDnsIsNotSystem() {
    val page = open()
    val titles = { page.items.value.map { (it as SettingsItem).title } }
    val other = listOf("Other", "Startup screen", "IPV6", "DNS", "User agent")
    // Before DNS is tapped, the list has its header, four entries and App framerate, with no host
    // header entry.
    assertEquals(other + "App framerate", titles())
    // The grid's adapter reports 20 rows, more than this list alone, so the other lists are shown
    // in the same grid.
    assertEquals(20, (page.view as VerticalGridView).adapter!!.itemCount)
    page.tap("DNS")
    // A single tap moves the DNS mode to Cloudflare.
    assertEquals(DnsMode.Cloudflare, prefs.network.dnsMode)
    val host = "Add 'HOST' header to requests"
    // Once the mode changes, the host header entry is inserted between User agent and App
    // framerate.
    assertEquals(other + host + "App framerate", titles())
    page.tap(host)
    assertTrue(prefs.network.hostHeader)
    assertEquals("On", page.item(host).value)
  }

  @Test fun historyToggleIsReadBackAfterRestart() {
    open().tap("History")
    // The first activity is torn down, so the next open() is a fresh launch that has to read the
    // toggle back from storage.
    launched.pause().stop().destroy()
    assertTrue((open().item("History") as ToggleItem).checked)
    // The toggle is persisted in the preferences datastore file under filesDir.
    assertTrue(File(launched.get().filesDir, "datastore/settings.preferences_pb").exists())
  }

  @Test fun homeRowToggleAndOrderAreStored() {
    val row = homeRows()
    row(0).findViewById<View>(R.id.toggleArea).performClick()
    // Clicking the toggle area disables row 0 in prefs at once, before any idle().
    assertEquals(false, prefs.homeRows[0].enabled)
    // Key events reach the focused drag area: row 0's picks it, row 1's (where focus moved) puts it there.
    val drag = { i: Int, action: Int ->
      row(i).findViewById<View>(R.id.dragArea).apply { requestFocus() }.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_DOWN))
    }
    // Clicking the drag area starts the move. DPAD_DOWN then goes down on row 0 and up on row 1,
    // which swaps the first two rows: Trending movies, first by default, drops below Trending
    // series.
    row(0).findViewById<View>(R.id.dragArea).performClick()
    drag(0, KeyEvent.ACTION_DOWN)
    drag(1, KeyEvent.ACTION_UP)
    assertEquals(listOf(HomeRowType.TrendingSeries, HomeRowType.TrendingMovies), prefs.homeRows.take(2).map { it.type })
    idle()
    // After idle() rebinds, row 1 shows the moved row, which is still disabled, as Off.
    assertEquals("Off", row(1).findViewById<TextView>(R.id.state).text)
  }

  @Test fun moviesHistoryListsOnlyMoviesAndClearsThem() {
    // One movie and one series are stored under PENDING; the Movies section must list only the
    // movie.
    listOf(Vod("1", VodName("Film")), Vod("2", VodName("Show"), series = true)).forEach { get<VodStore>().put(PENDING, it.id, it) }
    val grid = section("Movies")
    waitFor { grid.texts().filter(String::isNotEmpty) == listOf("Clear history", "Film") }
    // The first child is Clear history. Clicking it removes the movie and leaves only the series,
    // id 2, in the store.
    grid.getChildAt(0).performClick()
    waitFor { grid.texts().filter(String::isNotEmpty) == listOf("Clear history") }
    assertEquals(listOf("2"), get<VodStore>().items(PENDING).map { it.first })
  }

  @Test fun eachHomeRowTypeHasItsLabel() {
    val row = homeRows()
    // With no home rows set by this test, the Home section lists seven rows in this order,
    // positions 0 to 6.
    assertEquals(listOf("Trending movies", "Trending series", "Resume watching (VOD)", "Resume watching (LIVE)",
      "Recently added (VOD)", "My watchlist (VOD)", "My groups"), (0..6).map { row(it).findViewById<TextView>(R.id.title).text.toString() })
  }

  @Test fun storedFramerateMatchingNoRateShowsNone() {
    // The default display supports 60 Hz and 50 Hz, so a stored 12345 matches neither mode.
    ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, Display.Mode(0, 320, 470, 60f), Display.Mode(1, 320, 470, 50f))
    prefs.framerate = 12345
    val page = open()
    // A stored rate that matches no mode shows an empty value rather than a number.
    assertEquals("", page.item("App framerate").value)
    // After one tap the stored value becomes 0, while the label reads 60.0 Hz, the first mode set
    // above.
    page.tap("App framerate")
    assertEquals(0, prefs.framerate)
    assertEquals("60.0 Hz", page.item("App framerate").value)
  }

  @Test fun httpClientTakesStoredUserAgentAndIpv4Only() {
    // After one tap on IPV6, the DNS that configure() installs returns only IPv4 addresses for
    // localhost.
    open().tap("IPV6")
    prefs.userAgent = "Box/1"
    val client = OkHttpClient.Builder().apply { prefs.configure(this) }.build()
    assertTrue(client.dns.lookup("localhost").let { it.isNotEmpty() && it.all { a -> a is Inet4Address } })
    var agent: String? = null
    // The interceptor records the User-Agent header and then throws IOException, so no connection
    // to port 1 is attempted, and runCatching swallows the failure.
    val sent = client.newBuilder().addInterceptor { agent = it.request().header("User-Agent"); throw IOException() }.build()
    runCatching { sent.newCall(Request.Builder().url("http://127.0.0.1:1/").build()).execute() }
    assertEquals("Box/1", agent)
  }
}
