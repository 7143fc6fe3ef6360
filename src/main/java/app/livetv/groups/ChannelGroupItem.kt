package app.livetv.groups

sealed class ChannelGroupItem

/** A provider category of live channels. */
data class ChannelGroupHeader(val id: String, val name: String) : ChannelGroupItem()

enum class GroupType { Favorites, RecentlyWatched, RecentlyAdded }

data class RecentlyWatchedGroup(val type: GroupType) : ChannelGroupItem()

/** A group the user made. */
data class UserChannelGroup(val id: Long, val label: String) : ChannelGroupItem()
