/*
 * Shared test helpers: a Robolectric base class, a base that runs a local provider server for each
 * test, and functions that start RootActivity, reach its navigation host and screen, wait, and
 * read dialogs. waitFor drives the main looper in short steps until a condition holds, and
 * errorDialog and answer build on it. startApp records the controller in launched, which other
 * helpers read.
 */
package app

import app.data.AppPreferences
import android.app.AlertDialog
import android.view.*
import android.widget.TextView
import androidx.core.view.children
import android.widget.EditText
import androidx.fragment.app.*
import androidx.navigation.fragment.NavHostFragment
import app.di.injection
import app.dialogs.TextInputDialog
import app.model.AppStartupScreen
import app.source.*
import com.knock.market.R
import dialog.ErrorDialog
import fr.nextv.atv.scenes.root.RootActivity
import org.junit.After
import org.junit.runner.RunWith
import org.kodein.di.*
import org.robolectric.*
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.*
import provider.ProviderStub
import java.util.concurrent.TimeUnit.MILLISECONDS

// Shared test fixture: Robolectric, the provider stand-in, starting the app, waiting, dialogs.
@RunWith(RobolectricTestRunner::class)
abstract class Robo

abstract class WithProvider : Robo() {
  /**
   * Each test instance starts its own server, stopped after the test; port is read from it.
   */
  val server = ProviderStub.start()
  val port = server.address.port

  @After fun stopProvider() = server.stop(0)
}

val account = mapOf("username" to "demo", "password" to "secret")
val programmes = listOf("Morning news", "Weather", "World report")
inline fun <reified T : Any> get() = injection.direct.instance<T>()
val prefs get() = get<AppPreferences>()
/**
 * Set by startApp; reading it before any start throws.
 */
lateinit var launched: ActivityController<RootActivity>

fun idle() = ShadowLooper.idleMainLooper()

// The texts shown under this view, in order.
fun View.texts(): List<String> = if (this is ViewGroup) children.flatMap { it.texts() }.toList() else listOfNotNull((this as? TextView)?.text?.toString())

fun waitFor(done: () -> Boolean) {
  // Up to 200 rounds, each advancing the looper by 50 ms and sleeping 20 ms, so about 4 s of real
  // sleep before timing out; an exception from done counts as not done.
  repeat(200) {
    ShadowLooper.idleMainLooper(50, MILLISECONDS)
    if (runCatching(done).getOrDefault(false)) return
    Thread.sleep(20)
  }
  throw AssertionError("timed out")
}

/**
 * Adds a plain HTTP playlist for the local server on this port with the demo account.
 */
fun addPlaylist(port: Int) = get<Playlists>().add(PlaylistSource(PlaylistServer(false, "127.0.0.1", port, account)))

// Starts the app on [screen] (or the stored one).
fun startApp(screen: AppStartupScreen? = null): RootActivity {
  // A given screen is stored in preferences before launch, so it becomes the startup screen.
  screen?.let { prefs.startupScreen = it }
  launched = Robolectric.buildActivity(RootActivity::class.java).setup()
  return launched.get().apply { idle() }
}

val RootActivity.host get() = supportFragmentManager.findFragmentById(R.id.content) as NavHostFragment
val RootActivity.screen get() = host.childFragmentManager.primaryNavigationFragment!!
/**
 * Waits until the latest dialog is an ErrorDialog and returns it; lastError reads its data.
 */
fun errorDialog() = waitFor { ShadowDialog.getLatestDialog() is ErrorDialog }.let { ShadowDialog.getLatestDialog() as ErrorDialog }
fun lastError() = errorDialog().data

// Types [text] into this fragment's text input dialog [tag] and confirms it.
fun Fragment.answer(tag: String, text: String) {
  // The dialog fragment may appear after a delay, so the tag is awaited before its AlertDialog is
  // read.
  waitFor { childFragmentManager.findFragmentByTag(tag) != null }
  ((childFragmentManager.findFragmentByTag(tag) as TextInputDialog).dialog as AlertDialog).run {
    findViewById<EditText>(android.R.id.edit).setText(text)
    getButton(AlertDialog.BUTTON_POSITIVE).performClick()
  }
}
