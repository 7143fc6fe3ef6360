/*
 * A SQLite helper for the app's local data, kept in one database file at schema version 1. Tables
 * are made by running the CREATE TABLE IF NOT EXISTS list on each open instead of in onCreate. A
 * changed column in a table that already exists is not applied, because IF NOT EXISTS skips that
 * table.
 */
package app.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class AppDatabase(context: Context) : SQLiteOpenHelper(context, "app.db", null, 1) {
    /**
     * Left empty because onOpen runs after onCreate and makes every table.
     */
    override fun onCreate(db: SQLiteDatabase) {}
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    // Runs on every open, so a table added later reaches a database made before it.
    override fun onOpen(db: SQLiteDatabase) = tables.forEach(db::execSQL)

    companion object {
        // Each entry is the text after CREATE TABLE IF NOT EXISTS, and the map adds that prefix.
        // Running the list again leaves existing tables and their rows alone.
        val tables = listOf(
            "playlist (id INTEGER PRIMARY KEY, ssl INTEGER, host TEXT, port INTEGER, username TEXT, password TEXT)",
            "vod_list (list TEXT, id TEXT, vod BLOB, percent INTEGER, time INTEGER, PRIMARY KEY (list, id))",
            "epg_source (id INTEGER PRIMARY KEY, url TEXT)",
            "user_group (id INTEGER PRIMARY KEY, label TEXT)",
            "group_channel (group_id INTEGER, channel_id INTEGER, PRIMARY KEY (group_id, channel_id))",
            "hidden_group (id TEXT PRIMARY KEY)",
            "channel_order (group_key TEXT, channel_id INTEGER, position INTEGER, PRIMARY KEY (group_key, channel_id))",
            "watchlist (channel_id INTEGER PRIMARY KEY, time INTEGER)",
            "watch_history (channel_id INTEGER PRIMARY KEY, time INTEGER)",
        ).map { "CREATE TABLE IF NOT EXISTS $it" }
    }
}
