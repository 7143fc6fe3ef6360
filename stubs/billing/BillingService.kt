// Stand-in for the app store's billing service: nothing is owned unless a test sets [owned] or [failure].
package billing

object BillingService {
    var owned: Set<String> = emptySet()
    var failure: Throwable? = null
    fun purchases(): Set<String> = failure?.let { throw it } ?: owned
}
