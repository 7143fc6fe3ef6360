/*
 * Builds the root settings list as a header followed by choice, toggle and text-input rows read
 * from the current preferences, then publishes the whole list to page.items in one assignment.
 * Each row's listener is a StartupClickListener carrying a different number for that row.
 */
package app.settings

import app.data.FrameRateProvider
import app.di.injection
import app.labels.dnsLabel
import app.labels.framerateLabel
import app.labels.startupLabel
import app.model.AppStartupScreen
import app.model.DnsMode
import com.knock.market.R
import fr.nextv.atv.scenes.settings.RootPage
import org.kodein.di.direct
import org.kodein.di.instance

suspend fun loadRootPage(page: RootPage) {
    val startupScreens = AppStartupScreen.values().toList()
    val appFrameRates = injection.direct.instance<FrameRateProvider>().frameRates()
    val groupedItems = mutableListOf<Any>()

    groupedItems.add(HeaderItem(page.getString(R.string.other)))

    val prefs = page.preferences.value

    groupedItems.add(
        ChoiceItem(
            "Startup screen",
            prefs.startupScreen,
            startupScreens,
            startupLabel,
            StartupClickListener(page, 2)
        )
    )

    groupedItems.add(
        ToggleItem(
            "IPV6",
            StartupClickListener(page, 3),
            prefs.network.ipv6
        )
    )

    groupedItems.add(
        ChoiceItem(
            "DNS",
            prefs.network.dnsMode,
            DnsMode.values().toList(),
            dnsLabel,
            StartupClickListener(page, 4)
        )
    )

    groupedItems.add(
        TextInputItem(
            "User agent",
            prefs.userAgent,
            StartupClickListener(page, 5),
            null
        )
    )

    // The HOST header row appears only when the DNS mode is not System, so changing the DNS mode
    // changes the number of rows on the next load.
    if (prefs.network.dnsMode != DnsMode.System) {
        groupedItems.add(
            ToggleItem(
                "Add 'HOST' header to requests",
                StartupClickListener(page, 6),
                prefs.network.hostHeader
            )
        )
    }

    // Matches the stored framerate id against the provider's list; if nothing matches, the choice
    // row gets null as its current value.
    val currentFrameRate = appFrameRates.find { it.id == prefs.framerate }
    groupedItems.add(
        ChoiceItem(
            "App framerate",
            currentFrameRate,
            appFrameRates,
            framerateLabel,
            StartupClickListener(page, 1)
        )
    )

    page.items.value = groupedItems
}
