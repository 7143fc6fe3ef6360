/*
 * Looks up the live TV repository from the global container each time it is read.
 */
package app.livetv.actions

import app.di.injection
import app.livetv.data.LiveRepository
import org.kodein.di.direct
import org.kodein.di.instance

val database: LiveRepository get() = injection.direct.instance()
