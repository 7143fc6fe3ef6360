/*
 * Shows one cast member, then the rest of the title's cast in a row, using the vod id and name
 * passed as arguments.
 */
package fr.nextv.atv.scenes.actor

import android.os.Bundle
import android.view.View
import app.ui.bindings.FragmentActorBinding
import cards.*
import com.knock.market.R
import fr.nextv.atv.scenes.vod.*
import models.SimpleRowItem
import ui.binding.actor.FragmentActorBindingInflater

class ActorFragment : RowsFragment<FragmentActorBinding>(FragmentActorBindingInflater, { it.grid }) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val vod = requireArguments().getString("vod")!!
        show(4) {
            // partition splits the cast by name. first() throws if no member matches the name
            // argument.
            val (actor, others) = provider.vodInfo(vod).cast().partition { it.name == requireArguments().getString("name") }
            listOf(actor.first(), SimpleRowItem(getString(R.string.cast), others.map { Cast(vod, it) }))
        }
    }
}
