/*
 * The settings that the player's track menu can show.
 */
package menu

enum class TrackMenuItem { SUBTITLES, AUDIO, RATIO, BUFFER }
