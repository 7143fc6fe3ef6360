/*
 * The Application builds the app-wide DI container from the context, a shared error-dialog flow
 * and the feature modules. It publishes itself in the global injection once onCreate runs, and
 * reading injection before that throws.
 */
package app.di

import android.app.Application
import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import org.kodein.di.*
import app.source.sourceModule
import fr.nextv.atv.scenes.vod.vodModule
import app.data.epgModule
import app.livetv.data.liveTvModule
import ui.ErrorDialogData

lateinit var injection: DIAware

class App : Application(), DIAware {
    override val di = DI {
        bindInstance<Context> { this@App }
        import(settingsModule)
        // The extra buffer lets up to 16 errors be emitted without suspending while collectors
        // lag.
        bindSingleton { MutableSharedFlow<ErrorDialogData>(extraBufferCapacity = 16) }
        import(sourceModule)
        import(vodModule)
        import(epgModule)
        import(liveTvModule)
    }

    override fun onCreate() {
        super.onCreate()
        injection = this
    }
}
