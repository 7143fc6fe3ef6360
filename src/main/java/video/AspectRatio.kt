/*
 * Three aspect ratio choices, each mapped to a player resize mode.
 */
package video

enum class AspectRatio { Fit, Fill, Zoom }
