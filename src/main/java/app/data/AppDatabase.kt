package app.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class AppDatabase(context: Context) : SQLiteOpenHelper(context, "app.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    // Runs on every open, so a table added later reaches a database made before it.
    override fun onOpen(db: SQLiteDatabase) = tables.forEach(db::execSQL)

    companion object {
        val tables = listOf(
            "CREATE TABLE IF NOT EXISTS playlist (id INTEGER PRIMARY KEY, ssl INTEGER, host TEXT, port INTEGER, username TEXT, password TEXT)",
            "CREATE TABLE IF NOT EXISTS vod_list (list TEXT, id TEXT, vod BLOB, percent INTEGER, time INTEGER, PRIMARY KEY (list, id))",
            "CREATE TABLE IF NOT EXISTS epg_source (id INTEGER PRIMARY KEY, url TEXT)",
            "CREATE TABLE IF NOT EXISTS user_group (id INTEGER PRIMARY KEY, label TEXT)",
            "CREATE TABLE IF NOT EXISTS group_channel (group_id INTEGER, channel_id INTEGER, PRIMARY KEY (group_id, channel_id))",
            "CREATE TABLE IF NOT EXISTS hidden_group (id TEXT PRIMARY KEY)",
            "CREATE TABLE IF NOT EXISTS channel_order (group_key TEXT, channel_id INTEGER, position INTEGER, PRIMARY KEY (group_key, channel_id))",
            "CREATE TABLE IF NOT EXISTS watchlist (channel_id INTEGER PRIMARY KEY, time INTEGER)",
            "CREATE TABLE IF NOT EXISTS watch_history (channel_id INTEGER PRIMARY KEY, time INTEGER)",
        )
    }
}
