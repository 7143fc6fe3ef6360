/*
 * Runs one of many small actions picked by the integer kind, reading target and payload as
 * whatever types that kind expects. invoke routes kind 0 to building a DataStore file path, a
 * fixed set of kinds to createErrorInfo for an ErrorDialogData, and every other kind to perform
 * for side effects. Each branch casts target and payload directly, so a caller must pair each kind
 * with objects of the matching types or a ClassCastException is thrown when the lambda runs.
 * Several branches start coroutines on the Main dispatcher in a fragment's lifecycleScope, so that
 * work ends when the fragment's lifecycle is destroyed.
 */
package app.actions

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.knock.market.R
import fr.nextv.atv.scenes.actor.ActorFragment
import fr.nextv.atv.scenes.auth.AuthScreenFragment
import fr.nextv.atv.scenes.auth.QrCodeDialog
import fr.nextv.atv.scenes.catchup_player.CatchupPlayerFragment
import fr.nextv.atv.scenes.live.LiveTvFragment
import fr.nextv.atv.scenes.live.LiveTvViewModel
import fr.nextv.atv.scenes.live.fragments.channel_details.ChannelDetailsDialog
import fr.nextv.atv.scenes.live.fragments.channel_details.ChannelEpgDialog
import fr.nextv.atv.scenes.settings.EpgSourcePage
import fr.nextv.atv.scenes.vod.VodDialog
import fr.nextv.atv.scenes.vod_details.VodDetailsViewModel
import fr.nextv.atv.scenes.vod_details.VodPlayerFragment
import java.io.File
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.livetv.items.ChannelSelectedItem
import livetv.ChannelSelection
import livetv.PaneFocus
import model.Channel
import app.livetv.groups.UserChannelGroup
import model.Vod
import player.PlayerController
import rows.RowSelectionListener
import screens.ClickableOption
import app.settings.PremiumItemsLoader
import app.settings.ScreenFragment
import app.settings.restorePurchases
import app.dialogs.TextInputDialog
import app.livetv.dialogs.ActionSheetDialog
import app.domain.PurchaseRepository
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.leanback.widget.BaseGridView
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.Dispatchers
import mapping.toUiItem
import ui.ErrorDialogData
import ui.VodDetailsDirections
import ui.VodPreview
import video.AspectRatio
import vodsources.VodSourcesFragment

