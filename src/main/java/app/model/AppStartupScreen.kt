package app.model

/** The top-level screens, one tab each; the stored one opens at start. */
enum class AppStartupScreen {
    Home,
    LiveTv,
    Movies,
    Series,
    Settings,
}
