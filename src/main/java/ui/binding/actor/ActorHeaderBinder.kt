package ui.binding.actor

import adapters.BindingAdapter
import app.ui.bindings.ActorHeaderBinding
import com.knock.market.R
import extensions.loadImage
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.j_2
import model.Actor
import ui.binding.card.BindingHolder

class ActorHeaderBinder : BindingAdapter<ActorHeaderBinding, Actor>(ActorHeaderBindingInflater) {
    override fun BindingHolder.onBindViewHolder(value: Actor) {
        with(binding as ActorHeaderBinding) {
            nameText.text = value.name
            poster.loadImage(value.poster)
            biographyText.text = value.biography

            // The death entry is null when there is no death date and is removed by filterNotNull,
            // giving just the birth text or "birth - death".
            datesText.text = buildList<String?> {
                val context = root.context

                val deathDateText = value.deathDate?.let { deathDate ->
                    val deathDateString = j_2.g(deathDate)
                        .date
                        .format(DateTimeFormatter.ISO_DATE)

                    context.getString(R.string.death_date, deathDateString)
                }

                val birthDateString = j_2.g(value.birthDate)
                    .date
                    .format(DateTimeFormatter.ISO_DATE)

                // Birth is added before death so the joined range reads in order.
                add(context.getString(R.string.birth_date, birthDateString))
                add(deathDateText)
            }.filterNotNull().joinToString(" - ")
        }
    }
}
