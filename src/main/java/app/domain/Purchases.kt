/*
 * Domain types for purchases: a premium status, a request by product id, and a repository whose
 * calls report failure through Result.
 */
package app.domain

import android.app.Activity

enum class PremiumStatus { NotPremium, Premium }

data class PurchaseRequest(val productId: String)

interface PurchaseRepository {
    suspend fun checkPremium(activity: Activity, request: PurchaseRequest): Result<PremiumStatus>
    suspend fun restorePurchases(): Result<Unit>
}
