/*
 * Shows the live TV landing page: an entry card followed by one row of channel cards per section.
 * A class presenter selector mixes two item kinds, showing strings as group cards and Sections as
 * titled horizontal rows. Picking a channel passes it as a ChannelSelectedItem, with the
 * activity's LiveTvViewModel, to an action, and both channels and the entry card then open the
 * live TV guide.
 */
package fr.nextv.atv.scenes.root.live

import android.os.Bundle
import android.view.*
import androidx.fragment.app.*
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import adapters.BindingAdapter
import app.actions.ActionLambda
import app.livetv.actions.GroupCardInflater
import app.livetv.items.ChannelSelectedItem
import app.ui.bindings.SimpleRowViewBinding
import com.knock.market.R
import fr.nextv.atv.databinding.GroupCardBinding
import fr.nextv.atv.scenes.live.*
import kotlinx.coroutines.launch
import livetv.RegularChannelCardInflater
import livetv.RootTvBindingInflater
import mapping.UiItem
import model.Channel
import section.Section
import ui.binding.card.BindingHolder

class RootLiveTvFragment : Fragment() {
    private val vm: RootLiveTvViewModel by viewModels()
    private val live = activityViewModels<LiveTvViewModel>()

    private fun open(item: Any?) {
        // Only a UiItem triggers the action. With null the guide opens directly.
        if (item is UiItem) ActionLambda(15, ChannelSelectedItem(item.value as Channel), live)()
        findNavController().navigate(R.id.live_tv_guide)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = RootTvBindingInflater(inflater, container, false)
        val cards = ChannelCardPresenter(RegularChannelCardInflater)
        val rows = ArrayObjectAdapter(ClassPresenterSelector()
            .addClassPresenter(String::class.java, object : BindingAdapter<GroupCardBinding, String>(GroupCardInflater) {
                override fun BindingHolder.onBindViewHolder(value: String) { (binding as GroupCardBinding).title.text = value }
            })
            .addClassPresenter(Section::class.java, object : BindingAdapter<SimpleRowViewBinding, Section>(SimpleRowViewBinding::inflate) {
                override fun BindingHolder.onBindViewHolder(value: Section) = with(binding as SimpleRowViewBinding) {
                    title.text = value.title
                    // Each bind builds a fresh adapter for the row's items, and all rows share one
                    // card presenter.
                    grid.adapter = bridge(ArrayObjectAdapter(cards).apply { addAll(0, value.items) }, { open(it.item) })
                }
            }))
        // Only the string entry reacts to clicks here, because a Section row's channel clicks come
        // from its inner grid.
        root.grid.adapter = bridge(rows, { if (it.item is String) open(null) })
        val entry = getString(R.string.live_tv)
        viewLifecycleOwner.lifecycleScope.launch {
            // The entry label always leads, followed by the sections in their map's value order.
            launch { vm.sections.collect { rows.setItems(listOf(entry) + it.values, null) } }
            // Each group store change asks the view model to refresh its sections, which the
            // collector above then shows.
            vm.repository.groupDao().changes.collect { vm.refresh() }
        }
        return root.root
    }
}
