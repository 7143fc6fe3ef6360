package app

import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.navigation.fragment.NavHostFragment
import ab.AppPreferences
import app.actions.ActionLambda
import app.model.AppStartupScreen
import app.actions.PreferenceStoreDelegate
import app.di.injection
import app.source.Playlists
import com.knock.market.R
import dialog.ErrorDialog
import fr.nextv.atv.scenes.auth.AuthScreenFragment
import fr.nextv.atv.scenes.auth.QrCodeDialog
import fr.nextv.atv.scenes.root.RootActivity
import fr.nextv.atv.utils.showErrorState
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import provider.ProviderStub
import signin.SignInService
import ui.ErrorDialogData
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AuthCallbacksTest {
    private val server = ProviderStub.start()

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

    /** Opens the auth screen from the zero page's "Sign in" and clicks its button [index]. */
    private fun signIn(index: Int): NavHostFragment {
        val host = Robolectric.buildActivity(RootActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentById(R.id.content) as NavHostFragment
        ShadowLooper.idleMainLooper()
        host.navController.navigate(R.id.auth)
        ShadowLooper.idleMainLooper()
        (host.childFragmentManager.primaryNavigationFragment as AuthScreenFragment).requireView().let { it as android.view.ViewGroup }
            .getChildAt(index).performClick()
        ShadowLooper.idleMainLooper()
        return host
    }

    private fun qrDialog(host: NavHostFragment) = host.childFragmentManager.findFragmentByTag("Qr code") as QrCodeDialog

    @Test
    fun buttonsOpenQrCodeOrShowCompanionMessage() {
        assertFalse(qrDialog(signIn(0)).requireArguments().getBoolean("apple"))
        assertTrue(qrDialog(signIn(1)).requireArguments().getBoolean("apple"))
        signIn(2)
        assertEquals("Open the companion app on your phone to sign in", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun approvedSignInAddsAccountPlaylistAndRefusedOneShowsError() {
        injection.direct.instance<AppPreferences>().startupScreen = AppStartupScreen.Settings
        val host = signIn(0)
        SignInService.approve(qrDialog(host).code!!, mapOf("host" to "127.0.0.1", "port" to "${server.address.port}", "username" to "demo", "password" to "secret"))
        waitFor { host.navController.currentDestination?.id != R.id.auth }
        assertEquals("demo", injection.direct.instance<Playlists>().current.value!!.server().param("username"))
        val refused = signIn(1)
        SignInService.refuse(qrDialog(refused).code!!, IllegalStateException("Code expired"))
        waitFor { ShadowDialog.getLatestDialog() is ErrorDialog }
        assertEquals("Code expired", (ShadowDialog.getLatestDialog() as ErrorDialog).data.message)
    }

    @Test
    fun callbackKinds() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(File(context.filesDir, "datastore/settings.preferences_pb"), ActionLambda(0, context, PreferenceStoreDelegate("settings"))())
        val ran = mutableListOf<Any>()
        ActionLambda(1, null, l1.n_2(MutableStateFlow(listOf("a", "b"))) { ran += it })()
        assertEquals(listOf("a", "b"), ran)
        var stopped = 0
        val source = n2.Source { stopped++ }
        val first = n2.b_2 {}
        source.d += listOf(first, n2.b_2 {})
        ActionLambda(2, n2.d_2(source), first)()
        ActionLambda(2, n2.d_2(source), first)()
        assertEquals(0, stopped)
        ActionLambda(2, n2.d_2(source), source.d.single())()
        assertEquals(1, stopped)
        val manager = Robolectric.buildActivity(RootActivity::class.java).setup().get().supportFragmentManager
        val attached = mutableListOf<Fragment>()
        val listener = FragmentOnAttachListener { _: FragmentManager, f: Fragment -> attached += f }
        manager.addFragmentOnAttachListener(listener)
        ActionLambda(28, manager, listener)()
        manager.beginTransaction().add(Fragment(), "x").commitNow()
        assertTrue(attached.isEmpty())
    }

    @Test
    fun errorDialogIsThemedAndTakesKeys() {
        Robolectric.buildActivity(RootActivity::class.java).setup()
        showErrorState { ErrorDialogData(R.drawable.ic_info_outlined, "Information", "Hello") }
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as ErrorDialog
        assertTrue(dialog.isShowing)
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }
}
