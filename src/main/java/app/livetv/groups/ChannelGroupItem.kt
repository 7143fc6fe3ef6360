/*
 * The kinds of channel group: a provider category, a group the user made, and a fixed group chosen
 * by its type.
 */
package app.livetv.groups

sealed class ChannelGroupItem

data class ChannelGroupHeader(val id: String, val name: String) : ChannelGroupItem()

enum class GroupType { Favorites, RecentlyWatched, RecentlyAdded }

data class RecentlyWatchedGroup(val type: GroupType) : ChannelGroupItem()

data class UserChannelGroup(val id: Long, val label: String) : ChannelGroupItem()
