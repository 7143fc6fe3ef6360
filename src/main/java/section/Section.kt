/*
 * An identified, titled section holding an immutable list of UI items.
 */
package section

import kotlinx.collections.immutable.ImmutableList
import mapping.UiItem

data class Section(val items: ImmutableList<UiItem>, val title: String, val id: Long)
