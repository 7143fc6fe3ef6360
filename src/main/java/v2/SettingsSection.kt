package v2

/** The settings pages that an OptionItem opens. */
enum class SettingsSection {
    HISTORY_LIVE_TV, HISTORY_MOVIES, HISTORY_SERIES, INTERFACE_HOME, INTERFACE_LIVE_TV, INTERFACE_VOD, PLAYER_LIVE_TV, PLAYER_VOD;

    companion object {
        /** Makes the card presenter of SimpleRowPresenter's rows; the screen that shows them sets it. */
        lateinit var PRESENTER_FACTORY: () -> Any
    }
}
