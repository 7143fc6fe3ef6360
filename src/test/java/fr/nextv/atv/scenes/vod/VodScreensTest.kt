package fr.nextv.atv.scenes.vod

import ab.AppPreferences
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.leanback.widget.VerticalGridView
import androidx.navigation.fragment.NavHostFragment
import app.di.injection
import app.model.HomeRowSetting
import app.model.HomeRowType.*
import app.source.PlaylistServer
import app.source.PlaylistSource
import app.source.Playlists
import cards.Ranked
import cards.RowsFragment
import com.knock.market.R
import dialog.ErrorDialog
import fr.nextv.atv.scenes.root.RootActivity
import model.Vod
import model.VodName
import models.SimpleRowItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import provider.ProviderStub

@RunWith(RobolectricTestRunner::class)
class VodScreensTest {
    private val server = ProviderStub.start()
    private lateinit var host: NavHostFragment
    private val page get() = host.childFragmentManager.primaryNavigationFragment as RowsFragment<*>

    @After
    fun stop() = server.stop(0)

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (runCatching(done).getOrDefault(false)) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    // Opens the app on Home with the stand-in's playlist and these home rows.
    private fun start(vararg rows: HomeRowSetting) {
        injection.direct.instance<Playlists>().add(PlaylistSource(PlaylistServer(false, "127.0.0.1", server.address.port, mapOf("username" to "demo", "password" to "secret"))))
        injection.direct.instance<AppPreferences>().homeRows = rows.toList()
        host = Robolectric.buildActivity(RootActivity::class.java).setup().get().supportFragmentManager.findFragmentById(R.id.content) as NavHostFragment
    }

    private fun text(id: Int) = page.requireView().findViewById<TextView>(id).text.toString()

    private fun openDetailsFromHome() {
        start(HomeRowSetting(TrendingMovies, true))
        waitFor { ((page.rows[0] as SimpleRowItem).items[0] as Ranked).rank == 1 }
        val row = (page.requireView() as VerticalGridView).getChildAt(0) as ViewGroup
        (row.findViewById<ViewGroup>(R.id.grid).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        ((page.childFragmentManager.findFragmentByTag("vod") as VodDialog).requireView() as ViewGroup).getChildAt(1).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.vod_details }
    }

    @Test
    fun homeRowsFollowSettings() {
        start(HomeRowSetting(TrendingSeries, true), HomeRowSetting(FavoriteVod, false), HomeRowSetting(TrendingMovies, true))
        waitFor { page.rows.size() == 2 && (page.rows[1] as SimpleRowItem).items[0] is Ranked }
        val rows = (0..1).map { page.rows[it] as SimpleRowItem }
        assertEquals(listOf("Trending series", "Trending movies"), rows.map { it.title })
        assertEquals(listOf("101", "103", "102"), rows[1].items.map { (it as Ranked).item.id })
    }

    @Test
    fun vodDialogOpensDetails() {
        openDetailsFromHome()
        assertEquals("101", host.navController.currentBackStackEntry!!.arguments!!.getString("title"))
    }

    @Test
    fun detailsHeaderBound() {
        openDetailsFromHome()
        waitFor { text(R.id.synopsis).isNotEmpty() }
        assertEquals(listOf("127.0.0.1", "The Long Road", "Two brothers cross the country."), listOf(R.id.providerName, R.id.title, R.id.synopsis).map(::text))
    }

    @Test
    fun noOtherSourcesShowsMessage() {
        start(HomeRowSetting(TrendingMovies, false))
        host.navController.navigate(R.id.vod_sources, bundleOf("vod" to Vod("102", VodName("Quiet Harbour"))))
        waitFor { ShadowDialog.getLatestDialog() is ErrorDialog }
        assertEquals("Cannot find other sources for vod Quiet Harbour", (ShadowDialog.getLatestDialog() as ErrorDialog).data.message)
    }

    @Test
    fun actorDates() {
        start(HomeRowSetting(TrendingMovies, false))
        for ((name, dates) in listOf("Ann Lee" to "Born 1960-05-01", "Tom Gray" to "Born 1931-02-03 - Died 2001-07-08")) {
            host.navController.navigate(R.id.actor, bundleOf("vod" to "101", "name" to name))
            waitFor { text(R.id.datesText) == dates }
        }
    }
}
