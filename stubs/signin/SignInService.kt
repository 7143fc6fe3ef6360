// Stand-in for the sign-in service (QR code / Apple sign-in via the companion app): hands out a code
// and answers it with the account's playlist once a test approves it.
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

    suspend fun await(code: String) = answers.getValue(code).await()
    fun approve(code: String, account: Map<String, String>) = answers.getValue(code).complete(account)
    fun refuse(code: String, error: Throwable) = answers.getValue(code).completeExceptionally(error)
}
