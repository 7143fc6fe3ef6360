/*
 * Builds the live TV groups and their channel lists from the provider and the local group tables.
 * groups lists the three fixed groups, then the user groups, then the provider's live categories
 * that are not hidden. channels loads a group's channels according to its kind and sorts them by
 * the order saved under its key. Loader wraps a channel fetch so that a failure comes back as a
 * Result.
 */
package app.livetv.data

import app.livetv.groups.*
import app.source.ContentType
import app.source.ProviderClient
import model.Channel
import org.kodein.di.*

class Loader(private val block: suspend (String?) -> List<Channel>) {
    suspend fun load(categoryId: String? = null) = runCatching { block(categoryId) }
}

/**
 * The key a group's channel order is stored under: h or u plus the id for categories and user
 * groups, and the type name for fixed groups. For example, user group 3 gives u3.
 */
fun ChannelGroupItem.key() = when (this) {
    is ChannelGroupHeader -> "h$id"
    is UserChannelGroup -> "u$id"
    is RecentlyWatchedGroup -> type.name
}

class LiveRepository(val provider: ProviderClient, private val dao: GroupDao) {
    fun groupDao() = dao
    suspend fun all() = provider.channels()
    /**
     * Fetches every channel, then keeps the listed ids in their given order, dropping ids the
     * provider no longer has.
     */
    private suspend fun byIds(ids: List<Long>) = all().associateBy(Channel::id).let { all -> ids.mapNotNull(all::get) }
    val watchlist = Loader { byIds(dao.ids(WATCHLIST)) }
    val recentlyWatched = Loader { byIds(dao.ids(HISTORY)) }
    val recentlyAdded = Loader { provider.channels(it).sortedByDescending(Channel::added).take(20) }

    suspend fun groups(): List<ChannelGroupItem> {
        val hidden = dao.hidden()
        return GroupType.values().map(::RecentlyWatchedGroup) + dao.groups() +
            provider.categories(ContentType.Live).filter { it.id !in hidden }.map { ChannelGroupHeader(it.id, it.name) }
    }

    suspend fun channels(group: ChannelGroupItem): List<Channel> {
        val list = when (group) {
            is ChannelGroupHeader -> provider.channels(group.id)
            is UserChannelGroup -> byIds(dao.groupChannels(group))
            is RecentlyWatchedGroup -> when (group.type) {
                GroupType.Favorites -> watchlist
                GroupType.RecentlyWatched -> recentlyWatched
                // Here a failed load is rethrown rather than returned.
                GroupType.RecentlyAdded -> recentlyAdded
            }.load().getOrThrow()
        }
        val order = dao.order(group.key())
        // Channels with a saved position come first, in that order. The rest all get order.size
        // and keep their fetched order, because sortedBy is stable. With order [9, 4], channels 4,
        // 5, 9 become 9, 4, 5.
        return list.sortedBy { order.indexOf(it.id).takeIf { i -> i >= 0 } ?: order.size }
    }
}

val liveTvModule = DI.Module("liveTv") {
    bindSingleton { GroupDao(instance()) }
    bindSingleton { LiveRepository(instance(), instance()) }
}
