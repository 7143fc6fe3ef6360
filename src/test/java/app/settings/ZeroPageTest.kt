/*
 * Robolectric tests of the first-run screen that the app shows before any playlist exists. enter()
 * checks the screen's title and the script its web view ran, clicks the first option and answers
 * four Input prompts, then returns the host's nav controller. One test expects navigation to home
 * and a stored server, one expects an error with no playlist stored, and one checks a DI lookup.
 */
package app.settings

import app.*
import app.data.AppDatabase
import app.di.injection
import app.source.*
import app.ui.bindings.SettingsBinding
import com.knock.market.R
import org.junit.Assert.*
import org.junit.Test
import org.kodein.di.DIContext
import org.kodein.type.*
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ZeroPageTest : WithProvider() {
  private fun enter(password: String) = startApp().apply {
    val page = screen as ScreenFragment
    val binding = page.binding as SettingsBinding
    assertEquals("Add a playlist", binding.titleView.text.toString())
    assertTrue(shadowOf(binding.webView).lastEvaluatedJavascript.startsWith("loadZer('"))
    binding.options.getChildAt(0).performClick()
    for (answer in listOf("127.0.0.1", "$port", "demo", password)) page.answer("Input", answer)
  }.host.navController

  @Test fun addsPlaylistAndOpensStartupScreen() {
    val nav = enter("secret")
    waitFor { nav.currentDestination?.id == R.id.home }
    // A separate AppDatabase is opened to read the stored playlist back, and use closes it
    // afterwards.
    val stored = AppDatabase(RuntimeEnvironment.getApplication()).use { Playlists(it).current.value!!.server() }
    assertEquals(PlaylistServer(false, "127.0.0.1", port, account), stored)
  }

  @Test fun refusedLoginShowsError() {
    val nav = enter("wrong")
    assertEquals("Failed to add playlist. Please check your username and password and try again", lastError().message)
    assertEquals(R.id.zero_page, nav.currentDestination?.id)
    assertNull(get<Playlists>().current.value)
  }

  @Test fun diLookUpGivesBoundInstance() = assertSame(get<ProviderClient>(),
    SettingsRowCallback(injection, generic<ProviderClient>(), null, 2)(DIContext(TypeToken.Any, Any()), Unit))
}
