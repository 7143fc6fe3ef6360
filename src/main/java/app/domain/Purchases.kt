package app.domain

import android.app.Activity

enum class PremiumStatus { NotPremium, Premium }

/** The product a premium check asks the billing service about. */
data class PurchaseRequest(val productId: String)

/** The billing service (issue 6). */
interface PurchaseRepository {
    suspend fun checkPremium(activity: Activity, request: PurchaseRequest): Result<PremiumStatus>

    suspend fun restorePurchases(): Result<Unit>
}
