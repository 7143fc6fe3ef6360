/*
 * Robolectric tests of the Live TV screen against a local provider server: group action sheets,
 * check marks, playback, history, the programme guide dialog, group creation and load errors. The
 * screen's children act as panes, groups in pane 0, channels in pane 1 and the player in pane 2,
 * and helpers find views by the texts they show. List dialog helpers wait until the dialog's list
 * has rows, and checks read the GroupDao directly or wait on the UI.
 */
package app.livetv

import android.view.*
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.*
import app.livetv.data.*
import app.livetv.dialogs.ListDialog
import app.model.AppStartupScreen
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.knock.market.R
import fr.nextv.atv.scenes.catchup_player.CatchupPlayerFragment
import fr.nextv.atv.scenes.live.*
import livetv.PaneFocus
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w1600dp-h1000dp")
class LiveTvTest : WithProvider() {
  /**
   * The DAO is read directly so tests see stored groups, order and history.
   */
  private val dao = get<GroupDao>()
  private val screen get() = launched.get().screen
  private val shown get() = screen.view!!.texts()
  /**
   * The view model is scoped to the activity, not to the current screen.
   */
  private val vm get() = ViewModelProvider(launched.get())[LiveTvViewModel::class.java]

  /**
   * Picks the first child whose subtree shows the text; throws NoSuchElementException when none
   * does.
   */
  private fun View.child(text: String) = (this as ViewGroup).children.first { text in it.texts() }
  private fun Fragment.dialog(tag: String) = childFragmentManager.findFragmentByTag(tag)
  private fun Fragment.listDialog(tag: String) = waitFor { (dialog(tag) as ListDialog).list.childCount > 0 }.let { dialog(tag) as ListDialog }
  private fun Fragment.list(tag: String) = listDialog(tag).list
  private fun grid(pane: Int) = (screen.view as ViewGroup).getChildAt(pane)
  /**
   * A group counts as checked when its leading image is visible; its first text is its name.
   */
  private val checked get() = (grid(0) as ViewGroup).children.filter { it.findViewById<View>(R.id.leadingImage).isVisible }.map { it.texts()[0] }.toList()

  // Opens the Live TV tab, then the guide screen if [guide].
  private fun open(guide: Boolean = true) {
    addPlaylist(port)
    startApp(AppStartupScreen.LiveTv)
    waitFor { "Live TV" in shown }
    if (!guide) return
    screen.view!!.child("Live TV").performClick()
    waitFor { "Sport" in grid(0).texts() }
  }

  /**
   * Focusing a group loads its channels into pane 1, so the channel is looked up only after its
   * name appears there.
   */
  private fun channel(group: String, name: String) = grid(0).child(group).requestFocus().let { waitFor { name in grid(1).texts() }; grid(1).child(name) }

  private fun details() = channel("News", "News One").performLongClick().let { screen.listDialog("Channel details") }

  /**
   * Long-pressing a group opens its action sheet; the rows come back as its options in order.
   */
  private fun sheet(group: String) = grid(0).child(group).performLongClick().let { screen.list("Channel group actions").children.toList() }

  @Test fun groupActionSheetsStoreTheirChanges() {
    // Setup before opening: a user group Mine holding channel 1, and channel 2 in history.
    dao.createGroup("Mine", 1)
    dao.add(HISTORY, 2)
    open()
    val news = sheet("News")
    assertEquals(listOf("Hide", "Reorder channels"), news.map { it.texts()[0] })
    news[1].performClick()
    // Clicking row 1 then row 0 leaves the stored order of h1 as 2, 1.
    val reorder = screen.list("Reordering")
    reorder.getChildAt(1).performClick()
    reorder.getChildAt(0).performClick()
    assertEquals(listOf(2L, 1L), dao.order("h1"))
    sheet("News")[0].performClick()
    waitFor { "News" !in grid(0).texts() }

    // The history group offers one action, which clears history; a long press on the watchlist
    // opens no sheet.
    sheet("Recently watched").single().performClick()
    assertEquals(emptyList<Long>(), dao.ids(HISTORY))
    grid(0).child("My watchlist").performLongClick()
    waitFor { screen.dialog("Channel group actions") == null }

    val mine = sheet("Mine")
    // A user group's four actions come in this order, and the indexes below rely on it.
    assertEquals(listOf("Add channels", "Delete", "Choose group name", "Reorder channels"), mine.map { it.texts()[0] })
    mine[0].performClick()
    screen.list("Channel picker").child("Sport One").performClick()
    // Picking Sport One, channel 3, adds it after the existing channel 1.
    assertEquals(listOf(1L, 3L), dao.groupChannels(dao.groups()[0]))
    sheet("Mine")[2].performClick()
    screen.answer("Choose group name", "Ours")
    waitFor { "Ours" in grid(0).texts() }
    sheet("Ours")[1].performClick()
    waitFor { dao.groups().isEmpty() }
  }

