/*
 * A cast member; the death date is null while the actor is alive.
 */
package model

import kotlinx.datetime.Instant

data class Actor(val name: String, val poster: String?, val biography: String, val birthDate: Instant, val deathDate: Instant?)
