package settings

enum class SettingsSection {
    HISTORY_LIVE_TV, HISTORY_MOVIES, HISTORY_SERIES, INTERFACE_HOME, INTERFACE_LIVE_TV, INTERFACE_VOD, PLAYER_LIVE_TV, PLAYER_VOD, EPG_SOURCE, PREMIUM;

    companion object {
        // Set by the screen that shows the rows.
        lateinit var PRESENTER_FACTORY: () -> Any
    }
}