  @Test fun checkMarkFollowsSelectedGroupAndClickPlaysChannel() {
    open()
    // Before any focus the watchlist is checked; focusing Sport moves the mark.
    assertEquals(listOf("My watchlist"), checked)
    val sport = channel("Sport", "Sport One")
    assertEquals(listOf("Sport"), checked)
    sport.performClick()
    // Playing a channel selects it, clears pane focus, records it in history and loads a stream
    // whose URI ends with 3.ts for channel 3.
    waitFor { vm.selection.current.value?.item?.channel?.id == 3L }
    assertEquals(PaneFocus.None, vm.focusedPane.value)
    assertEquals(listOf(3L), dao.ids(HISTORY))
    assertEquals("Sport One", grid(2).findViewById<TextView>(R.id.zappingTitle).text)
    assertTrue("${grid(2).findViewById<StyledPlayerView>(R.id.playerView).player!!.currentMediaItem!!.localConfiguration!!.uri}".endsWith("/3.ts"))
  }

  @Test fun selectedChannelIsNoHistoryWhileHistoryIsDisabled() {
    // With history disabled a played channel is still selected but not recorded.
    prefs.historyDisabled = true
    open()
    channel("Sport", "Sport One").performClick()
    waitFor { vm.selection.current.value != null }
    assertEquals(emptyList<Long>(), dao.ids(HISTORY))
  }

  @Test fun sectionShownThenDroppedWhenEmpty() {
    open(guide = false)
    // Recently watched appears only after a channel plays and back is pressed, and goes once
    // history is cleared; a channel clicked under Recently added opens Live TV with that channel
    // selected.
    waitFor { "Recently added" in shown }
    assertFalse("Recently watched" in shown)
    screen.view!!.child("Live TV").performClick()
    waitFor { "News" in grid(0).texts() }
    channel("News", "News One").performClick()
    launched.get().onBackPressedDispatcher.onBackPressed()
    waitFor { "Recently watched" in shown }
    screen.view!!.child("Recently added").child("Sport One").child("Sport One").performClick()
    waitFor { screen is LiveTvFragment }
    idle()
    assertEquals(3L, vm.selection.current.value!!.item.channel.id)
    channel("News", "News One").performClick()
    waitFor { vm.selection.current.value!!.item.channel.id == 1L }
    launched.get().onBackPressedDispatcher.onBackPressed()
    vm.clearHistory()
    waitFor { "Recently watched" !in shown }
  }

  @Test fun channelEpgDialogListsProgrammesAndPlaysPastOne() {
    open()
    val details = details()
    details.list.child("Programme guide").performClick()
    val guide = details.list("Epg").children.toList()
    // Six rows carry the fixture programme titles; the first plays in the catch-up player with the
    // channel name in its info text.
    assertEquals(6, guide.count { it.texts()[0] in programmes })
    guide[0].performClick()
    waitFor { (screen as? CatchupPlayerFragment)?.binding?.infoText?.text?.startsWith("News One ") == true }
  }

  @Test fun newGroupFromChannelDetails() {
    open()
    val details = details()
    details.list.child("My groups").performClick()
    details.list("Groups").child("Create a new group").performClick()
    // Naming the group in the Input dialog creates it holding the channel from the details dialog,
    // channel 1.
    screen.answer("Input", "Mine")
    waitFor { "Mine" in grid(0).texts() }
    assertEquals(listOf(1L), dao.groupChannels(dao.groups().single()))
  }

  @Test fun failedLoadShowsError() {
    open(guide = false)
    // Stopping the server before the guide opens makes the load fail and show the error dialog.
    server.stop(0)
    screen.view!!.child("Live TV").performClick()
    assertEquals("An error occurred ", lastError().title)
  }
}
