/*
 * Display text for settings choices. Startup screens use localized strings, DNS modes use their
 * enum names, and frame rates use their rate with Hz, so 60.0 gives 60.0 Hz.
 */
package app.labels

import android.content.Context
import app.di.injection
import app.data.FrameRate
import app.model.AppStartupScreen
import app.model.AppStartupScreen.*
import app.model.DnsMode
import com.knock.market.R
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Resolves the Context from the global container on each call, so App.onCreate must already have
 * run.
 */
val startupLabel: (AppStartupScreen) -> String = {
    injection.direct.instance<Context>().getString(
        when (it) {
            Home -> R.string.home
            LiveTv -> R.string.live_tv
            Movies -> R.string.movies
            Series -> R.string.series
            Settings -> R.string.settings
        }
    )
}

val dnsLabel: (DnsMode) -> String = { it.name }

val framerateLabel: (FrameRate) -> String = { "${it.rate} Hz" }
