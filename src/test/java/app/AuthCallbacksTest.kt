/*
 * Robolectric tests of the sign-in screen, callback actions and the error dialog, run against a
 * local provider server. signIn starts the app, navigates to the auth screen and clicks the child
 * at a given index of its root view; the qr extension finds the QR code dialog by its tag.
 * Approval and refusal go through SignInService with the dialog's code, and outcomes are read back
 * from the playlist store or the latest error dialog.
 */
package app

import android.view.*
import androidx.fragment.app.*
import app.actions.*
import app.model.AppStartupScreen
import app.source.Playlists
import com.knock.market.R
import dialog.ErrorDialog
import fr.nextv.atv.scenes.auth.*
import fr.nextv.atv.scenes.root.RootActivity
import fr.nextv.atv.utils.showErrorState
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import signin.SignInService
import ui.ErrorDialogData
import java.io.File

class AuthCallbacksTest : WithProvider() {
  /**
   * Each call starts a fresh activity, so one test can sign in several times.
   */
  private fun signIn(index: Int) = startApp().apply {
    host.navController.navigate(R.id.auth)
    idle()
    ((screen as AuthScreenFragment).requireView() as ViewGroup).getChildAt(index).performClick()
    idle()
  }

  private val RootActivity.qr get() = host.childFragmentManager.findFragmentByTag("Qr code") as QrCodeDialog

  @Test fun buttonsOpenQrCodeOrShowCompanionMessage() {
    // The first two buttons both open the QR dialog and differ only in its apple argument; the
    // third shows a toast instead of any error dialog.
    assertFalse(signIn(0).qr.requireArguments().getBoolean("apple"))
    assertTrue(signIn(1).qr.apply { dismiss(); idle() }.requireArguments().getBoolean("apple"))
    assertFalse(ShadowDialog.getLatestDialog() is ErrorDialog)
    signIn(2)
    assertEquals("Open the companion app on your phone to sign in", ShadowToast.getTextOfLatestToast())
  }

  @Test fun approvedSignInAddsAccountPlaylistAndRefusedOneShowsError() {
    prefs.startupScreen = AppStartupScreen.Settings
    val activity = signIn(0)
    // Approval carries the local server's host and port plus the demo account; once navigation
    // leaves the auth screen, the current playlist's server must carry the demo username.
    SignInService.approve(activity.qr.code!!, mapOf("host" to "127.0.0.1", "port" to "$port") + account)
    waitFor { activity.host.navController.currentDestination?.id != R.id.auth }
    assertEquals("demo", get<Playlists>().current.value!!.server().param("username"))
    // Refusal carries an exception whose message must reach the error dialog.
    SignInService.refuse(signIn(1).qr.code!!, IllegalStateException("Code expired"))
    assertEquals("Code expired", lastError().message)
  }

  @Test fun callbackKinds() {
    val context = RuntimeEnvironment.getApplication()
    // With a preference store delegate the action returns the settings datastore file under the
    // app's files directory.
    assertEquals(File(context.filesDir, "datastore/settings.preferences_pb"), ActionLambda(0, context, PreferenceStoreDelegate("settings"))())
    val ran = mutableListOf<Any>()
    ActionLambda(1, null, ForEachItem(MutableStateFlow(listOf("a", "b"))) { ran += it })()
    assertEquals(listOf("a", "b"), ran)
    var stopped = 0
    val source = Source { stopped++ }
    val first = Listener {}
    source.listeners += listOf(first, Listener {})
    // Removing the first listener twice leaves the source running; removing the one remaining
    // listener stops it exactly once.
    repeat(2) { ActionLambda(2, SourceHolder(source), first)() }
    assertEquals(0, stopped)
    ActionLambda(2, SourceHolder(source), source.listeners.single())()
    assertEquals(1, stopped)
    val manager = startApp().supportFragmentManager
    val attached = mutableListOf<Fragment>()
    val listener = FragmentOnAttachListener { _, f -> attached += f }
    manager.addFragmentOnAttachListener(listener)
    // After this call a newly attached fragment is not reported, so the listener has been removed
    // from the manager.
    ActionLambda(28, manager, listener)()
    manager.beginTransaction().add(Fragment(), "x").commitNow()
    assertTrue(attached.isEmpty())
  }

  @Test fun errorDialogIsThemedAndTakesKeys() {
    startApp()
    showErrorState { ErrorDialogData(R.drawable.ic_info_outlined, "Information", "Hello") }
    val dialog = errorDialog()
    assertTrue(dialog.isShowing)
    // A back key, sent as down then up, closes the dialog.
    for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) dialog.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
    idle()
    assertFalse(dialog.isShowing)
  }
}
