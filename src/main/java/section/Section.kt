package section

import kotlinx.collections.immutable.ImmutableList
import mapping.UiItem

/** A titled row of cards; [id] tells the sections apart. */
data class Section(val items: ImmutableList<UiItem>, val title: String, val id: Long)
