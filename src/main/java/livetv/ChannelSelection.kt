/*
 * A chosen channel item with a position, and which pane of the live-TV screen has focus.
 */
package livetv

import app.livetv.items.ChannelSelectedItem

data class ChannelSelection(val item: ChannelSelectedItem, val position: Long)

enum class PaneFocus { None, Groups, Channels }
