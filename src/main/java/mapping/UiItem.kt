/*
 * A serializable card item that wraps a Vod or Channel with the id, title and image it shows.
 */
package mapping

import model.Channel
import model.Vod
import java.io.Serializable

data class UiItem(val id: String, val title: String, val image: String?, val value: Serializable) : Serializable

fun Vod.toUiItem() = UiItem(id, name.text, poster, this)

/**
 * Channel ids are numbers, so they are turned into strings to match the String id.
 */
fun Channel.toUiItem() = UiItem(id.toString(), name, logo, this)
