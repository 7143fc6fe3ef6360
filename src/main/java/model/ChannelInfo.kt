/*
 * A channel paired with a program's start and end times.
 */
package model

import kotlinx.datetime.Instant

data class ChannelInfo(val channel: Channel, val program: Program)

data class Program(val start: Instant, val end: Instant)
