/*
 * Binds the preferences and the frame-rate lookup as singletons, both built from the injected
 * Context.
 */
package app.di

import app.data.AppPreferences
import app.data.FrameRateProvider
import org.kodein.di.*

val settingsModule = DI.Module("settings") {
    bindSingleton { AppPreferences(instance()) }
    bindSingleton { FrameRateProvider(instance()) }
}
