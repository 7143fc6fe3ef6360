/*
 * Stand-in for the app store's billing service (Play Billing is not served here). It answers unpaid:
 * no product is owned, so the premium check gives NotPremium and there is nothing to restore. Only a
 * test's own call may set [owned] or [failure].
 */
package billing

object BillingService {
    var owned: Set<String> = emptySet()
    var failure: Throwable? = null

    /** The products the account owns. */
    fun purchases(): Set<String> = failure?.let { throw it } ?: owned
}
