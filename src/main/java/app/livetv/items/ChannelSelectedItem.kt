package app.livetv.items

import model.Channel

/** A channel as the Live TV list shows and selects it. */
data class ChannelSelectedItem(val channel: Channel)
