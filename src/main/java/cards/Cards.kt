package cards

import adapters.BindingAdapter
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.leanback.widget.Presenter
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.livetv.adapters.RegularChannelCardInflater
import app.source.ContentType
import app.ui.bindings.ActorCardBinding
import app.ui.bindings.ElevatedButtonBinding
import com.knock.market.R
import filter.CategoryToggle
import filter.FilterCategoriesFragment
import focus.FocusListener
import fr.nextv.atv.scenes.vod.VodDialog
import fr.nextv.atv.scenes.vod_details.play
import mapping.UiItem
import mapping.toUiItem
import model.Actor
import model.Channel
import model.Vod
import state.FocusedCard
import ui.VodDetailsDirections
import ui.binders.ActorCardInflater
import ui.binders.EpisodeCardInflater
import ui.binders.RelatedVodCardInflater
import ui.binders.SeasonCardInflater
import ui.binders.SeasonCardViewHolder
import ui.binding.card.ActorCardBindingInflater
import ui.binding.card.BindingHolder
import ui.binding.card.PendingVodCardBindingInflater
import ui.binding.card.PlaceholderVodCardBindingInflater
import ui.binding.card.RankedVodCardBindingInflater
import ui.binding.card.RegularVodCardBindingInflater
import ui.extensions.loadImage

data class Ranked(val rank: Int, val item: UiItem)
data class Pending(val item: UiItem, val percent: Int)
data class Related(val item: UiItem)
object Placeholder
data class Cast(val vodId: String, val actor: Actor)
data class Season(val title: String, val subtitle: String, val episodes: List<Vod>)

/** The season whose episodes the details page shows. */
val selectedSeason = FocusedCard()

/** A card kind: [inflater]'s binding filled by [fill]; a click opens the item. */
class Card<B : ViewBinding, T : Any>(
    inflater: Function<B>,
    private val holder: (B) -> BindingHolder = { BindingHolder(it, FocusListener(it, 10)) },
    private val fill: B.(T) -> Unit,
) : BindingAdapter<B, T>(inflater) {
    override fun onCreateViewHolder(binding: B) = holder(binding)

    @Suppress("UNCHECKED_CAST")
    override fun BindingHolder.onBindViewHolder(value: T) {
        (binding as B).fill(value)
        view.setOnClickListener { open(it.findFragment(), value) }
    }
}

private val fillCast: ActorCardBinding.(Cast) -> Unit = { cover.loadImage(it.actor.poster); title.text = it.actor.name }
val castCard = Card(ActorCardInflater, fill = fillCast)
private val cards = listOf(
    Card(RankedVodCardBindingInflater) { v: Ranked -> rank.text = "${v.rank}"; cover.loadImage(v.item.image); title.text = v.item.title },
    Card(PendingVodCardBindingInflater) { v: Pending -> cover.loadImage(v.item.image); title.text = v.item.title; progress.progress = v.percent },
    Card(RegularVodCardBindingInflater) { v: UiItem -> cover.loadImage(v.image); title.text = v.title },
    Card(RegularChannelCardInflater) { v: UiItem -> logo.loadImage(v.image); name.text = v.title },
    Card(RelatedVodCardInflater) { v: Related -> cover.loadImage(v.item.image); title.text = v.item.title },
    Card(PlaceholderVodCardBindingInflater) { _: Placeholder -> },
    Card(ActorCardBindingInflater, fill = fillCast),
    Card(SeasonCardInflater, { SeasonCardViewHolder(selectedSeason, it) }) { v: Season ->
        title.text = v.title; subtitle.text = v.subtitle; root.isSelected = selectedSeason.selected.value == v
    },
    Card(EpisodeCardInflater) { v: Vod -> cover.loadImage(v.poster); title.text = v.name.text; subtitle.text = v.extension },
    Card(ElevatedButtonBinding::inflate) { v: CategoryToggle ->
        text.text = v.category.name; trailingImage.setImageResource(if (v.shown) R.drawable.ic_check else 0)
    },
)

/** The cards of SimpleRowPresenter's rows: one frame per holder, holding the card kind of its item. */
class CardPresenter : Presenter() {
    private class Holder(val frame: FrameLayout) : ViewHolder(frame) {
        var presenter: Presenter? = null
        lateinit var inner: ViewHolder
    }

    private fun pick(item: Any) = cards[when (item) {
        is Ranked -> 0
        is Pending -> 1
        is UiItem -> if (item.value is Channel) 3 else 2
        is Related -> 4
        is Cast -> 6
        is Season -> 7
        is Vod -> 8
        is CategoryToggle -> 9
        else -> 5
    }]

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = Holder(FrameLayout(parent.context))

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val h = viewHolder as Holder
        val p = pick(item)
        if (h.presenter !== p) {
            h.frame.removeAllViews()
            h.inner = p.onCreateViewHolder(h.frame).also { h.frame.addView(it.view) }
            h.presenter = p
        }
        p.onBindViewHolder(h.inner, item)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) = (viewHolder as Holder).run { presenter?.onUnbindViewHolder(inner) } ?: Unit
}

/** Opens a card's item from [fragment]: a movie's dialog, a series' details, an actor, a season's episodes, ... */
fun open(fragment: Fragment, item: Any) {
    val nav = NavHostFragment.findNavController(fragment)
    when (val v = when (item) {
        is Ranked -> item.item.value
        is Pending -> item.item.value
        is Related -> item.item.value
        is UiItem -> item.value
        else -> item
    }) {
        is Vod -> when {
            item is Vod -> play(fragment, v)
            v.series -> nav.navigate(VodDetailsDirections(v.toUiItem(), v.id))
            else -> VodDialog.show(fragment, v)
        }
        is ContentType -> nav.navigate(R.id.filter, bundleOf("type" to v))
        is Cast -> nav.navigate(R.id.actor, bundleOf("vod" to v.vodId, "name" to v.actor.name))
        is Season -> selectedSeason.selected.value = v
        is CategoryToggle -> (fragment as FilterCategoriesFragment).toggle(v)
    }
}
