/*
 * Typed settings backed by a preferences DataStore named settings. Each var is a delegate made by
 * pref, which reads the current snapshot and writes through edit, and both block the calling
 * thread. flag stores booleans as they are, and choice stores enum constants by name. The inner
 * Network class groups the network settings on the same store.
 */
package app.data

import android.content.Context
import androidx.datastore.preferences.core.*
import app.actions.PreferenceStoreDelegate
import app.model.*
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class AppPreferences(context: Context) {
    private val Context.settings by PreferenceStoreDelegate("settings")
    private val store = context.settings

    /**
     * read turns a stored value of type S into T, and write does the reverse. A missing key yields
     * default without calling read.
     */
    private fun <T, S> pref(key: Preferences.Key<S>, default: T, read: (S) -> T, write: (T) -> S): ReadWriteProperty<Any?, T> =
        object : ReadWriteProperty<Any?, T> {
            // Takes the first value of the data flow, which is the current snapshot, so each
            // access is a fresh blocking read.
            override fun getValue(thisRef: Any?, property: KProperty<*>): T =
                runBlocking { store.data.first()[key] }?.let(read) ?: default

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
                runBlocking { store.edit { it[key] = write(value) } }
            }
        }

    private fun flag(name: String, default: Boolean) = pref(booleanPreferencesKey(name), default, { it }, { it })

    /**
     * If a stored name no longer matches a constant, enumValueOf throws on read.
     */
    private inline fun <reified E : Enum<E>> choice(name: String, default: E) =
        pref(stringPreferencesKey(name), default, { enumValueOf<E>(it) }, { it.name })

    var startupScreen by choice("startup_screen", AppStartupScreen.Home)

    inner class Network {
        var ipv6 by flag("ipv6", true)
        var dnsMode by choice("dns_mode", DnsMode.System)
        var hostHeader by flag("host_header", false)
    }

    val network = Network()
    var userAgent by pref(stringPreferencesKey("user_agent"), "", { it }, { it })

    // A display mode id; 0 leaves it to the system.
    var framerate by pref(intPreferencesKey("framerate"), 0, { it }, { it })

    /**
     * Exposed as a field so the delegate object itself can be used, not only through
     * historyDisabled.
     */
    @JvmField val historyDisabledDelegate = flag("history_disabled", false)
    var historyDisabled by historyDisabledDelegate

    /**
     * Stored as type:enabled pairs joined by commas. For example,
     * TrendingMovies:true,LiveGroups:false reads back as two settings in that order. The default
     * lists every row type, all enabled.
     */
    var homeRows by pref(stringPreferencesKey("home_rows"), HomeRowType.values().map { HomeRowSetting(it, true) },
        { s -> s.split(',').map { it.split(':').let { (t, on) -> HomeRowSetting(HomeRowType.valueOf(t), on.toBoolean()) } } },
        { rows -> rows.joinToString(",") { "${it.type}:${it.enabled}" } },
    )

    companion object {
        // References to every delegated property of this class and of Network, in declaration
        // order.
        @JvmField val delegatedProperties: Array<KProperty<*>> = arrayOf(
            AppPreferences::startupScreen, Network::ipv6, Network::dnsMode, Network::hostHeader,
            AppPreferences::userAgent, AppPreferences::framerate, AppPreferences::historyDisabled, AppPreferences::homeRows,
        )
    }
}
