package fr.nextv.atv.scenes.vod_details

import ab.AppPreferences
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.actions.ActionLambda
import app.di.injection
import app.livetv.adapters.HorizontalExplorerInflater
import cards.RowsFragment
import cards.Season
import cards.selectedSeason
import com.knock.market.R
import fr.nextv.atv.databinding.FragmentHorizontalExplorerBinding
import fr.nextv.atv.scenes.vod.PENDING
import fr.nextv.atv.scenes.vod.VodStore
import fr.nextv.atv.scenes.vod.WATCHLIST
import fr.nextv.atv.utils.showErrorState
import kotlinx.coroutines.launch
import mapping.UiItem
import model.Vod
import models.SimpleRowItem
import models.VodAction
import models.VodDetailsHeaderItem
import org.kodein.di.direct
import org.kodein.di.instance
import ui.ErrorDialogData

/** Plays [vod] in the VOD player, kept for "resume watching" (at its stored percent) unless history is off. */
fun play(fragment: Fragment, vod: Vod) {
    val store = injection.direct.instance<VodStore>()
    if (!injection.direct.instance<AppPreferences>().historyDisabled)
        store.put(PENDING, vod.id, vod, store.items(PENDING).find { it.first == vod.id }?.third ?: 0)
    NavHostFragment.findNavController(fragment).navigate(R.id.vod_player, bundleOf("vod" to vod))
}

/** A VOD's details page (navigation arguments "item", "title"). */
class VodDetailsFragment : RowsFragment<FragmentHorizontalExplorerBinding>(HorizontalExplorerInflater, { it.grid }) {
    private val model by lazy { VodDetailsViewModel(requireContext()) }
    private val store: VodStore by injection.instance()
    private val vod get() = (requireArguments().getSerializable("item") as UiItem).value as Vod

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        show(25, model) { model.rows(vod) }
        viewLifecycleOwner.lifecycleScope.launch {
            selectedSeason.selected.collect { s ->
                val row = (0 until rows.size()).find { (rows[it] as? SimpleRowItem)?.items?.firstOrNull() is Vod }
                if (s is Season && row != null) rows.replace(row, SimpleRowItem(s.title, s.episodes))
            }
        }
    }

    fun run(action: VodAction) {
        when (action.kind) {
            0 -> play(this, vod)
            1 -> runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + model.trailer))) }
                .onFailure { showErrorState { ActionLambda(26, this, it)() as ErrorDialogData } }
            2 -> NavHostFragment.findNavController(this).navigate(R.id.vod_sources, bundleOf("vod" to vod))
            else -> {
                if (action.label == getString(R.string.add_to_watchlist)) store.put(WATCHLIST, vod.id, vod) else store.remove(WATCHLIST, vod.id)
                rows.replace(0, (rows[0] as VodDetailsHeaderItem).copy(actions = model.actions(vod)))
            }
        }
    }
}
