/*
 * Stand-in for the sign-in service (QR-code and Apple sign-in through the companion app), which can't be
 * had here. It hands out a code and answers it with the account's playlist once the code is approved;
 * only a test's own call approves or refuses a code.
 */
package signin

import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.ConcurrentHashMap

object SignInService {
    private val answers = ConcurrentHashMap<String, CompletableDeferred<Map<String, String>>>()

    fun requestCode(apple: Boolean): String {
        val code = (if (apple) "A-" else "Q-") + (100000..999999).random()
        answers[code] = CompletableDeferred()
        return code
    }

    /** The account's playlist (host, port, username, password) once [code] is approved. */
    suspend fun await(code: String) = answers.getValue(code).await()

    fun approve(code: String, account: Map<String, String>) = answers.getValue(code).complete(account)

    fun refuse(code: String, error: Throwable) = answers.getValue(code).completeExceptionally(error)
}
