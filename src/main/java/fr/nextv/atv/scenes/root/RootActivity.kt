/*
 * Hosts the app's navigation and tab bar. On a fresh start the start screen comes from
 * preferences, or a zero page while no playlist is current. Once a playlist appears the app moves
 * to the start screen. Tab clicks navigate to the matching screen, and every error posted to the
 * shared error flow is shown as a dialog.
 */
package fr.nextv.atv.scenes.root

import app.data.AppPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.di.injection
import app.labels.startupLabel
import app.model.AppStartupScreen
import app.model.AppStartupScreen.*
import app.source.Playlists
import app.ui.bindings.TabsBase
import app.ui.bindings.TabsBinding
import com.knock.market.R
import dialog.ErrorDialog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance
import ui.ErrorDialogData

class RootActivity : AppCompatActivity() {
    lateinit var binding: TabsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabsBase.inflate(layoutInflater, null, false) as TabsBinding
        setContentView(binding.root)
        val screens = AppStartupScreen.values().toList()
        val prefs = injection.direct.instance<AppPreferences>()
        val start = prefs.startupScreen
        val nav = (supportFragmentManager.findFragmentById(R.id.content) as NavHostFragment).navController
        val playlists = injection.direct.instance<Playlists>()
        // The graph is set only on a fresh start, because after recreation the nav host restores
        // its own state.
        if (savedInstanceState == null) {
            val first = if (playlists.current.value == null) R.id.zero_page else destination(start)
            nav.graph = nav.navInflater.inflate(R.xml.main).apply { setStartDestination(first) }
        }
        // This also runs after recreation, whenever no playlist is current yet.
        if (playlists.current.value == null) lifecycleScope.launch {
            playlists.current.first { it != null }
            // The zero page is popped inclusively, so back does not return to it.
            nav.navigate(destination(start), null, NavOptions.Builder().setPopUpTo(R.id.zero_page, true).build())
        }
        // Tabs follow the enum order, with the preferred start screen preselected by its index.
        binding.tabs.setTabs(screens.map(startupLabel), screens.indexOf(start)) { nav.navigate(destination(screens[it])) }
        lifecycleScope.launch {
            injection.direct.instance<MutableSharedFlow<ErrorDialogData>>().collect { ErrorDialog(this@RootActivity, it).show() }
        }
    }

    private fun destination(screen: AppStartupScreen) = when (screen) {
        Home -> R.id.home
        LiveTv -> R.id.live_tv
        Movies -> R.id.movies
        Series -> R.id.series
        Settings -> R.id.settings
    }
}
