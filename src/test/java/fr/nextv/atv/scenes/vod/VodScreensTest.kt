/*
 * Robolectric tests of the VOD screens. start() adds a playlist for port, stores the given home
 * rows and launches the app, and page reads the current screen as a RowsFragment. Each test then
 * either waits for Home rows to load and follows a card through the VOD dialog to details, or
 * navigates straight to the sources or actor destination with bundled arguments.
 */
package fr.nextv.atv.scenes.vod

import android.view.*
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.leanback.widget.VerticalGridView
import app.*
import app.model.HomeRowSetting
import app.model.HomeRowType.*
import cards.Ranked
import cards.RowsFragment
import com.knock.market.R
import fr.nextv.atv.scenes.root.RootActivity
import model.Vod
import model.VodName
import models.SimpleRowItem
import org.junit.Assert.*
import org.junit.Test

class VodScreensTest : WithProvider() {
  private lateinit var app: RootActivity
  private val page get() = app.screen as RowsFragment<*>

  // Opens the app on Home with the stand-in's playlist and these home rows.
  private fun start(vararg rows: HomeRowSetting) {
    addPlaylist(port)
    // Rows are stored before startApp, so Home builds from them on its first load.
    prefs.homeRows = rows.toList()
    app = startApp()
  }

  private fun text(id: Int) = page.requireView().findViewById<TextView>(id).text.toString()

  private fun openDetailsFromHome() {
    start(HomeRowSetting(TrendingMovies, true))
    // Waiting until the first card is a Ranked item with rank 1 ensures the trending row has
    // loaded before its card is clicked.
    waitFor { ((page.rows[0] as SimpleRowItem).items[0] as Ranked).rank == 1 }
    val row = (page.requireView() as VerticalGridView).getChildAt(0) as ViewGroup
    (row.findViewById<ViewGroup>(R.id.grid).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
    idle()
    ((page.childFragmentManager.findFragmentByTag("vod") as VodDialog).requireView() as ViewGroup).getChildAt(1).performClick()
    waitFor { app.host.navController.currentDestination?.id == R.id.vod_details }
  }

  @Test fun homeRowsFollowSettings() {
    start(HomeRowSetting(TrendingSeries, true), HomeRowSetting(FavoriteVod, false), HomeRowSetting(TrendingMovies, true))
    // Three rows are set, but FavoriteVod is disabled and dropped, so two rows remain in their
    // stored order; the wait also requires the second row's items to be Ranked.
    waitFor { page.rows.size() == 2 && (page.rows[1] as SimpleRowItem).items[0] is Ranked }
    val rows = (0..1).map { page.rows[it] as SimpleRowItem }
    assertEquals(listOf("Trending series", "Trending movies"), rows.map { it.title })
    // Trending movies come in rank order, not by id: 101, 103, 102.
    assertEquals(listOf("101", "103", "102"), rows[1].items.map { (it as Ranked).item.id })
  }

  @Test fun vodDialogOpensDetailsWithHeaderBound() {
    openDetailsFromHome()
    // The details destination receives the stream id 101 under its title argument.
    assertEquals("101", app.host.navController.currentBackStackEntry!!.arguments!!.getString("title"))
    waitFor { text(R.id.synopsis).isNotEmpty() }
    assertEquals(listOf("127.0.0.1", "The Long Road", "Two brothers cross the country."), listOf(R.id.providerName, R.id.title, R.id.synopsis).map(::text))
    // A height above zero shows that each header view was laid out, not merely bound.
    assertTrue(listOf(R.id.providerName, R.id.title, R.id.synopsisCard, R.id.actions).all { page.requireView().findViewById<View>(it).height > 0 })
  }

  @Test fun noOtherSourcesShowsMessage() {
    start(HomeRowSetting(TrendingMovies, false))
    // The page is opened directly with a Vod argument; for id 102, the test expects a message
    // saying no other sources were found.
    app.host.navController.navigate(R.id.vod_sources, bundleOf("vod" to Vod("102", VodName("Quiet Harbour"))))
    assertEquals("Cannot find other sources for vod Quiet Harbour", lastError().message)
  }

  @Test fun actorDates() {
    start(HomeRowSetting(TrendingMovies, false))
    // An actor with only a birth date shows Born alone; one with both dates shows Born and Died
    // joined by " - ".
    for ((name, dates) in listOf("Ann Lee" to "Born 1960-05-01", "Tom Gray" to "Born 1931-02-03 - Died 2001-07-08")) {
      app.host.navController.navigate(R.id.actor, bundleOf("vod" to "101", "name" to name))
      waitFor { text(R.id.datesText) == dates }
    }
  }
}
