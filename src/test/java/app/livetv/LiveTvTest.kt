package app.livetv

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.di.injection
import app.dialogs.TextInputDialog
import app.livetv.data.GroupDao
import app.livetv.data.HISTORY
import app.livetv.dialogs.ListDialog
import app.source.PlaylistServer
import app.source.PlaylistSource
import app.source.Playlists
import com.knock.market.R
import fr.nextv.atv.scenes.live.LiveTvFragment
import fr.nextv.atv.scenes.live.LiveTvViewModel
import fr.nextv.atv.scenes.root.RootActivity
import livetv.PaneFocus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import provider.ProviderStub
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1600dp-h1000dp")
class LiveTvTest {
    private val server = ProviderStub.start()
    private val dao = injection.direct.instance<GroupDao>()
    private lateinit var activity: FragmentActivity
    private val screen get() = (activity.supportFragmentManager.findFragmentById(R.id.content) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    @After
    fun stop() = server.stop(0)

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (runCatching(done).getOrDefault(false)) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun View.texts(): List<String> = if (this is ViewGroup) children.flatMap { it.texts() }.toList() else listOfNotNull((this as? TextView)?.text?.toString())
    private fun View.child(text: String) = (this as ViewGroup).children.first { text in it.texts() }
    private fun Fragment.dialog(tag: String) = childFragmentManager.findFragmentByTag(tag)
    private fun Fragment.list(tag: String): ViewGroup {
        waitFor { (dialog(tag) as ListDialog).list.childCount > 0 }
        return (dialog(tag) as ListDialog).list
    }
    private fun grid(pane: Int) = (screen.view as ViewGroup).getChildAt(pane) as ViewGroup
    private val checked get() = grid(0).children.filter { it.findViewById<View>(R.id.leadingImage).isVisible }.map { it.texts()[0] }.toList()

    // Stores a playlist on the stand-in, starts the app and opens the Live TV tab; [guide] goes on to the Live TV screen.
    private fun open(guide: Boolean = true) {
        injection.direct.instance<Playlists>().add(PlaylistSource(PlaylistServer(false, "127.0.0.1", server.address.port, mapOf("username" to "demo", "password" to "secret"))))
        val controller = Robolectric.buildActivity(RootActivity::class.java)
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(loader: ClassLoader, name: String) = runCatching { super.instantiate(loader, name) }.getOrElse { Fragment() }
        }
        activity = controller.setup().get()
        (activity as RootActivity).binding.tabs.getChildAt(1).performClick()
        waitFor { "Live TV" in screen.view!!.texts() }
        if (!guide) return
        screen.view!!.child("Live TV").performClick()
        waitFor { "Sport" in grid(0).texts() }
    }

    private fun channel(group: String, name: String): View {
        grid(0).child(group).requestFocus()
        waitFor { name in grid(1).texts() }
        return grid(1).child(name)
    }

    private fun details(): ListDialog {
        channel("News", "News One").performLongClick()
        screen.list("Channel details")
        return screen.dialog("Channel details") as ListDialog
    }

    private fun sheet(group: String): List<View> {
        grid(0).child(group).performLongClick()
        return screen.list("Channel group actions").children.toList()
    }

    private fun input(tag: String, text: String) {
        waitFor { screen.dialog(tag) != null }
        val dialog = (screen.dialog(tag) as TextInputDialog).dialog as AlertDialog
        dialog.findViewById<EditText>(android.R.id.edit).setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun groupActionSheetsStoreTheirChanges() {
        dao.createGroup("Mine", 1)
        dao.add(HISTORY, 2)
        open()
        val news = sheet("News")
        assertEquals(listOf("Hide", "Reorder channels"), news.map { it.texts()[0] })
        news[1].performClick()
        val reorder = screen.list("Reordering")
        reorder.getChildAt(1).performClick()
        reorder.getChildAt(0).performClick()
        assertEquals(listOf(2L, 1L), dao.order("h1"))
        sheet("News")[0].performClick()
        waitFor { "News" !in grid(0).texts() }
        assertEquals(listOf("1"), dao.hidden())

        sheet("Recently watched").single().performClick()
        assertEquals(emptyList<Long>(), dao.ids(HISTORY))
        grid(0).child("My watchlist").performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.dialog("Channel group actions"))

        val mine = sheet("Mine")
        assertEquals(listOf("Add channels", "Delete", "Choose group name", "Reorder channels"), mine.map { it.texts()[0] })
        mine[0].performClick()
        screen.list("Channel picker").child("Sport One").performClick()
        assertEquals(listOf(1L, 3L), dao.groupChannels(dao.groups()[0]))
        sheet("Mine")[2].performClick()
        input("Choose group name", "Ours")
        waitFor { "Ours" in grid(0).texts() }
        sheet("Ours")[1].performClick()
        waitFor { dao.groups().isEmpty() }
    }

    @Test
    fun checkMarkFollowsSelectedGroupAndClickSelectsChannel() {
        open()
        assertEquals(listOf("My watchlist"), checked)
        val sport = channel("Sport", "Sport One")
        assertEquals(listOf("Sport"), checked)
        sport.performClick()
        val vm = ViewModelProvider(activity)[LiveTvViewModel::class.java]
        waitFor { vm.selection.current.value?.item?.channel?.id == 3L }
        assertEquals(PaneFocus.None, vm.focusedPane.value)
        assertEquals(listOf(3L), dao.ids(HISTORY))
    }

    @Test
    fun sectionShownThenDroppedWhenEmpty() {
        open(guide = false)
        waitFor { "Recently added" in screen.view!!.texts() }
        assertTrue("Recently watched" !in screen.view!!.texts())
        screen.view!!.child("Recently added").child("Sport One").child("Sport One").performClick()
        waitFor { screen is LiveTvFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { "Recently watched" in screen.view!!.texts() }
        ViewModelProvider(activity)[LiveTvViewModel::class.java].clearHistory()
        waitFor { "Recently watched" !in screen.view!!.texts() }
    }

    @Test
    fun channelEpgDialogListsProgrammes() {
        open()
        val details = details()
        details.list.child("Programme guide").performClick()
        val epg = details.list("Epg")
        waitFor { epg.childCount == 4 }
        assertTrue(epg.children.all { it.texts()[0] in listOf("Morning news", "Weather", "World report") })
    }

    @Test
    fun newGroupFromChannelDetails() {
        open()
        val details = details()
        details.list.child("My groups").performClick()
        details.list("Groups").child("Create a new group").performClick()
        input("Input", "Mine")
        waitFor { "Mine" in grid(0).texts() }
        assertEquals(listOf(1L), dao.groupChannels(dao.groups().single()))
    }
}
