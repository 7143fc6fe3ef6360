package app.di

import ab.AppPreferences
import app.data.FrameRateProvider
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.instance

val settingsModule = DI.Module("settings") {
    bindSingleton { AppPreferences(instance()) }
    bindSingleton { FrameRateProvider(instance()) }
}
