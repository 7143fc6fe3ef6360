/*
 * Reads and writes the live TV grouping tables. These hold user groups and their channels, hidden
 * provider categories, the channel order of each group, and the watchlist and watch history. Each
 * change bumps changes so observers can reload. Operations that run several statements bump it
 * once, after the last one. ids, add, remove and clear splice their table name into the SQL text,
 * so that table must have channel_id and time columns, as the two constants do.
 */
package app.livetv.data

import android.database.Cursor
import androidx.core.content.contentValuesOf
import app.data.AppDatabase
import app.livetv.groups.ChannelGroupItem
import app.livetv.groups.UserChannelGroup
import kotlinx.coroutines.flow.MutableStateFlow

const val WATCHLIST = "watchlist"
const val HISTORY = "watch_history"

class GroupDao(private val db: AppDatabase) {
    // Bumped on every write, so the screens reload.
    val changes = MutableStateFlow(0)

    /**
     * execSQL throws on an SQL error before the bump, so a failed write does not bump changes.
     */
    private fun write(sql: String, vararg args: Any?) {
        db.writableDatabase.execSQL(sql, args)
        changes.value++
    }

    /**
     * Arguments are bound as strings. Each row is mapped by row, and use closes the cursor after
     * reading.
     */
    private fun <T> query(sql: String, vararg args: Any, row: (Cursor) -> T) =
        db.readableDatabase.rawQuery(sql, args.map(Any::toString).toTypedArray()).use { buildList { while (it.moveToNext()) add(row(it)) } }

    fun groups() = query("SELECT id, label FROM user_group ORDER BY id") { UserChannelGroup(it.getLong(0), it.getString(1)) }

    /**
     * Inserts the group to get its new row id, then adds the channel to it, so the group starts
     * with that channel.
     */
    fun createGroup(label: String, channelId: Long) =
        setInGroup(UserChannelGroup(db.writableDatabase.insert("user_group", null, contentValuesOf("label" to label)), label), channelId, true)

    /**
     * Removes the group's memberships and saved order before the group row itself. The order rows
     * are found by the key they were saved under, u plus the id. Any item that is not a user group
     * makes the cast throw.
     */
    fun deleteGroup(group: ChannelGroupItem) {
        val id = (group as UserChannelGroup).id
        db.writableDatabase.execSQL("DELETE FROM group_channel WHERE group_id = ?", arrayOf(id))
        db.writableDatabase.execSQL("DELETE FROM channel_order WHERE group_key = ?", arrayOf(group.key()))
        write("DELETE FROM user_group WHERE id = ?", id)
    }

    fun renameGroup(group: UserChannelGroup, label: String) = write("UPDATE user_group SET label = ? WHERE id = ?", label, group.id)
    fun groupChannels(group: UserChannelGroup) = query("SELECT channel_id FROM group_channel WHERE group_id = ?", group.id) { it.getLong(0) }

    fun setInGroup(group: UserChannelGroup, channelId: Long, member: Boolean) =
        if (member) write("INSERT OR IGNORE INTO group_channel VALUES (?, ?)", group.id, channelId)
        else write("DELETE FROM group_channel WHERE group_id = ? AND channel_id = ?", group.id, channelId)

    fun hide(categoryId: String) = write("INSERT OR IGNORE INTO hidden_group VALUES (?)", categoryId)
    fun hidden() = query("SELECT id FROM hidden_group") { it.getString(0) }
    fun order(key: String) = query("SELECT channel_id FROM channel_order WHERE group_key = ? ORDER BY position", key) { it.getLong(0) }

    /**
     * Replaces the whole order. The old rows are deleted, then each id is stored with its index,
     * so ids [42, 7] get positions 0 and 1.
     */
    fun saveOrder(key: String, ids: List<Long>) {
        db.writableDatabase.execSQL("DELETE FROM channel_order WHERE group_key = ?", arrayOf(key))
        ids.forEachIndexed { i, id -> db.writableDatabase.execSQL("INSERT INTO channel_order VALUES (?, ?, ?)", arrayOf(key, id, i)) }
        changes.value++
    }

    /**
     * Newest first, by the time stored when the channel was added.
     */
    fun ids(table: String) = query("SELECT channel_id FROM $table ORDER BY time DESC") { it.getLong(0) }
    /**
     * OR REPLACE keeps one row per channel and moves it to the front by refreshing its time in
     * milliseconds.
     */
    fun add(table: String, channelId: Long) = write("INSERT OR REPLACE INTO $table VALUES (?, ?)", channelId, System.currentTimeMillis())
    fun remove(table: String, channelId: Long) = write("DELETE FROM $table WHERE channel_id = ?", channelId)
    fun clear(table: String) = write("DELETE FROM $table")
}
