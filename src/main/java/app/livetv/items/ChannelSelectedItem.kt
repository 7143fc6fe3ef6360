/*
 * Wraps one channel in its own item type.
 */
package app.livetv.items

import model.Channel

data class ChannelSelectedItem(val channel: Channel)