// One lambda class for several call sites; `kind` selects the body to run.
class ActionLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The result type depends on kind: a File for 0, an ErrorDialogData for the kinds listed
     * below, and Unit for all others, so callers must cast the result to match the kind they
     * built.
     */
    override fun invoke(): Any? =
        when (kind) {
            // The path is resolved from applicationContext, so any Context passed as target gives
            // the same location. For example, a delegate named "settings" gives
            // filesDir/datastore/settings.preferences_pb.
            0 -> {
                // Preferences DataStore file for the delegate's name
                val context = target as Context
                val ctx = context.applicationContext
                val name = (payload as PreferenceStoreDelegate).name
                val fileName = "$name.preferences_pb"
                File(ctx.filesDir, "datastore/$fileName")
            }

            // These kinds return the dialog data and never reach perform. Kind 26 has no branch of
            // its own in createErrorInfo and is handled by its else branch.
            3,
            4,
            5,
            6,
            8,
            9,
            10,
            16,
            17,
            18,
            21,
            22,
            25,
            26,
            -> createErrorInfo()

            else -> {
                // perform returns nothing, so Unit is returned to give Function0 a value.
                perform()
                kotlin.Unit
            }
        }

    /**
     * invoke reaches this for every kind not listed there. Any kind without a matching branch
     * here, including values above 28, falls to the else branch and is treated as a grid view
     * listener removal.
     */
    fun perform() {
        when (kind) {
            1 -> {
                val forEach = payload as ForEachItem
                // items.value is read once before the loop, and the action runs once per element
                // of that value, in order.
                val snapshot = forEach.items.value
                for (p in snapshot) forEach.action(p)
            }

            2 -> {
                val data = (target as SourceHolder).source
                val listener = payload as Listener
                // The removal and the empty check run under the lock on data.lock, so only the call
                // that removes the last listener runs data.stop(). Removing a listener that is not
                // registered returns false and triggers nothing.
                synchronized(data.lock) {
                    if (data.listeners.remove(listener) && data.listeners.isEmpty()) {
                        data.stop()
                    }
                }
            }

            // When the fragment has no player controller, nothing changes. Kind 27 follows the
            // same rule for VodPlayerFragment.
            7 -> {
                (target as CatchupPlayerFragment).playerController?.let {
                    it.videoSettings.aspectRatio.value = payload as AspectRatio
                }
            }

            11 -> {
                val channel = target as Channel
                val dialog = ChannelEpgDialog()
                // The EPG dialog receives only the channel id. It is shown on the details dialog's
                // child fragment manager, which ties it to that dialog's lifetime.
                dialog.arguments = bundleOf("channel_id" to channel.id)
                dialog.show((payload as ChannelDetailsDialog).childFragmentManager, "Epg")
            }

            12 -> {
                // Here target must be an ActionSheetDialog and payload a ChannelDetailsDialog,
                // because both casts happen. The input dialog is shown on the payload's parent
                // fragment manager.
                val res = (target as ActionSheetDialog).getString(R.string.create_a_new_group)
                // The input dialog starts with empty text. Its result goes to TextInputLambda with the same
                // target and payload.
                TextInputDialog.newInstance(res, "", TextInputLambda(7, target, payload)).show(
                    (payload as ChannelDetailsDialog).parentFragmentManager,
                    "Input",
                )
            }

            13 -> {
                val fragment = target as ChannelDetailsDialog
                val group = payload as UserChannelGroup
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    ChannelDetailsDialog.restoreGroup(fragment, group)
                }
            }

            14 -> {
                val fragment = target as LiveTvFragment
                // The Lazy is passed on without being read, so loadSources decides when the value
                // is created.
                val sources = payload as Lazy<*>
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    LiveTvFragment.loadSources(sources)
                }
            }

            15 -> {
                // Reading selected.value creates the view model on first access, and both writes
                // below go to that same instance. The selection is set first, with 0L as its
                // second argument, and pane focus is cleared after it.
                val selected = payload as Lazy<*>
                val item = target as ChannelSelectedItem
                (selected.value as LiveTvViewModel).selection.current.value = ChannelSelection(item, 0L)
                (selected.value as LiveTvViewModel).focusedPane.value = PaneFocus.None
            }

            19 -> {
                val fragment = target as PremiumItemsLoader
                // loading.value must hold a Boolean. While it is true, the action does nothing, so
                // pressing again during a restore does not start a second one.
                val loading = fragment.loading.value as Boolean
                if (!loading) {
                    val purchases = payload as Lazy<*>
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        restorePurchases(fragment, purchases as Lazy<PurchaseRepository>)
                    }
                }
            }

            20 -> {
                (target as ClickableOption).onClick.invoke(payload)
            }

            23 -> {
                // The second navigation argument is the vod's id, not its name. The vod is
                // converted with toUiItem before navigating.
                val navController = NavHostFragment.findNavController(target as VodDialog)
                val playable = payload as Vod
                val title = playable.id
                val item = playable.toUiItem()
                navController.navigate(VodDetailsDirections(item, title))
            }

            24 -> {
                val fragment = target as VodDialog
                val preview = payload as VodPreview
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    VodDialog.openPreview(fragment, preview)
                }
            }

            27 -> {
                (target as VodPlayerFragment).playerController?.let {
                    it.videoSettings.aspectRatio.value = payload as AspectRatio
                }
            }

            28 -> {
                (target as FragmentManager).removeFragmentOnAttachListener(payload as FragmentOnAttachListener)
            }

            else -> {
                // The lambda removes the row selection listener given as payload from this grid
                // view, undoing an earlier registration.
                val row = target as BaseGridView
                val data = payload as RowSelectionListener
                row.removeOnChildViewHolderSelectedListener(data)
            }
        }
    }

    /**
     * Each branch pairs an icon, a title read from string resources, and a message built from
     * payload. Kinds 5, 8 and 17 call exceptionOrNull()!!, so their Result must be a failure; a
     * successful Result throws NullPointerException.
     */
    fun createErrorInfo(): ErrorDialogData {
        return when (kind) {
            3 -> {
                val icon = R.drawable.ic_info_outlined
                val title =
                    (target as PlayerController).context.getString(R.string.information)
                // Because message is placed in a string template, a throwable with no message
                // produces the literal text null in the dialog. Kinds 9 and 18 work the same way.
                val msg = "Impossible to play media: ${(payload as Throwable).message}"
                ErrorDialogData(icon, title, msg)
            }

            4 -> {
                val icon = R.drawable.ic_error_outlined
                // An empty string is passed as the format argument, so the resource's placeholder
                // is filled with nothing and the title keeps only the surrounding text.
                val msgPrefix =
                    (target as ActorFragment).getString(R.string.an_error_occured, "")
                // When the throwable has no message, the fixed text Code 1 is shown instead.
                val msg = (payload as Throwable).message ?: "Code 1"
                ErrorDialogData(icon, msgPrefix, msg)
            }

            5 -> {
                val icon = R.drawable.ic_error_outlined
                val title =
                    (target as AuthScreenFragment).getString(R.string.information)
                val msg = (payload as Result<*>).exceptionOrNull()!!.message ?: "Authentication failed"
                ErrorDialogData(icon, title, msg)
            }

            6 -> {
                val icon = R.drawable.ic_error_outlined
                val title =
                    (target as QrCodeDialog).getString(R.string.information)
                val msg = (payload as Throwable).message ?: "Failed to authenticate"
                ErrorDialogData(icon, title, msg)
            }

            8 -> {
                val icon = R.drawable.ic_error_outlined
                val msgPrefix =
                    (target as LiveTvFragment).getString(R.string.an_error_occured, "")
                // This branch uses localizedMessage, not message, and falls back to Error.
                val msg = (payload as Result<*>).exceptionOrNull()!!.localizedMessage ?: "Error"
                ErrorDialogData(icon, msgPrefix, msg)
            }

            9 -> {
                val icon = R.drawable.ic_error_outlined
                val msgPrefix =
                    (target as LiveTvFragment).getString(R.string.an_error_occured, "")
                val msg = "Playback failed: ${(payload as Throwable).message}"
                ErrorDialogData(icon, msgPrefix, msg)
            }

            10 -> {
                val icon = R.drawable.ic_error_outlined
                val msgPrefix =
                    (target as ChannelDetailsDialog).getString(R.string.an_error_occured, "")
                val msg = (payload as Throwable).message ?: "Code 1"
                ErrorDialogData(icon, msgPrefix, msg)
            }

            16 -> {
                val icon = R.drawable.ic_error_outlined
                val title =
                    (target as ScreenFragment).getString(R.string.information)
                "Failed to add playlist: ${(payload as Throwable).message}"
                // The dialog always shows this fixed text, whatever the payload's message says.
                val msg =
                    "Failed to add playlist. Please check your username and password and try again"
                ErrorDialogData(icon, title, msg)
            }

            17 -> {
                val icon = R.drawable.ic_error_outlined
                val msgPrefix =
                    (target as EpgSourcePage).getString(R.string.an_error_occured, "")
                val msg = (payload as Result<*>).exceptionOrNull()!!.message ?: "Unknown error"
                ErrorDialogData(icon, msgPrefix, msg)
            }

            18 -> {
                val icon = R.drawable.ic_error_outlined
                val title =
                    (target as EpgSourcePage).getString(R.string.information)
                val msg = "Invalid URL (${(payload as Throwable).message})"
                ErrorDialogData(icon, title, msg)
            }

            21 -> {
                val icon = R.drawable.ic_error_outlined
                val msgPrefix =
                    (target as VodSourcesFragment).getString(R.string.an_error_occured, "")
                val vod = payload as Vod
                // The message shows the vod's displayed name text, taken from name.text.
                val msg = "Cannot find other sources for vod ${vod.name.text}"
                ErrorDialogData(icon, msgPrefix, msg)
            }

            22 -> {
                val icon = R.drawable.ic_error_outlined
                val msgPrefix =
                    (target as VodSourcesFragment).getString(R.string.an_error_occured, "")
                val msg = (payload as Throwable).message ?: "Unknown error"
                ErrorDialogData(icon, msgPrefix, msg)
            }

            25 -> {
                val icon = R.drawable.ic_error_outlined
                val msgPrefix =
                    (target as VodDetailsViewModel).context
                        .getString(R.string.an_error_occured, "")
                val msg =
                    (payload as Throwable).localizedMessage ?: "Code 1"
                ErrorDialogData(icon, msgPrefix, msg)
            }

            else -> {
                // This branch handles kind 26 and any other kind without its own branch. A
                // NullPointerException is replaced by a fixed message. Any other throwable shows
                // its message, or an empty string when it has none.
                val icon = R.drawable.ic_info_outlined
                val title =
                    (target as Fragment).getString(R.string.information)
                val error = payload as Throwable
                val msg =
                    if (error is NullPointerException) {
                        "Cannot open Youtube app"
                    } else {
                        error.message ?: ""
                    }
                ErrorDialogData(icon, title, msg)
            }
        }
    }
}
