/*
 * Row models for the settings pages, and click listeners that write a changed value to the
 * preferences. Each item has a title and a display value: toggles show On or Off, choices show
 * their label, and text inputs show their text or hint. The listeners cast the value to the type
 * the changed preference expects, so a value of the wrong type throws.
 */
package app.settings

import app.data.FrameRate
import app.dialogs.TextInputDialog
import app.model.AppStartupScreen
import app.model.DnsMode
import fr.nextv.atv.scenes.settings.RootPage
import settings.SettingsSection

sealed class SettingsItem(val title: String) { open val value = "" }

class HeaderItem(title: String) : SettingsItem(title)

class OptionItem(title: String, val section: SettingsSection) : SettingsItem(title)

class ToggleItem(title: String, val listener: (Any?) -> Unit, val checked: Boolean) : SettingsItem(title) {
    override val value = if (checked) "On" else "Off"
}

class ChoiceItem<T>(title: String, val current: T?, val choices: List<T>, val label: (T) -> String, val listener: (Any?) -> Unit) :
    SettingsItem(title) {
    override val value = current?.let(label).orEmpty()
    /**
     * Wraps to the first choice after the last one, so with three choices index 2 goes to 0. A
     * current value that is not in choices gives -1 + 1, which is also the first choice.
     */
    fun next() = choices[(choices.indexOf(current) + 1) % choices.size]
}

class TextInputItem(title: String, val text: String, val listener: (Any?) -> Unit, val hint: String?) : SettingsItem(title) {
    /**
     * Falls back to the hint when the text is empty, and to an empty string when there is no hint.
     */
    override val value = text.ifEmpty { hint.orEmpty() }
}

class ToggleClickListener(val page: RootPage, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        page.preferences.value.historyDisabled = value as Boolean
        page.launchJob(MainSettingsItems(page, null))
    }
}

class StartupClickListener(val page: RootPage, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val prefs = page.preferences.value
        // kind picks the preference: 1 the frame rate id, 2 the startup screen, 3 IPv6, 4 the DNS
        // mode, 5 the user agent through a text dialog, and 6 the Host header. Any other kind only
        // reloads.
        when (kind) {
            1 -> prefs.framerate = (value as FrameRate).id
            2 -> prefs.startupScreen = value as AppStartupScreen
            3 -> prefs.network.ipv6 = value as Boolean
            4 -> prefs.network.dnsMode = value as DnsMode
            // Returns early so the reload waits for the dialog's answer instead of running now.
            5 -> return TextInputDialog.newInstance("User agent", value as String) {
                prefs.userAgent = it
                page.reload()
            }.show(page.parentFragmentManager, "Input")
            6 -> prefs.network.hostHeader = value as Boolean
        }
        page.reload()
    }
}
