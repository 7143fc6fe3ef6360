/*
 * The screens the startup setting can choose between.
 */
package app.model

enum class AppStartupScreen { Home, LiveTv, Movies, Series, Settings }
