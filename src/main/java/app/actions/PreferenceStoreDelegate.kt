/*
 * A property delegate that gives a Context one preferences DataStore, created on the first read
 * and reused after that.
 */
package app.actions

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PreferenceStoreDelegate(val name: String) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    private var store: DataStore<Preferences>? = null

    /**
     * The lock makes concurrent first reads share one store, since DataStore allows only one
     * active instance per file. Later reads get the store made with the first caller's context,
     * whatever thisRef they pass.
     */
    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> = synchronized(this) {
        store ?: PreferenceDataStoreFactory.create { ActionLambda(0, thisRef, this)() as File }.also { store = it }
    }
}
