package fr.nextv.atv.scenes.actor

import android.os.Bundle
import android.view.View
import app.di.injection
import app.source.ProviderClient
import app.ui.bindings.FragmentActorBinding
import cards.Cast
import cards.RowsFragment
import com.knock.market.R
import fr.nextv.atv.scenes.vod.cast
import models.SimpleRowItem
import org.kodein.di.instance
import ui.binding.actor.FragmentActorBindingInflater

/** The actor page: the actor "name" from the cast of VOD "vod" (its provider info), then the rest of that cast. */
class ActorFragment : RowsFragment<FragmentActorBinding>(FragmentActorBindingInflater, { it.grid }) {
    private val provider: ProviderClient by injection.instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val vod = requireArguments().getString("vod")!!
        val name = requireArguments().getString("name")
        show(4) {
            val (actor, others) = provider.vodInfo(vod).cast().partition { it.name == name }
            listOf(actor.first(), SimpleRowItem(getString(R.string.cast), others.map { Cast(vod, it) }))
        }
    }
}
